/*
 * Binds the activity_setting screen, whose root is a LinearLayout. It exposes two LabelBarViews,
 * settingHeader and settingName, and a nested ToolbarBinding. Both inflate forms inflate without
 * attaching, optionally add the root to a parent, and call bind. bind checks the ids in order and
 * throws naming the first one that is missing.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cylenor.pianyichong.R;
import com.cylenor.weight.LabelBarView;

public final class SettingBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final LabelBarView settingHeader;

  public final LabelBarView settingName;

  public final ToolbarBinding toolbar;

  private SettingBinding(LinearLayout rootView, LabelBarView settingHeader,
      LabelBarView settingName, ToolbarBinding toolbar) {
    this.rootView = rootView;
    this.settingHeader = settingHeader;
    this.settingName = settingName;
    this.toolbar = toolbar;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static SettingBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static SettingBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_setting, parent, false);
    if (attachToParent) {
      // attachToParent set to true requires a non-null parent, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up settingHeader, settingName and toolbarLayout in that order. For example, if
   * settingName is missing, id still holds settingName when the block is left, and the message
   * names it.
   */
  public static SettingBinding bind(View rootView) {
    // Leaving the block early reports the id of the first missing view.
    int id;
    missingId: {
      id = R.id.settingHeader;
      LabelBarView settingHeader = ViewBindings.findChildViewById(rootView, id);
      if (settingHeader == null) {
        break missingId;
      }

      id = R.id.settingName;
      LabelBarView settingName = ViewBindings.findChildViewById(rootView, id);
      if (settingName == null) {
        break missingId;
      }

      id = R.id.toolbarLayout;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // ToolbarBinding.bind receives the container view found above, not this screen's root.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      // The root must be a LinearLayout, unlike the ConstraintLayout roots of most other screens;
      // a different root type throws ClassCastException here.
      return new SettingBinding((LinearLayout) rootView, settingHeader, settingName, binding_toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
