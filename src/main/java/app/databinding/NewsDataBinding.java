/*
 * Binds a news detail screen: a ConstraintLayout root with time and title texts, a nested toolbar
 * and a web view of the WebView class imported here. inflate creates the tree and passes it to
 * bind. bind checks newTime, newTitle and toolbarLayout, binds the toolbar subtree, then checks
 * webview. Any absent view aborts with its id.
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
import com.tencent.smtt.sdk.WebView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class NewsDataBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView newTime;

  @NonNull
  public final TextView newTitle;

  @NonNull
  public final ToolbarBinding toolbar;

  /**
   * This is the imported WebView type rather than android.webkit.WebView, so the layout must
   * declare that class under the webview id or the assignment in bind fails its cast.
   */
  @NonNull
  public final WebView webView;

  private NewsDataBinding(@NonNull ConstraintLayout rootView, @NonNull TextView newTime,
      @NonNull TextView newTitle, @NonNull ToolbarBinding toolbar, @NonNull WebView webView) {
    this.rootView = rootView;
    this.newTime = newTime;
    this.newTitle = newTitle;
    this.toolbar = toolbar;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Adding the view after inflation keeps root as the inflated view itself. attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_news_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsDataBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.newTime;
      TextView newTime = ViewBindings.findChildViewById(rootView, id);
      if (newTime == null) {
        break missingId;
      }

      id = R.id.newTitle;
      TextView newTitle = ViewBindings.findChildViewById(rootView, id);
      if (newTitle == null) {
        break missingId;
      }

      id = R.id.toolbarLayout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      // The toolbar is bound before the web view lookup, so a toolbar subtree lacking one of its
      // children is reported ahead of a missing web view.
      ToolbarBinding toolbar = ToolbarBinding.bind(toolbarLayout);

      // The id is webview in lower case while the field is webView.
      id = R.id.webview;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout.
      return new NewsDataBinding((ConstraintLayout) rootView, newTime, newTitle, toolbar, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
