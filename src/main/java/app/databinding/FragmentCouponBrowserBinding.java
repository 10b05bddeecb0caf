/*
 * Binds the fragment_coupon_browser layout. Its root is the custom NewConstraintLayout, and it
 * holds a click view, a progress bar, an included toolbar and a WebView. inflate builds the tree
 * and bind checks four ids in order. bind returns the binding, or throws an exception naming the
 * first id it could not find.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cylenor.pianyichong.R;
import com.cylenor.weight.NewConstraintLayout;
import com.tencent.smtt.sdk.WebView;

public final class FragmentCouponBrowserBinding implements ViewBinding {
  @NonNull
  private final NewConstraintLayout rootView;

  @NonNull
  public final View clickView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ToolbarBinding toolbarLayout;

  /**
   * This WebView is the imported com.tencent.smtt.sdk type, not android.webkit.WebView, so the
   * layout must declare that class under webView.
   */
  @NonNull
  public final WebView webView;

  /**
   * Every field is final and set only here, so a binding never changes after bind returns it.
   */
  private FragmentCouponBrowserBinding(@NonNull NewConstraintLayout rootView,
      @NonNull View clickView, @NonNull ProgressBar progressBar,
      @NonNull ToolbarBinding toolbarLayout, @NonNull WebView webView) {
    this.rootView = rootView;
    this.clickView = clickView;
    this.progressBar = progressBar;
    this.toolbarLayout = toolbarLayout;
    this.webView = webView;
  }

  @Override
  @NonNull
  public NewConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCouponBrowserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and adds the root to parent only when attachToParent is true. That case
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_coupon_browser, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCouponBrowserBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its id.
    int id;
    missingId: {
      // The views are checked in this order: clickView first, then progress, the toolbar and
      // webView. The first absent one is the id reported.
      id = R.id.clickView;
      View clickView = ViewBindings.findChildViewById(rootView, id);
      if (clickView == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.toolbarLayout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbarLayout = ToolbarBinding.bind(toolbarLayout);

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The root must be a NewConstraintLayout, so a layout whose top element is a plain
      // ConstraintLayout would throw ClassCastException here.
      return new FragmentCouponBrowserBinding((NewConstraintLayout) rootView, clickView, progressBar,
          binding_toolbarLayout, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
