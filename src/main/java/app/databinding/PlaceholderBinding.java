/*
 * Wraps a ConstraintLayout root that has no bound children, so bind performs no lookups and
 * getRoot is the only access it offers.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class PlaceholderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private PlaceholderBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlaceholderBinding bind(@NonNull View rootView) {
    // A null root becomes a NullPointerException with message rootView. A non-null root of another
    // class fails the cast below instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new PlaceholderBinding((ConstraintLayout) rootView);
  }
}
