/*
 * Offers bind but no inflate: the caller inflates the layout itself and passes its root, which
 * must be a LinearLayout holding a view with id renewText.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cylenor.pianyichong.R;

/**
 * Binds the inside of RenewHintView (R.layout.view_renew_hint).
 */
public final class ViewRenewHintBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView renewText;

  private ViewRenewHintBinding(@NonNull LinearLayout rootView, @NonNull TextView renewText) {
    this.rootView = rootView;
    this.renewText = renewText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Throws NullPointerException naming renewText when that view is absent, and ClassCastException
   * when the root is not a LinearLayout or renewText is not a TextView.
   */
  @NonNull
  public static ViewRenewHintBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.renewText;
      TextView renewText = ViewBindings.findChildViewById(rootView, id);
      if (renewText == null) {
        break missingId;
      }

      // Only reached after renewText is found, so the field is set to a real view.
      return new ViewRenewHintBinding((LinearLayout) rootView, renewText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
