/*
 * Wraps the teaser list layout, a FrameLayout root holding a SwipeRefreshLayout, a RecyclerView
 * and an included error view. inflate builds the layout and always ends in bind. bind finds the
 * refresh layout and the list directly. It finds the error container as a plain View and passes it
 * to ErrorBinding.bind, keeping only the returned object. Any missing id stops the bind with
 * NullPointerException naming that id.
 */
package nl.rd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import nl.rd.app.R;
import ui.binding.ErrorBinding;

public final class FragmentTeaserListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SwipeRefreshLayout refresh;

  @NonNull
  public final RecyclerView teaserRecyclerView;

  /**
   * Holds the object returned by ErrorBinding.bind for the error_container view, not the view
   * itself.
   */
  @NonNull
  public final ErrorBinding errorContainer;

  private FragmentTeaserListBinding(@NonNull FrameLayout rootView, @NonNull SwipeRefreshLayout refresh, @NonNull RecyclerView teaserRecyclerView, @NonNull ErrorBinding errorContainer) {
    this.rootView = rootView;
    this.refresh = refresh;
    this.teaserRecyclerView = teaserRecyclerView;
    this.errorContainer = errorContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTeaserListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTeaserListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and then calling addView keeps the FrameLayout root as the
    // return value. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_teaser_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTeaserListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Order is refresh, teaser_recycler_view, error_container. For example, if error_container is
    // absent, the first two are found, ErrorBinding.bind never runs, and the message names
    // error_container.
    missingId: {
      id = R.id.refresh;
      SwipeRefreshLayout refresh = ViewBindings.findChildViewById(rootView, id);
      if (refresh == null) {
        break missingId;
      }

      id = R.id.teaser_recycler_view;
      RecyclerView teaserRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (teaserRecyclerView == null) {
        break missingId;
      }

      id = R.id.error_container;
      // Typed as a plain View because it is passed on to ErrorBinding.bind rather than stored.
      View errorContainer = ViewBindings.findChildViewById(rootView, id);
      if (errorContainer == null) {
        break missingId;
      }
      // The nested bind runs only once the container exists. No field of this class keeps the raw
      // container View.
      ErrorBinding binding_errorContainer = ErrorBinding.bind(errorContainer);

      // The FrameLayout cast comes last; a root of another type throws ClassCastException after
      // all lookups have run.
      return new FragmentTeaserListBinding((FrameLayout) rootView, refresh, teaserRecyclerView, binding_errorContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
