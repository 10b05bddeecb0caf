/*
 * Binds the dialog_view_pay layout, whose root is a LinearLayout holding two buttons. inflate
 * creates the tree and bind resolves paySuccess and then resetPay. bind returns the binding, or
 * throws an exception naming the first of those two ids that is missing.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cylenor.pianyichong.R;

public final class DialogViewPayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button paySuccessButton;

  @NonNull
  public final Button resetPayButton;

  private DialogViewPayBinding(@NonNull LinearLayout rootView, @NonNull Button paySuccessButton,
      @NonNull Button resetPayButton) {
    this.rootView = rootView;
    this.paySuccessButton = paySuccessButton;
    this.resetPayButton = resetPayButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * The parent supplies layout params only; the root is added to it just when attachToParent is
   * true, which then requires a non-null parent.
   */
  @NonNull
  public static DialogViewPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_view_pay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogViewPayBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its id.
    int id;
    missingId: {
      // Checked before resetPay: if both are missing, the exception names paySuccess.
      id = R.id.paySuccess;
      Button paySuccessButton = ViewBindings.findChildViewById(rootView, id);
      if (paySuccessButton == null) {
        break missingId;
      }

      id = R.id.resetPay;
      Button resetPayButton = ViewBindings.findChildViewById(rootView, id);
      if (resetPayButton == null) {
        break missingId;
      }

      // Unlike most bindings here, the root is cast to LinearLayout, so the layout's top element
      // must stay a LinearLayout or this throws ClassCastException.
      return new DialogViewPayBinding((LinearLayout) rootView, paySuccessButton, resetPayButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
