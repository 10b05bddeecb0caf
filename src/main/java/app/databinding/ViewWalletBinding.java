/*
 * Offers bind but no inflate: the caller inflates the layout itself and passes its root, which
 * must be a LinearLayout holding a view with id rechargeText.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cylenor.pianyichong.R;

/**
 * Binds the inside of WalletView (R.layout.view_wallet).
 */
public final class ViewWalletBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView rechargeText;

  private ViewWalletBinding(@NonNull LinearLayout rootView, @NonNull TextView rechargeText) {
    this.rootView = rootView;
    this.rechargeText = rechargeText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Throws NullPointerException naming rechargeText when that view is absent, and
   * ClassCastException when the root is not a LinearLayout or rechargeText is not a TextView.
   */
  @NonNull
  public static ViewWalletBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.rechargeText;
      TextView rechargeText = ViewBindings.findChildViewById(rootView, id);
      if (rechargeText == null) {
        break missingId;
      }

      // Only reached after rechargeText is found, so the field is set to a real view.
      return new ViewWalletBinding((LinearLayout) rootView, rechargeText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
