/*
 * Binds an order record screen with five rows (order name, number, time, pay type, phone number),
 * a price text and a toolbar. inflate creates the tree and always hands it to bind. bind runs its
 * lookups in the order headerLayout, the five rows, price, priceTv, toolbarLayout, and then binds
 * the toolbar subtree with ToolbarBinding.bind. Only the root, the five rows, priceTv and the
 * toolbar are kept.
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
import com.cylenor.weight.LabelBarView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binding for activity_order_record. Five rows are LabelBarView from com.cylenor.weight, so the
 * layout must use that class for those ids or the lookups fail their casts.
 */
public final class OrderRecordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LabelBarView orderName;

  @NonNull
  public final LabelBarView orderNumber;

  @NonNull
  public final LabelBarView orderTime;

  @NonNull
  public final LabelBarView payType;

  @NonNull
  public final LabelBarView phoneNum;

  @NonNull
  public final TextView priceTv;

  @NonNull
  public final ToolbarBinding toolbar;

  /**
   * Ten arguments arrive, but headerLayout and price are dropped, so the price text reachable
   * through a field is priceTv.
   */
  private OrderRecordBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout headerLayout, @NonNull LabelBarView orderName,
      @NonNull LabelBarView orderNumber, @NonNull LabelBarView orderTime,
      @NonNull LabelBarView payType, @NonNull LabelBarView phoneNum, @NonNull TextView price,
      @NonNull TextView priceTv, @NonNull ToolbarBinding toolbar) {
    this.rootView = rootView;
    this.orderName = orderName;
    this.orderNumber = orderNumber;
    this.orderTime = orderTime;
    this.payType = payType;
    this.phoneNum = phoneNum;
    this.priceTv = priceTv;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so no attachment and no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // root stays the inflated view; with attachToParent true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.activity_order_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Nine children are checked in order, and bind throws on the first absent one. headerLayout and
   * price must be present too, although the binding keeps no field for them.
   */
  @NonNull
  public static OrderRecordBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.headerLayout;
      ConstraintLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.orderName;
      LabelBarView orderName = ViewBindings.findChildViewById(rootView, id);
      if (orderName == null) {
        break missingId;
      }

      id = R.id.orderNumber;
      LabelBarView orderNumber = ViewBindings.findChildViewById(rootView, id);
      if (orderNumber == null) {
        break missingId;
      }

      id = R.id.orderTime;
      LabelBarView orderTime = ViewBindings.findChildViewById(rootView, id);
      if (orderTime == null) {
        break missingId;
      }

      id = R.id.payType;
      LabelBarView payType = ViewBindings.findChildViewById(rootView, id);
      if (payType == null) {
        break missingId;
      }

      id = R.id.phoneNum;
      LabelBarView phoneNum = ViewBindings.findChildViewById(rootView, id);
      if (phoneNum == null) {
        break missingId;
      }

      id = R.id.price;
      // price and priceTv are separate ids, and both are needed; only priceTv survives into the
      // binding.
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.priceTv;
      TextView priceTv = ViewBindings.findChildViewById(rootView, id);
      if (priceTv == null) {
        break missingId;
      }

      id = R.id.toolbarLayout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      // Throws from within ToolbarBinding.bind if the toolbar lacks one of its own children,
      // before this binding is constructed.
      ToolbarBinding toolbar = ToolbarBinding.bind(toolbarLayout);

      return new OrderRecordBinding((ConstraintLayout) rootView, headerLayout, orderName,
          orderNumber, orderTime, payType, phoneNum, price, priceTv, toolbar);
    }
    // With headerLayout through orderNumber present but orderTime absent, id is R.id.orderTime
    // here and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
