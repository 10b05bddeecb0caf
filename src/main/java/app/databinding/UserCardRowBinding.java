/*
 * Binds the row_user_card layout and exposes two LabelBarViews, addCard and itemCard. inflate
 * creates the row, attaches it only when asked, and calls bind. bind needs both ids to be present
 * and otherwise throws a NullPointerException that names the missing one.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cylenor.pianyichong.R;
import com.cylenor.weight.LabelBarView;

public final class UserCardRowBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final LabelBarView addCard;

  public final LabelBarView itemCard;

  private UserCardRowBinding(ConstraintLayout rootView, LabelBarView addCard,
      LabelBarView itemCard) {
    this.rootView = rootView;
    this.addCard = addCard;
    this.itemCard = itemCard;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static UserCardRowBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.row_user_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks addCard before itemCard. If both are missing, only addCard is reported, because the
   * block is left at the first null result.
   */
  public static UserCardRowBinding bind(View rootView) {
    // Leaving the block early reports the id of the first missing view.
    int id;
    missingId: {
      id = R.id.addCard;
      LabelBarView addCard = ViewBindings.findChildViewById(rootView, id);
      if (addCard == null) {
        break missingId;
      }

      id = R.id.itemCard;
      LabelBarView itemCard = ViewBindings.findChildViewById(rootView, id);
      if (itemCard == null) {
        break missingId;
      }

      // Reached only when both lookups returned views, so addCard and itemCard are never null on
      // the returned binding.
      return new UserCardRowBinding((ConstraintLayout) rootView, addCard, itemCard);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
