/*
 * Binds the activity_send_consult screen: an EditText exposed as consultEdit, a sendConsult
 * TextView and an included toolbar wrapped in a nested ToolbarBinding. The one-argument inflate
 * starts with no parent. Both inflate forms end in bind, which looks up the three ids in order and
 * throws naming the first one that is missing.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cylenor.pianyichong.R;

public final class SendConsultBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final EditText consultEdit;

  public final TextView sendConsult;

  public final ToolbarBinding toolbar;

  private SendConsultBinding(ConstraintLayout rootView, EditText consultEdit, TextView sendConsult,
      ToolbarBinding toolbar) {
    this.rootView = rootView;
    this.consultEdit = consultEdit;
    this.sendConsult = sendConsult;
    this.toolbar = toolbar;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static SendConsultBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static SendConsultBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attach set to false and attaching afterwards keeps the returned view the
    // screen's own root, which is what bind expects.
    View root = inflater.inflate(R.layout.activity_send_consult, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static SendConsultBinding bind(View rootView) {
    // Leaving the block early reports the id of the first missing view.
    int id;
    missingId: {
      id = R.id.consultEdit;
      // findChildViewById is generic, so its result is cast to EditText by this assignment; a view
      // with this id of another type would throw ClassCastException here.
      EditText consultEdit = ViewBindings.findChildViewById(rootView, id);
      if (consultEdit == null) {
        break missingId;
      }

      id = R.id.sendConsult;
      TextView sendConsult = ViewBindings.findChildViewById(rootView, id);
      if (sendConsult == null) {
        break missingId;
      }

      // The toolbar is matched by its container id, and ToolbarBinding.bind then resolves the
      // views inside that container.
      id = R.id.toolbarLayout;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      // Reached only when consultEdit, sendConsult and the toolbar container were all found.
      return new SendConsultBinding((ConstraintLayout) rootView, consultEdit, sendConsult,
          binding_toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
