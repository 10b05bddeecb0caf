/*
 * Binds the row_renewal layout. The renewalContent, renewalSub and renewalTitle TextViews must all
 * be present for bind to succeed, and the row is reached through getRoot. inflate creates the row,
 * attaches it only if asked, and then calls bind.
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

public final class RenewalRowBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  private RenewalRowBinding(ConstraintLayout rootView, TextView renewalContent, TextView renewalSub,
      TextView renewalTitle) {
    this.rootView = rootView;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static RenewalRowBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.row_renewal, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, since addView is called on it without a
      // check.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks renewalContent, renewalSub and renewalTitle in that order. id holds the id of the most
   * recent lookup, so if renewalSub is missing, the exception names renewalSub and renewalTitle is
   * never looked up.
   */
  public static RenewalRowBinding bind(View rootView) {
    // Leaving the block early reports the id of the first missing view.
    int id;
    missingId: {
      id = R.id.renewalContent;
      TextView renewalContent = ViewBindings.findChildViewById(rootView, id);
      if (renewalContent == null) {
        break missingId;
      }

      id = R.id.renewalSub;
      TextView renewalSub = ViewBindings.findChildViewById(rootView, id);
      if (renewalSub == null) {
        break missingId;
      }

      id = R.id.renewalTitle;
      TextView renewalTitle = ViewBindings.findChildViewById(rootView, id);
      if (renewalTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new RenewalRowBinding((ConstraintLayout) rootView, renewalContent, renewalSub,
          renewalTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
