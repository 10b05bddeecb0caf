/*
 * Binds the row_news layout and exposes three TextViews: newsSubmit, newsTime and newsTitle.
 * inflate creates the row, optionally adds it to the given parent, and passes it to bind. bind
 * requires all three ids to be present and otherwise throws a NullPointerException that names the
 * first id it could not find.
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

public final class NewsRowBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final TextView newsSubmit;

  public final TextView newsTime;

  public final TextView newsTitle;

  private NewsRowBinding(ConstraintLayout rootView, TextView newsSubmit, TextView newsTime,
      TextView newsTitle) {
    this.rootView = rootView;
    this.newsSubmit = newsSubmit;
    this.newsTime = newsTime;
    this.newsTitle = newsTitle;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static NewsRowBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.row_news, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks newsSubmit, newsTime and newsTitle in that order and stops at the first one that is
   * absent. getResourceName turns the numeric id held at that point back into its resource name
   * for the exception text.
   */
  public static NewsRowBinding bind(View rootView) {
    // Leaving the block early reports the id of the first missing view.
    int id;
    missingId: {
      id = R.id.newsSubmit;
      TextView newsSubmit = ViewBindings.findChildViewById(rootView, id);
      if (newsSubmit == null) {
        break missingId;
      }

      id = R.id.newsTime;
      TextView newsTime = ViewBindings.findChildViewById(rootView, id);
      if (newsTime == null) {
        break missingId;
      }

      id = R.id.newsTitle;
      TextView newsTitle = ViewBindings.findChildViewById(rootView, id);
      if (newsTitle == null) {
        break missingId;
      }

      // Only reached after all three lookups returned views, so the fields of the returned binding
      // are all non-null.
      return new NewsRowBinding((ConstraintLayout) rootView, newsSubmit, newsTime, newsTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
