/*
 * Binds a progress bar, the included toolbar and a com.tencent.smtt.sdk WebView under a
 * ConstraintLayout root. bind checks them in that order and throws for the first absent id;
 * inflate takes a parent for layout parameters and attaches only on request.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cylenor.pianyichong.R;
import com.tencent.smtt.sdk.WebView;

/**
 * Binding for R.layout.fragment_tbs_browser: the TBS web view under the shared toolbar.
 */
public final class FragmentTbsBrowserBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Named progressBar but looked up by the id progress.
   */
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ToolbarBinding toolbarBinding;

  /**
   * This is com.tencent.smtt.sdk.WebView, not android.webkit.WebView, so the view with id webView
   * must be of that class or the typed lookup throws ClassCastException.
   */
  @NonNull
  public final WebView webView;

  private FragmentTbsBrowserBinding(@NonNull ConstraintLayout rootView, @NonNull ProgressBar progressBar, @NonNull ToolbarBinding toolbarBinding, @NonNull WebView webView) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.toolbarBinding = toolbarBinding;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTbsBrowserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_tbs_browser, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTbsBrowserBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.progress;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.toolbarLayout;
      View toolbarBinding = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBinding == null) {
        break missingId;
      }
      // The include's root; ToolbarBinding.bind finds the toolbar's inner views within it.
      ToolbarBinding binding_toolbarBinding = ToolbarBinding.bind(toolbarBinding);

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new FragmentTbsBrowserBinding((ConstraintLayout) rootView, progressBar, binding_toolbarBinding, webView);
    }
    // Reached only through a break; id then holds the first id not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
