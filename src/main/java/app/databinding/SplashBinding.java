/*
 * Binds the activity_splash screen, checking that its splashBg ImageView exists and giving access
 * to the ConstraintLayout root through getRoot. Both inflate forms inflate without attaching,
 * optionally add the root to a parent, and then call bind.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cylenor.pianyichong.R;

public final class SplashBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  private SplashBinding(ConstraintLayout rootView, ImageView splashBg) {
    this.rootView = rootView;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static SplashBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static SplashBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static SplashBinding bind(View rootView) {
    // Only one view is required, so the failing id is always splashBg, and it is named inline
    // instead of being tracked in a variable.
    ImageView splashBg = ViewBindings.findChildViewById(rootView, R.id.splashBg);
    if (splashBg == null) {
      throw new NullPointerException(("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(R.id.splashBg))));
    }

    // The cast requires the root to be a ConstraintLayout.
    return new SplashBinding((ConstraintLayout) rootView, splashBg);
  }
}
