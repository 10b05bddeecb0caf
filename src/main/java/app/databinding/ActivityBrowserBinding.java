/*
 * Wraps a layout whose root is used as is, with no child views looked up, so bind only checks the
 * root and casts it.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.cylenor.pianyichong.R;

/**
 * Binding for R.layout.activity_browser, whose root is the container (R.id.content) of the browser fragment.
 */
public final class ActivityBrowserBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private ActivityBrowserBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBrowserBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.activity_browser, null, false));
  }

  @NonNull
  public static ActivityBrowserBinding bind(@NonNull View rootView) {
    // A null root fails here with a message naming the parameter, before the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a FrameLayout throws ClassCastException.
    return new ActivityBrowserBinding((FrameLayout) rootView);
  }
}
