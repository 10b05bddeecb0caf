/*
 * Binds an already-inflated error layout that has an errorTv text and a retryBtn button. It offers
 * only bind, which returns the binding or throws an exception naming the first of the two ids that
 * is missing.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cylenor.pianyichong.R;

public final class RetryErrorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button retryButton;

  private RetryErrorBinding(@NonNull ConstraintLayout rootView, @NonNull TextView errorText,
      @NonNull Button retryButton) {
    this.rootView = rootView;
    this.retryButton = retryButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No inflate method exists here, so callers must supply a view tree that already contains this
   * layout, with a ConstraintLayout as its root.
   */
  @NonNull
  public static RetryErrorBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its id.
    int id;
    missingId: {
      // errorTv must be found for bind to succeed, even though only retryButton is exposed as a
      // field.
      id = R.id.errorTv;
      TextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.retryBtn;
      Button retryButton = ViewBindings.findChildViewById(rootView, id);
      if (retryButton == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a ConstraintLayout.
      return new RetryErrorBinding((ConstraintLayout) rootView, errorText, retryButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
