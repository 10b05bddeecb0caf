/*
 * Binds a fragment's login layout, icon and name text, wallet views, six LabelBarView rows, a
 * refresh layout, a version text and the included toolbar. bind looks up fourteen ids in a fixed
 * order under the root and throws for the first that is absent, naming it, so a built instance
 * holds every view. inflate takes a parent for layout parameters and attaches only on request.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cylenor.pianyichong.R;
import com.cylenor.weight.LabelBarView;
import com.cylenor.weight.WalletView;

/**
 * Binding for R.layout.fragment_mine: the profile, the wallet and the setting rows.
 */
public final class FragmentMineBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * One of six LabelBarView rows; like the others it is bound by an id of the same name.
   */
  @NonNull
  public final LabelBarView cacheItem;

  @NonNull
  public final LabelBarView companyItem;

  @NonNull
  public final LinearLayout loginLayout;

  @NonNull
  public final ImageView mineIcon;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final LabelBarView pageOneItem;

  @NonNull
  public final LabelBarView pageThreeItem;

  @NonNull
  public final LabelBarView pageTwoItem;

  @NonNull
  public final LabelBarView removeUserItem;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  /**
   * Wraps the include found by id toolbarLayout, not a view of its own.
   */
  @NonNull
  public final ToolbarBinding toolbarBinding;

  @NonNull
  public final TextView versionText;

  @NonNull
  public final TextView walletBalanceText;

  /**
   * WalletView is a custom class; the typed lookup throws ClassCastException if this id belongs to
   * a view of another class.
   */
  @NonNull
  public final WalletView walletView;

  /**
   * Six parameters are LabelBarView and three are TextView, and all are positional, so swapping
   * two in the call below compiles but binds the wrong rows.
   */
  private FragmentMineBinding(@NonNull LinearLayout rootView, @NonNull LabelBarView cacheItem, @NonNull LabelBarView companyItem, @NonNull LinearLayout loginLayout, @NonNull ImageView mineIcon, @NonNull TextView nameText, @NonNull LabelBarView pageOneItem, @NonNull LabelBarView pageThreeItem, @NonNull LabelBarView pageTwoItem, @NonNull LabelBarView removeUserItem, @NonNull SwipeRefreshLayout swipeRefresh, @NonNull ToolbarBinding toolbarBinding, @NonNull TextView versionText, @NonNull TextView walletBalanceText, @NonNull WalletView walletView) {
    this.rootView = rootView;
    this.cacheItem = cacheItem;
    this.companyItem = companyItem;
    this.loginLayout = loginLayout;
    this.mineIcon = mineIcon;
    this.nameText = nameText;
    this.pageOneItem = pageOneItem;
    this.pageThreeItem = pageThreeItem;
    this.pageTwoItem = pageTwoItem;
    this.removeUserItem = removeUserItem;
    this.swipeRefresh = swipeRefresh;
    this.toolbarBinding = toolbarBinding;
    this.versionText = versionText;
    this.walletBalanceText = walletBalanceText;
    this.walletView = walletView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // The root returned is the one given to bind, cast to LinearLayout there.
    return rootView;
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters; attaching is done in the next step, and only
    // when asked.
    View root = inflater.inflate(R.layout.fragment_mine, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs whether or not the root was attached, so a missing view fails the same way in
    // both cases.
    return bind(root);
  }

  @NonNull
  public static FragmentMineBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Lookups run in this order; pageThreeItem is checked before pageTwoItem, so with both
      // absent the message names pageThreeItem.
      id = R.id.cacheItem;
      LabelBarView cacheItem = ViewBindings.findChildViewById(rootView, id);
      if (cacheItem == null) {
        break missingId;
      }

      id = R.id.companyItem;
      LabelBarView companyItem = ViewBindings.findChildViewById(rootView, id);
      if (companyItem == null) {
        break missingId;
      }

      id = R.id.loginLayout;
      LinearLayout loginLayout = ViewBindings.findChildViewById(rootView, id);
      if (loginLayout == null) {
        break missingId;
      }

      id = R.id.mineIcon;
      ImageView mineIcon = ViewBindings.findChildViewById(rootView, id);
      if (mineIcon == null) {
        break missingId;
      }

      id = R.id.nameText;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.pageOneItem;
      LabelBarView pageOneItem = ViewBindings.findChildViewById(rootView, id);
      if (pageOneItem == null) {
        break missingId;
      }

      id = R.id.pageThreeItem;
      LabelBarView pageThreeItem = ViewBindings.findChildViewById(rootView, id);
      if (pageThreeItem == null) {
        break missingId;
      }

      id = R.id.pageTwoItem;
      LabelBarView pageTwoItem = ViewBindings.findChildViewById(rootView, id);
      if (pageTwoItem == null) {
        break missingId;
      }

      id = R.id.removeUserItem;
      LabelBarView removeUserItem = ViewBindings.findChildViewById(rootView, id);
      if (removeUserItem == null) {
        break missingId;
      }

      id = R.id.swipeRefresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.toolbarLayout;
      View toolbarBinding = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBinding == null) {
        break missingId;
      }
      // The include's root; ToolbarBinding.bind finds the toolbar's inner views within it.
      ToolbarBinding binding_toolbarBinding = ToolbarBinding.bind(toolbarBinding);

      id = R.id.versionText;
      TextView versionText = ViewBindings.findChildViewById(rootView, id);
      if (versionText == null) {
        break missingId;
      }

      id = R.id.walletBalanceText;
      TextView walletBalanceText = ViewBindings.findChildViewById(rootView, id);
      if (walletBalanceText == null) {
        break missingId;
      }

      id = R.id.walletView;
      WalletView walletView = ViewBindings.findChildViewById(rootView, id);
      if (walletView == null) {
        break missingId;
      }

      // The ToolbarBinding goes between swipeRefresh and versionText, matching the constructor's
      // parameter order.
      return new FragmentMineBinding((LinearLayout) rootView, cacheItem, companyItem, loginLayout, mineIcon, nameText, pageOneItem, pageThreeItem, pageTwoItem, removeUserItem, swipeRefresh, binding_toolbarBinding, versionText, walletBalanceText, walletView);
    }
    // Reached only through a break, when id holds the first id not found; getResourceName turns it
    // into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
