/*
 * Binds the activity_phone_login screen and exposes jumoLogin, phoneNum and a nested
 * ToolbarBinding as public fields. bind looks up seven ids in a fixed order: agreement, check,
 * jumoLogin, loginSubmit, logo, phoneNum and toolbarLayout. Each one must exist for bind to
 * return. The one-argument inflate starts with no parent, and both inflate forms finish by calling
 * bind on the new root.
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

public final class PhoneLoginBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final TextView jumoLogin;

  public final TextView phoneNum;

  public final ToolbarBinding toolbar;

  private PhoneLoginBinding(ConstraintLayout rootView, TextView agreement, ImageView check,
      TextView jumoLogin, TextView loginSubmit, ImageView logo, TextView phoneNum,
      ToolbarBinding toolbar) {
    this.rootView = rootView;
    this.jumoLogin = jumoLogin;
    this.phoneNum = phoneNum;
    this.toolbar = toolbar;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static PhoneLoginBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static PhoneLoginBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_phone_login, parent, false);
    if (attachToParent) {
      // attachToParent set to true with a null parent fails here with a NullPointerException,
      // since parent is dereferenced directly.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Because the lookups run in a fixed order, a layout missing both logo and phoneNum reports
   * logo, the earlier of the two.
   */
  public static PhoneLoginBinding bind(View rootView) {
    // Leaving the block early reports the id of the first missing view.
    int id;
    missingId: {
      id = R.id.agreement;
      TextView agreement = ViewBindings.findChildViewById(rootView, id);
      if (agreement == null) {
        break missingId;
      }

      id = R.id.check;
      ImageView check = ViewBindings.findChildViewById(rootView, id);
      if (check == null) {
        break missingId;
      }

      id = R.id.jumoLogin;
      TextView jumoLogin = ViewBindings.findChildViewById(rootView, id);
      if (jumoLogin == null) {
        break missingId;
      }

      id = R.id.loginSubmit;
      TextView loginSubmit = ViewBindings.findChildViewById(rootView, id);
      if (loginSubmit == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.phoneNum;
      TextView phoneNum = ViewBindings.findChildViewById(rootView, id);
      if (phoneNum == null) {
        break missingId;
      }

      // The toolbar is found through its container id, and that container, not the screen root, is
      // what ToolbarBinding.bind receives.
      id = R.id.toolbarLayout;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      // Reached only when all seven lookups returned non-null views.
      return new PhoneLoginBinding((ConstraintLayout) rootView, agreement, check, jumoLogin,
          loginSubmit, logo, phoneNum, binding_toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
