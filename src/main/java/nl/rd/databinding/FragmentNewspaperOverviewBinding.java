/*
 * Builds the newspaper overview screen's view tree, or wraps one that already exists, and keeps
 * typed references to its toolbar, swipe-refresh container, recycler view and a nested
 * ErrorBinding for the error area. The one-argument inflate delegates to the three-argument
 * inflate, which delegates to bind. bind looks up each required view in a fixed order. It then
 * either constructs the binding or throws, naming the first view it could not find.
 */
package nl.rd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.appbar.MaterialToolbar;
import nl.rd.app.R;
import ui.binding.ErrorBinding;

public final class FragmentNewspaperOverviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final SwipeRefreshLayout listContainer;

  @NonNull
  public final RecyclerView newspaperRecyclerView;

  /**
   * Holds the result of ErrorBinding.bind on the error_container view rather than the raw View.
   */
  @NonNull
  public final ErrorBinding errorContainer;

  private FragmentNewspaperOverviewBinding(@NonNull LinearLayout rootView, @NonNull MaterialToolbar toolbar, @NonNull SwipeRefreshLayout listContainer, @NonNull RecyclerView newspaperRecyclerView, @NonNull ErrorBinding errorContainer) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.listContainer = listContainer;
    this.newspaperRecyclerView = newspaperRecyclerView;
    this.errorContainer = errorContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewspaperOverviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attaching, so the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewspaperOverviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can create layout params for the root. Attaching is
    // always false here and is done by the addView call below when requested.
    View root = inflater.inflate(R.layout.fragment_newspaper_overview, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewspaperOverviewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each step assigns id before its lookup, so breaking out of this labeled block leaves id
    // holding the view that was not found.
    missingId: {
      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.list_container;
      SwipeRefreshLayout listContainer = ViewBindings.findChildViewById(rootView, id);
      if (listContainer == null) {
        break missingId;
      }

      id = R.id.newspaper_recycler_view;
      RecyclerView newspaperRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (newspaperRecyclerView == null) {
        break missingId;
      }

      id = R.id.error_container;
      View errorContainer = ViewBindings.findChildViewById(rootView, id);
      if (errorContainer == null) {
        break missingId;
      }
      // Reached only after the container lookup succeeded, so ErrorBinding.bind never receives
      // null here.
      ErrorBinding binding_errorContainer = ErrorBinding.bind(errorContainer);

      return new FragmentNewspaperOverviewBinding((LinearLayout) rootView, toolbar, listContainer, newspaperRecyclerView, binding_errorContainer);
    }
    // For example, if no R.id.list_container view exists, the block breaks with id still set to
    // it, and the exception message ends with its resource name in the form
    // package:id/list_container.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
