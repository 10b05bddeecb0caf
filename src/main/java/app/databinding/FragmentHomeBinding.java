/*
 * Binds a fragment's card and flow texts, its custom progress and renew views, a hint row, a list
 * with its refresh layout, and the included toolbar. bind checks thirteen ids in a fixed order
 * under the root and throws for the first that is absent, so a built instance holds every view.
 * inflate takes a parent for layout parameters and attaches the root to it only when asked.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cylenor.pianyichong.R;
import com.cylenor.weight.FlowProgressView;
import com.cylenor.weight.RenewHintView;

/**
 * Binding for R.layout.fragment_home: the card's data usage above the menu grid.
 */
public final class FragmentHomeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cardNumber;

  @NonNull
  public final TextView flowPercent;

  /**
   * A custom view; the typed lookup in bind throws ClassCastException if the view with this id is
   * of another class.
   */
  @NonNull
  public final FlowProgressView flowProgress;

  @NonNull
  public final LinearLayout hintContent;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final TextView overdueTime;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final RenewHintView renewHint;

  @NonNull
  public final TextView residueFlow;

  @NonNull
  public final TextView state;

  @NonNull
  public final TextView sumFlow;

  /**
   * Wraps the include whose id is toolbarLayout rather than a single view.
   */
  @NonNull
  public final ToolbarBinding toolbarLayout;

  /**
   * Parameters are positional and many share the type TextView, so swapping two arguments in the
   * call below compiles but binds the wrong views.
   */
  private FragmentHomeBinding(@NonNull LinearLayout rootView, @NonNull TextView cardNumber, @NonNull TextView flowPercent, @NonNull FlowProgressView flowProgress, @NonNull LinearLayout hintContent, @NonNull TextView hintText, @NonNull TextView overdueTime, @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout refreshLayout, @NonNull RenewHintView renewHint, @NonNull TextView residueFlow, @NonNull TextView state, @NonNull TextView sumFlow, @NonNull ToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.cardNumber = cardNumber;
    this.flowPercent = flowPercent;
    this.flowProgress = flowProgress;
    this.hintContent = hintContent;
    this.hintText = hintText;
    this.overdueTime = overdueTime;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.renewHint = renewHint;
    this.residueFlow = residueFlow;
    this.state = state;
    this.sumFlow = sumFlow;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the root given to bind, the same view inflate produced.
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; attaching is left to the next step so it
    // happens only when requested.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs whether or not the root was attached, so a missing view fails the same way in
    // both cases.
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Lookups run in this order, so with both hintText and state absent the exception names
      // hintText, the earlier one.
      id = R.id.cardNumber;
      TextView cardNumber = ViewBindings.findChildViewById(rootView, id);
      if (cardNumber == null) {
        break missingId;
      }

      id = R.id.flowPercent;
      TextView flowPercent = ViewBindings.findChildViewById(rootView, id);
      if (flowPercent == null) {
        break missingId;
      }

      id = R.id.flowProgress;
      FlowProgressView flowProgress = ViewBindings.findChildViewById(rootView, id);
      if (flowProgress == null) {
        break missingId;
      }

      id = R.id.hintContent;
      LinearLayout hintContent = ViewBindings.findChildViewById(rootView, id);
      if (hintContent == null) {
        break missingId;
      }

      id = R.id.hintText;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = R.id.overdueTime;
      TextView overdueTime = ViewBindings.findChildViewById(rootView, id);
      if (overdueTime == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.renewHint;
      RenewHintView renewHint = ViewBindings.findChildViewById(rootView, id);
      if (renewHint == null) {
        break missingId;
      }

      id = R.id.residueFlow;
      TextView residueFlow = ViewBindings.findChildViewById(rootView, id);
      if (residueFlow == null) {
        break missingId;
      }

      id = R.id.state;
      TextView state = ViewBindings.findChildViewById(rootView, id);
      if (state == null) {
        break missingId;
      }

      id = R.id.sumFlow;
      TextView sumFlow = ViewBindings.findChildViewById(rootView, id);
      if (sumFlow == null) {
        break missingId;
      }

      id = R.id.toolbarLayout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      // The include's root; ToolbarBinding.bind finds the toolbar's inner views within it.
      ToolbarBinding binding_toolbarLayout = ToolbarBinding.bind(toolbarLayout);

      // The root must be a LinearLayout; any other root type throws ClassCastException at this
      // cast.
      return new FragmentHomeBinding((LinearLayout) rootView, cardNumber, flowPercent, flowProgress, hintContent, hintText, overdueTime, recyclerView, refreshLayout, renewHint, residueFlow, state, sumFlow, binding_toolbarLayout);
    }
    // Reached only through a break, with id still holding the id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
