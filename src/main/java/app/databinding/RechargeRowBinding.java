/*
 * Wraps the row_recharge layout, whose ConstraintLayout root holds a single LabelBarView exposed
 * as rechargeLabel. inflate creates the row, attaches it only when asked, and delegates to bind,
 * which fails fast if rechargeLab is missing.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cylenor.pianyichong.R;
import com.cylenor.weight.LabelBarView;

public final class RechargeRowBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final LabelBarView rechargeLabel;

  private RechargeRowBinding(ConstraintLayout rootView, LabelBarView rechargeLabel) {
    this.rootView = rootView;
    this.rechargeLabel = rechargeLabel;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static RechargeRowBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.row_recharge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static RechargeRowBinding bind(View rootView) {
    // The layout id is rechargeLab, while the field is named rechargeLabel; the error message uses
    // the layout id.
    LabelBarView rechargeLabel = ViewBindings.findChildViewById(rootView, R.id.rechargeLab);
    if (rechargeLabel == null) {
      throw new NullPointerException(("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(R.id.rechargeLab))));
    }

    // The cast requires the row's root to be a ConstraintLayout; otherwise a ClassCastException is
    // thrown here.
    return new RechargeRowBinding((ConstraintLayout) rootView, rechargeLabel);
  }
}
