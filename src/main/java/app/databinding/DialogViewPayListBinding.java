/*
 * Binds the dialog_view_pay_list layout. The layout holds three LabelBarView rows, a close image,
 * title and price texts, and a submit text. inflate builds the tree, and bind checks eight ids in
 * a fixed order. bind returns a binding with the fields callers use, or throws an exception naming
 * the first id it could not find.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cylenor.pianyichong.R;
import com.cylenor.weight.LabelBarView;

public final class DialogViewPayListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * LabelBarView is a custom view, so findChildViewById's result is cast to it, and a view of
   * another class under alipayLab would fail at this assignment.
   */
  @NonNull
  public final LabelBarView alipayLabel;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final TextView payPriceText;

  @NonNull
  public final TextView payTitleText;

  @NonNull
  public final TextView submitPayText;

  @NonNull
  public final LabelBarView walletPayLabel;

  @NonNull
  public final LabelBarView wxPayLabel;

  private DialogViewPayListBinding(@NonNull ConstraintLayout rootView,
      @NonNull LabelBarView alipayLabel, @NonNull ImageView closeButton,
      @NonNull LinearLayout payLayout, @NonNull TextView payPriceText,
      @NonNull TextView payTitleText, @NonNull TextView submitPayText,
      @NonNull LabelBarView walletPayLabel, @NonNull LabelBarView wxPayLabel) {
    this.rootView = rootView;
    this.alipayLabel = alipayLabel;
    this.closeButton = closeButton;
    this.payPriceText = payPriceText;
    this.payTitleText = payTitleText;
    this.submitPayText = submitPayText;
    this.walletPayLabel = walletPayLabel;
    this.wxPayLabel = wxPayLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogViewPayListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_view_pay_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogViewPayListBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its id.
    int id;
    missingId: {
      // Example: if alipayLab and close are present but payLayout is absent, id is R.id.payLayout
      // at the break, and the exception names that resource.
      id = R.id.alipayLab;
      LabelBarView alipayLabel = ViewBindings.findChildViewById(rootView, id);
      if (alipayLabel == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      // payLayout must be present for bind to succeed, even though no field of that name is
      // exposed.
      id = R.id.payLayout;
      LinearLayout payLayout = ViewBindings.findChildViewById(rootView, id);
      if (payLayout == null) {
        break missingId;
      }

      id = R.id.payPrice;
      TextView payPriceText = ViewBindings.findChildViewById(rootView, id);
      if (payPriceText == null) {
        break missingId;
      }

      id = R.id.payTitle;
      TextView payTitleText = ViewBindings.findChildViewById(rootView, id);
      if (payTitleText == null) {
        break missingId;
      }

      id = R.id.submitPay;
      TextView submitPayText = ViewBindings.findChildViewById(rootView, id);
      if (submitPayText == null) {
        break missingId;
      }

      id = R.id.walletPayLab;
      LabelBarView walletPayLabel = ViewBindings.findChildViewById(rootView, id);
      if (walletPayLabel == null) {
        break missingId;
      }

      id = R.id.wxPayLab;
      LabelBarView wxPayLabel = ViewBindings.findChildViewById(rootView, id);
      if (wxPayLabel == null) {
        break missingId;
      }

      // Throws ClassCastException if the root of dialog_view_pay_list is not a ConstraintLayout.
      return new DialogViewPayListBinding((ConstraintLayout) rootView, alipayLabel, closeButton,
          payLayout, payPriceText, payTitleText, submitPayText, walletPayLabel, wxPayLabel);
    }
    // Converts the last id tried into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
