/*
 * Binds the activity_pay_resourse screen: an image, a message text, a submit text and an included
 * toolbar, whose inner views are wrapped by a nested ToolbarBinding. The one-argument inflate
 * passes a null parent and false, so the result starts with no parent. Both inflate forms end in
 * bind, which finds each id in order and binds the toolbar only after its container view has been
 * found.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cylenor.pianyichong.R;

public final class PayResourseBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ImageView resImage;

  public final TextView resMessage;

  public final TextView resSubmit;

  public final ToolbarBinding toolbar;

  private PayResourseBinding(ConstraintLayout rootView, ImageView resImage, TextView resMessage,
      TextView resSubmit, ToolbarBinding toolbar) {
    this.rootView = rootView;
    this.resImage = resImage;
    this.resMessage = resMessage;
    this.resSubmit = resSubmit;
    this.toolbar = toolbar;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static PayResourseBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static PayResourseBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_pay_resourse, parent, false);
    if (attachToParent) {
      // Only safe with a non-null parent, since addView is called on it; the one-argument overload
      // never reaches this line.
      parent.addView(root);
    }
    return bind(root);
  }

  public static PayResourseBinding bind(View rootView) {
    // Leaving the block early reports the id of the first missing view.
    int id;
    missingId: {
      id = R.id.resImg;
      ImageView resImage = ViewBindings.findChildViewById(rootView, id);
      if (resImage == null) {
        break missingId;
      }

      id = R.id.resMsg;
      TextView resMessage = ViewBindings.findChildViewById(rootView, id);
      if (resMessage == null) {
        break missingId;
      }

      id = R.id.resSubmit;
      TextView resSubmit = ViewBindings.findChildViewById(rootView, id);
      if (resSubmit == null) {
        break missingId;
      }

      // The toolbar is located by the id of its container rather than by its inner views. That
      // container is then passed to ToolbarBinding.bind, which resolves the views inside it.
      id = R.id.toolbarLayout;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // If ToolbarBinding.bind throws, that exception leaves this method unchanged; the labelled
      // block only handles the null results checked here.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      // The resImg, resMsg and resSubmit ids end up in the resImage, resMessage and resSubmit
      // fields, alongside the nested toolbar binding.
      return new PayResourseBinding((ConstraintLayout) rootView, resImage, resMessage, resSubmit,
          binding_toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
