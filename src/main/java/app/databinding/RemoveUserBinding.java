/*
 * Binds the activity_remove_user screen and exposes removeKefu and a nested ToolbarBinding. bind
 * requires six ids, checked in the order content, removeHint, removeKefu, title, toolbarLayout and
 * topLayout. It throws naming the first one it cannot find. The one-argument inflate starts with
 * no parent, and both inflate forms end in bind.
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

import com.cylenor.weight.LabelBarView;
import com.cylenor.pianyichong.R;

public final class RemoveUserBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final LabelBarView removeKefu;

  public final ToolbarBinding toolbar;

  private RemoveUserBinding(ConstraintLayout rootView, TextView content, ImageView removeHint,
      LabelBarView removeKefu, TextView title, ToolbarBinding toolbar,
      ConstraintLayout topLayout) {
    this.rootView = rootView;
    this.removeKefu = removeKefu;
    this.toolbar = toolbar;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static RemoveUserBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static RemoveUserBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The fully qualified R here is the same class as the imported R, so every id and layout in
    // this file comes from one resource table.
    View root = inflater.inflate(com.cylenor.pianyichong.R.layout.activity_remove_user, parent,
        false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static RemoveUserBinding bind(View rootView) {
    // Leaving the block early reports the id of the first missing view.
    int id;
    missingId: {
      // content and title are plain ids on the imported R; they must be children of this root,
      // since findChildViewById only searches under rootView.
      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = com.cylenor.pianyichong.R.id.removeHint;
      ImageView removeHint = ViewBindings.findChildViewById(rootView, id);
      if (removeHint == null) {
        break missingId;
      }

      id = com.cylenor.pianyichong.R.id.removeKefu;
      LabelBarView removeKefu = ViewBindings.findChildViewById(rootView, id);
      if (removeKefu == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = com.cylenor.pianyichong.R.id.toolbarLayout;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The container is bound before topLayout is checked, so a missing topLayout is reported
      // only after the toolbar binding has already been built.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      id = com.cylenor.pianyichong.R.id.topLayout;
      ConstraintLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded.
      return new RemoveUserBinding((ConstraintLayout) rootView, content, removeHint, removeKefu,
          title, binding_toolbar, topLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
