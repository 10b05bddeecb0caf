/*
 * Binds a search result row whose root is a ConstraintLayout. inflate creates the row and passes
 * it to bind, which requires packTime and packTitle to be present. The resulting binding still
 * exposes only its root through getRoot.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.cylenor.pianyichong.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FixedSearchRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Both text views are checked by bind but not kept, so callers reach them only through the root.
   */
  private FixedSearchRowBinding(@NonNull ConstraintLayout rootView, @NonNull TextView packTime,
      @NonNull TextView packTitle) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FixedSearchRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach false gives the row layout params from the parent
    // without adding it. attachToParent then adds it, and in that case parent must be non-null.
    View root = inflater.inflate(R.layout.row_fixed_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FixedSearchRowBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.packTime;
      TextView packTime = ViewBindings.findChildViewById(rootView, id);
      if (packTime == null) {
        break missingId;
      }

      id = R.id.packTitle;
      TextView packTitle = ViewBindings.findChildViewById(rootView, id);
      if (packTitle == null) {
        break missingId;
      }

      // Reached only once both lookups returned views; a root of another class than
      // ConstraintLayout fails the cast.
      return new FixedSearchRowBinding((ConstraintLayout) rootView, packTime, packTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
