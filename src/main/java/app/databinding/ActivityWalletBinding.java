/*
 * Binds the activity_wallet layout. inflate creates the tree and hands the root to bind. bind
 * checks nine ids in a fixed order and wraps the included toolbar in its own binding. It then
 * returns an instance, or throws an exception naming the first id it could not find. Callers get
 * the root, the RecyclerView and the toolbar binding as fields.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cylenor.pianyichong.R;

public final class ActivityWalletBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Looked up under the id rv, not recyclerView, so renaming this field leaves the lookup
   * unchanged.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ToolbarBinding toolbarLayout;

  private ActivityWalletBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView hintMsg, @NonNull RecyclerView recyclerView,
      @NonNull ToolbarBinding toolbarLayout, @NonNull ConstraintLayout walletContent,
      @NonNull View walletHeaderBg, @NonNull TextView walletName, @NonNull TextView walletPrice,
      @NonNull TextView walletSubmit, @NonNull TextView walletTitle) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for the three-argument form with no parent and no attaching.
   */
  @NonNull
  public static ActivityWalletBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWalletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params; the root is added to it only when
    // attachToParent is true, and then parent must not be null.
    View root = inflater.inflate(R.layout.activity_wallet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWalletBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its id.
    int id;
    // Example: if hintMsg, rv and the toolbar are present but walletContent is absent, id is left
    // at R.id.walletContent when the block exits, and the exception text names that resource.
    missingId: {
      id = R.id.hintMsg;
      TextView hintMsg = ViewBindings.findChildViewById(rootView, id);
      if (hintMsg == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.toolbarLayout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      // Any exception from ToolbarBinding.bind propagates from here, before the remaining wallet
      // views are checked.
      ToolbarBinding binding_toolbarLayout = ToolbarBinding.bind(toolbarLayout);

      id = R.id.walletContent;
      ConstraintLayout walletContent = ViewBindings.findChildViewById(rootView, id);
      if (walletContent == null) {
        break missingId;
      }

      id = R.id.walletHeaderBg;
      View walletHeaderBg = ViewBindings.findChildViewById(rootView, id);
      if (walletHeaderBg == null) {
        break missingId;
      }

      id = R.id.walletName;
      TextView walletName = ViewBindings.findChildViewById(rootView, id);
      if (walletName == null) {
        break missingId;
      }

      id = R.id.walletPrice;
      TextView walletPrice = ViewBindings.findChildViewById(rootView, id);
      if (walletPrice == null) {
        break missingId;
      }

      id = R.id.walletSubmit;
      TextView walletSubmit = ViewBindings.findChildViewById(rootView, id);
      if (walletSubmit == null) {
        break missingId;
      }

      id = R.id.walletTitle;
      TextView walletTitle = ViewBindings.findChildViewById(rootView, id);
      if (walletTitle == null) {
        break missingId;
      }

      // The inflated root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ActivityWalletBinding((ConstraintLayout) rootView, hintMsg, recyclerView,
          binding_toolbarLayout, walletContent, walletHeaderBg, walletName, walletPrice,
          walletSubmit, walletTitle);
    }
    // getResourceName turns the numeric id into its full resource name, so the message is readable
    // rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
