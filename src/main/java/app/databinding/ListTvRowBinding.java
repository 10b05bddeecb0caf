/*
 * Wraps the row_list_tv layout, whose LinearLayout root holds one TextView exposed as listText.
 * inflate builds the view, adds it to the parent only on request, and then delegates to bind.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cylenor.pianyichong.R;

public final class ListTvRowBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView listText;

  private ListTvRowBinding(LinearLayout rootView, TextView listText) {
    this.rootView = rootView;
    this.listText = listText;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ListTvRowBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.row_list_tv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ListTvRowBinding bind(View rootView) {
    // With one lookup, the failing id is always listTv, so it is named directly in the message
    // without being tracked in a variable.
    TextView listText = ViewBindings.findChildViewById(rootView, R.id.listTv);
    if (listText == null) {
      throw new NullPointerException(("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(R.id.listTv))));
    }

    // Throws ClassCastException if the inflated root is not a LinearLayout.
    return new ListTvRowBinding((LinearLayout) rootView, listText);
  }
}
