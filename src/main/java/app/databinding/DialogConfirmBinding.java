/*
 * Binds a confirm dialog's content view, whose root is a ConstraintLayout holding a title, a
 * message and two buttons. Only bind is offered, so the caller inflates the view elsewhere and
 * passes its root in. bind checks six children in order and throws on the first one absent. The
 * devices child must exist even though no field keeps it.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.cylenor.pianyichong.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogConfirmBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView messageTv;

  @NonNull
  public final Button negativeButton;

  @NonNull
  public final Button positiveButton;

  @NonNull
  public final TextView titleTv;

  /**
   * devices is accepted but not stored; only the five remaining views and the root are kept in
   * fields.
   */
  private DialogConfirmBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull View devices,
      @NonNull TextView messageTv, @NonNull Button negativeButton,
      @NonNull Button positiveButton, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.messageTv = messageTv;
    this.negativeButton = negativeButton;
    this.positiveButton = positiveButton;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogConfirmBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // The lookup result is cast to ConstraintLayout on assignment, so another view class under
      // this id fails with ClassCastException rather than the missing-view message.
      id = R.id.contentLayout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      // Checked as a plain View, so any view class under this id passes; absence still aborts the
      // bind.
      id = R.id.devices;
      View devices = ViewBindings.findChildViewById(rootView, id);
      if (devices == null) {
        break missingId;
      }

      id = R.id.messageTv;
      TextView messageTv = ViewBindings.findChildViewById(rootView, id);
      if (messageTv == null) {
        break missingId;
      }

      id = R.id.negativeButton;
      Button negativeButton = ViewBindings.findChildViewById(rootView, id);
      if (negativeButton == null) {
        break missingId;
      }

      id = R.id.positiveButton;
      Button positiveButton = ViewBindings.findChildViewById(rootView, id);
      if (positiveButton == null) {
        break missingId;
      }

      id = R.id.titleTv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // Every argument is non-null here because each lookup above broke out on null; the root cast
      // requires a ConstraintLayout.
      return new DialogConfirmBinding((ConstraintLayout) rootView, contentLayout, devices,
          messageTv, negativeButton, positiveButton, titleTv);
    }
    // Reached only through a break, with id holding the lookup that failed, e.g.
    // R.id.positiveButton when that button is absent even though the earlier four were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
