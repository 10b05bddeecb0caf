/*
 * Binds a Toolbar subtree that other bindings in this package reach by calling ToolbarBinding.bind
 * on their toolbarLayout child. bind checks back, leftTitle, rightImgMenu, rightImgMenu2,
 * rightTextMenu, spacer and toolbarTitle in that order, and treats the root itself as the toolbar.
 * Four of those children must exist but are not kept: leftTitle, both image menus and spacer.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;

import com.cylenor.pianyichong.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ToolbarBinding implements ViewBinding {
  @NonNull
  private final Toolbar rootView;

  /**
   * Found under the id back, not backIcon.
   */
  @NonNull
  public final ImageView backIcon;

  @NonNull
  public final TextView rightTextMenu;

  /**
   * Same object as the root returned by getRoot.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarTitle;

  /**
   * Nine arguments come in, and leftTitle, rightImgMenu, rightImgMenu2 and spacer are not stored.
   */
  private ToolbarBinding(@NonNull Toolbar rootView, @NonNull ImageView backIcon,
      @NonNull TextView leftTitle, @NonNull ImageView rightImgMenu,
      @NonNull ImageView rightImgMenu2, @NonNull TextView rightTextMenu, @NonNull Space spacer,
      @NonNull Toolbar toolbar, @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.backIcon = backIcon;
    this.rightTextMenu = rightTextMenu;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.back;
      ImageView backIcon = ViewBindings.findChildViewById(rootView, id);
      if (backIcon == null) {
        break missingId;
      }

      id = R.id.leftTitle;
      TextView leftTitle = ViewBindings.findChildViewById(rootView, id);
      if (leftTitle == null) {
        break missingId;
      }

      id = R.id.rightImgMenu;
      ImageView rightImgMenu = ViewBindings.findChildViewById(rootView, id);
      if (rightImgMenu == null) {
        break missingId;
      }

      id = R.id.rightImgMenu2;
      ImageView rightImgMenu2 = ViewBindings.findChildViewById(rootView, id);
      if (rightImgMenu2 == null) {
        break missingId;
      }

      id = R.id.rightTextMenu;
      TextView rightTextMenu = ViewBindings.findChildViewById(rootView, id);
      if (rightTextMenu == null) {
        break missingId;
      }

      id = R.id.spacer;
      Space spacer = ViewBindings.findChildViewById(rootView, id);
      if (spacer == null) {
        break missingId;
      }

      // The root is cast instead of looked up, so it is never reported missing. A root that is not
      // a Toolbar throws ClassCastException here, before toolbarTitle is checked.
      Toolbar toolbar = (Toolbar) rootView;

      id = R.id.toolbarTitle;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // rootView is cast to Toolbar again, so toolbar and rootView end up as one reference.
      return new ToolbarBinding((Toolbar) rootView, backIcon, leftTitle, rightImgMenu,
          rightImgMenu2, rightTextMenu, spacer, toolbar, toolbarTitle);
    }
    // The message names the child of this toolbar, e.g. R.id.spacer. No caller in this package
    // catches it, so it passes up through the outer binding's bind.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
