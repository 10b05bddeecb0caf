/*
 * Binds a screen's card input, clear icon, submit button and included toolbar to typed fields.
 * bind looks them up in that order under a given root and stops at the first one absent, throwing
 * with its id name. inflate builds the layout and passes its root to bind, so an instance only
 * exists once every view was found.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cylenor.pianyichong.R;

/**
 * Binding for R.layout.activity_add_card.
 */
public final class ActivityAddCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText cardEdit;

  @NonNull
  public final ImageView clean;

  @NonNull
  public final TextView submit;

  /**
   * Bound from the include whose id is toolbarLayout.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  private ActivityAddCardBinding(@NonNull ConstraintLayout rootView, @NonNull EditText cardEdit, @NonNull ImageView clean, @NonNull TextView submit, @NonNull ToolbarBinding toolbar) {
    this.rootView = rootView;
    this.cardEdit = cardEdit;
    this.clean = clean;
    this.submit = submit;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddCardBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is left unattached for the caller to place.
    return bind(inflater.inflate(R.layout.activity_add_card, null, false));
  }

  @NonNull
  public static ActivityAddCardBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.cardEdit;
      EditText cardEdit = ViewBindings.findChildViewById(rootView, id);
      if (cardEdit == null) {
        break missingId;
      }

      id = R.id.clean;
      ImageView clean = ViewBindings.findChildViewById(rootView, id);
      if (clean == null) {
        break missingId;
      }

      id = R.id.submit;
      TextView submit = ViewBindings.findChildViewById(rootView, id);
      if (submit == null) {
        break missingId;
      }

      id = R.id.toolbarLayout;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The found view is the include's root; ToolbarBinding.bind then looks up the toolbar's own
      // children.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      // The layout's root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ActivityAddCardBinding((ConstraintLayout) rootView, cardEdit, clean, submit, binding_toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
