/*
 * Inflates the row_flow_search layout and gives typed access to its two TextViews, packTime and
 * packTitle. inflate always inflates without attaching, adds the root to the parent only when
 * asked, and then hands off to bind; callers that already hold the row view call bind directly.
 * bind is the single place where the ids are looked up and a missing one is reported.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cylenor.pianyichong.R;

public final class FlowSearchRowBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final TextView packTime;

  public final TextView packTitle;

  private FlowSearchRowBinding(ConstraintLayout rootView, TextView packTime, TextView packTitle) {
    this.rootView = rootView;
    this.packTime = packTime;
    this.packTitle = packTitle;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static FlowSearchRowBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing false and attaching by hand keeps LayoutInflater from returning the parent instead
    // of the row, so bind always receives the row's own root.
    View root = inflater.inflate(R.layout.row_flow_search, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, because addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  public static FlowSearchRowBinding bind(View rootView) {
    // Leaving the block early reports the id of the first missing view.
    int id;
    missingId: {
      id = R.id.packTime;
      TextView packTime = ViewBindings.findChildViewById(rootView, id);
      if (packTime == null) {
        break missingId;
      }

      id = R.id.packTitle;
      TextView packTitle = ViewBindings.findChildViewById(rootView, id);
      if (packTitle == null) {
        break missingId;
      }

      // The cast expects the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new FlowSearchRowBinding((ConstraintLayout) rootView, packTime, packTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
