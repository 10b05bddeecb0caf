/*
 * Binds one row_wallet item, holding the recharge and giving price texts. inflate builds the row
 * and bind resolves givingPrice and then rechargePrice. bind returns the binding, or throws an
 * exception naming the first of those ids that is missing.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cylenor.pianyichong.R;

public final class RowWalletBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView givingPriceText;

  @NonNull
  public final TextView rechargePriceText;

  private RowWalletBinding(@NonNull ConstraintLayout rootView, @NonNull TextView givingPriceText,
      @NonNull TextView rechargePriceText) {
    this.rootView = rootView;
    this.givingPriceText = givingPriceText;
    this.rechargePriceText = rechargePriceText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * A null parent is allowed only when attachToParent is false, because a true flag calls addView
   * on parent.
   */
  @NonNull
  public static RowWalletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.row_wallet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowWalletBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its id.
    int id;
    missingId: {
      // Checked before rechargePrice, so if both are absent the exception names givingPrice.
      id = R.id.givingPrice;
      TextView givingPriceText = ViewBindings.findChildViewById(rootView, id);
      if (givingPriceText == null) {
        break missingId;
      }

      id = R.id.rechargePrice;
      TextView rechargePriceText = ViewBindings.findChildViewById(rootView, id);
      if (rechargePriceText == null) {
        break missingId;
      }

      // Throws ClassCastException if the row's root is not a ConstraintLayout.
      return new RowWalletBinding((ConstraintLayout) rootView, givingPriceText, rechargePriceText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
