/*
 * Binds the activity_update layout to typed fields. inflate builds the view tree and passes its
 * root to bind. bind looks up the submit view, the included toolbar and the edit field by id. It
 * returns a binding holding them, or throws an exception naming the first id it could not find.
 * The binding keeps only these final references, so it is built once and only read after that.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cylenor.pianyichong.R;

public final class ActivityUpdateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView submitButton;

  @NonNull
  public final ToolbarBinding toolbarLayout;

  @NonNull
  public final EditText updateEdit;

  private ActivityUpdateBinding(@NonNull ConstraintLayout rootView, @NonNull TextView submitButton,
      @NonNull ToolbarBinding toolbarLayout, @NonNull EditText updateEdit) {
    this.rootView = rootView;
    this.submitButton = submitButton;
    this.toolbarLayout = toolbarLayout;
    this.updateEdit = updateEdit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and stays
   * detached.
   */
  @NonNull
  public static ActivityUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only supplies layout params here. The view is added
    // below only when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUpdateBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its id.
    int id;
    // Example: if submit is found but toolbarLayout is not, id still holds R.id.toolbarLayout when
    // the block exits, so the message names that resource.
    missingId: {
      id = R.id.submit;
      TextView submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.toolbarLayout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      // The toolbar is an included layout, so its root is wrapped in a nested ToolbarBinding
      // rather than stored as a bare view.
      ToolbarBinding binding_toolbarLayout = ToolbarBinding.bind(toolbarLayout);

      id = R.id.updateEdit;
      EditText updateEdit = ViewBindings.findChildViewById(rootView, id);
      if (updateEdit == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the bound root is not a ConstraintLayout.
      return new ActivityUpdateBinding((ConstraintLayout) rootView, submitButton,
          binding_toolbarLayout, updateEdit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
