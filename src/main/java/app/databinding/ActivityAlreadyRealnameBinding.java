/*
 * Binds a screen's card number text, copy icon, service text and included toolbar to typed fields.
 * bind checks them in that order under the given root and throws for the first one absent, naming
 * its id. inflate creates the layout with no parent and passes its root to bind.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cylenor.pianyichong.R;

/**
 * Binding for R.layout.activity_already_realname.
 */
public final class ActivityAlreadyRealnameBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView cardNumberText;

  @NonNull
  public final ImageView copyIcon;

  @NonNull
  public final TextView serviceView;

  /**
   * Unlike the field name, the view it wraps is found by the id toolbarLayout.
   */
  @NonNull
  public final ToolbarBinding toolbarBinding;

  private ActivityAlreadyRealnameBinding(@NonNull ConstraintLayout rootView, @NonNull TextView cardNumberText, @NonNull ImageView copyIcon, @NonNull TextView serviceView, @NonNull ToolbarBinding toolbarBinding) {
    this.rootView = rootView;
    this.cardNumberText = cardNumberText;
    this.copyIcon = copyIcon;
    this.serviceView = serviceView;
    this.toolbarBinding = toolbarBinding;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAlreadyRealnameBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root stays unattached, so the caller must add it to a window or
    // container.
    return bind(inflater.inflate(R.layout.activity_already_realname, null, false));
  }

  @NonNull
  public static ActivityAlreadyRealnameBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.cardNumberText;
      TextView cardNumberText = ViewBindings.findChildViewById(rootView, id);
      if (cardNumberText == null) {
        break missingId;
      }

      id = R.id.copyIcon;
      ImageView copyIcon = ViewBindings.findChildViewById(rootView, id);
      if (copyIcon == null) {
        break missingId;
      }

      id = R.id.serviceView;
      TextView serviceView = ViewBindings.findChildViewById(rootView, id);
      if (serviceView == null) {
        break missingId;
      }

      id = R.id.toolbarLayout;
      // The include's root; ToolbarBinding.bind then finds the toolbar's own views within it.
      View toolbarBinding = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBinding == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbarBinding = ToolbarBinding.bind(toolbarBinding);

      // Requires a ConstraintLayout root; another root type throws ClassCastException at this
      // cast.
      return new ActivityAlreadyRealnameBinding((ConstraintLayout) rootView, cardNumberText, copyIcon, serviceView, binding_toolbarBinding);
    }
    // getResourceName turns the numeric id into its full resource name, so the message names the
    // view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
