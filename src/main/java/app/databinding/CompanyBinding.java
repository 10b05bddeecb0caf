/*
 * Wraps an inflated company-screen layout and holds direct references to its two text views and to
 * a nested toolbar binding. Callers either inflate the layout through inflate, which always ends
 * in bind, or hand an already inflated root to bind. bind looks up each required child in a fixed
 * order and binds the toolbar subtree through ToolbarBinding.bind. Only after that does it build
 * the instance, and any missing child aborts with an exception naming its id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.cylenor.pianyichong.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CompanyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView companyContent;

  @NonNull
  public final TextView companyTitle;

  @NonNull
  public final ToolbarBinding toolbar;

  /**
   * Private, so instances come only from bind after every lookup has succeeded.
   */
  private CompanyBinding(@NonNull ConstraintLayout rootView, @NonNull TextView companyContent,
      @NonNull TextView companyTitle, @NonNull ToolbarBinding toolbar) {
    this.rootView = rootView;
    this.companyContent = companyContent;
    this.companyTitle = companyTitle;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CompanyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CompanyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and adding the view afterwards keeps root pointing at the inflated view
    // itself, since inflating with attach set would return the parent instead. When attachToParent
    // is true, parent must not be null.
    View root = inflater.inflate(R.layout.activity_company, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CompanyBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.companyContent;
      TextView companyContent = ViewBindings.findChildViewById(rootView, id);
      if (companyContent == null) {
        break missingId;
      }

      id = R.id.companyTitle;
      TextView companyTitle = ViewBindings.findChildViewById(rootView, id);
      if (companyTitle == null) {
        break missingId;
      }

      id = R.id.toolbarLayout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      // ToolbarBinding.bind casts this view to Toolbar and checks its own children, so a missing
      // toolbar child throws from there with that child's id rather than toolbarLayout.
      ToolbarBinding toolbar = ToolbarBinding.bind(toolbarLayout);

      // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new CompanyBinding((ConstraintLayout) rootView, companyContent, companyTitle, toolbar);
    }
    // getResourceName yields the package:type/entry form, so the message ends in id/companyTitle
    // when companyTitle is the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
