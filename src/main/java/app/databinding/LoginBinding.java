/*
 * Binds the login screen: a ConstraintLayout root with the EditText fields loginPhone and
 * loginPsd, the texts loginSubmit, loginVsCode, agreement and autoLogin, a check image and a
 * nested toolbar. inflate creates the tree and passes it to bind, which looks up eleven children
 * in a fixed order and throws naming the first one that is missing. Three of them, loginBg,
 * loginLayout and mineHeadCard, must exist but are kept in no field. The toolbar child is wrapped
 * by ToolbarBinding.bind, which applies its own checks to that subtree.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.cylenor.pianyichong.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LoginBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView agreement;

  @NonNull
  public final TextView autoLogin;

  @NonNull
  public final ImageView check;

  @NonNull
  public final EditText loginPhone;

  @NonNull
  public final EditText loginPsd;

  @NonNull
  public final TextView loginSubmit;

  @NonNull
  public final TextView loginVsCode;

  @NonNull
  public final ToolbarBinding toolbar;

  /**
   * Twelve arguments come in, but loginBg, loginLayout and mineHeadCard are not stored; the fields
   * hold the remaining eight plus the root.
   */
  private LoginBinding(@NonNull ConstraintLayout rootView, @NonNull TextView agreement,
      @NonNull TextView autoLogin, @NonNull ImageView check, @NonNull ImageView loginBg,
      @NonNull ConstraintLayout loginLayout, @NonNull EditText loginPhone,
      @NonNull EditText loginPsd, @NonNull TextView loginSubmit, @NonNull TextView loginVsCode,
      @NonNull CardView mineHeadCard, @NonNull ToolbarBinding toolbar) {
    this.rootView = rootView;
    this.agreement = agreement;
    this.autoLogin = autoLogin;
    this.check = check;
    this.loginPhone = loginPhone;
    this.loginPsd = loginPsd;
    this.loginSubmit = loginSubmit;
    this.loginVsCode = loginVsCode;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the screen without a parent, so the root is neither attached nor given container
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The view is added after inflation so root remains the inflated view itself. When
    // attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.agreement;
      TextView agreement = ViewBindings.findChildViewById(rootView, id);
      if (agreement == null) {
        break missingId;
      }

      id = R.id.autoLogin;
      TextView autoLogin = ViewBindings.findChildViewById(rootView, id);
      if (autoLogin == null) {
        break missingId;
      }

      id = R.id.check;
      ImageView check = ViewBindings.findChildViewById(rootView, id);
      if (check == null) {
        break missingId;
      }

      id = R.id.loginBg;
      ImageView loginBg = ViewBindings.findChildViewById(rootView, id);
      if (loginBg == null) {
        break missingId;
      }

      id = R.id.loginLayout;
      ConstraintLayout loginLayout = ViewBindings.findChildViewById(rootView, id);
      if (loginLayout == null) {
        break missingId;
      }

      id = R.id.loginPhone;
      EditText loginPhone = ViewBindings.findChildViewById(rootView, id);
      if (loginPhone == null) {
        break missingId;
      }

      id = R.id.loginPsd;
      EditText loginPsd = ViewBindings.findChildViewById(rootView, id);
      if (loginPsd == null) {
        break missingId;
      }

      id = R.id.loginSubmit;
      TextView loginSubmit = ViewBindings.findChildViewById(rootView, id);
      if (loginSubmit == null) {
        break missingId;
      }

      id = R.id.loginVsCode;
      TextView loginVsCode = ViewBindings.findChildViewById(rootView, id);
      if (loginVsCode == null) {
        break missingId;
      }

      id = R.id.mineHeadCard;
      // A view of another class than CardView under this id fails the cast on assignment instead
      // of producing the missing-view message.
      CardView mineHeadCard = ViewBindings.findChildViewById(rootView, id);
      if (mineHeadCard == null) {
        break missingId;
      }

      id = R.id.toolbarLayout;
      // Found as a plain View here; its Toolbar type is enforced inside ToolbarBinding.bind.
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      // If any child is missing inside the toolbar, this call throws and names that child before
      // the LoginBinding is built.
      ToolbarBinding toolbar = ToolbarBinding.bind(toolbarLayout);

      // The root must be a ConstraintLayout; all eleven lookups have returned views by this point.
      return new LoginBinding((ConstraintLayout) rootView, agreement, autoLogin, check, loginBg,
          loginLayout, loginPhone, loginPsd, loginSubmit, loginVsCode, mineHeadCard, toolbar);
    }
    // For example, a layout that has everything up to loginPsd but lacks loginSubmit ends here
    // with id set to R.id.loginSubmit.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
