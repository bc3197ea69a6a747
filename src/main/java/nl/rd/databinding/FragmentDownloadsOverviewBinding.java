/*
 * Wraps the fragment_downloads_overview layout: a LinearLayout root with two MaterialToolbars, a
 * title TextView, a SwipeRefreshLayout, a RecyclerView and a nested error view. inflate builds the
 * tree and hands it to bind. bind resolves the six IDs in order and wraps the error view in
 * ErrorBinding before building the instance. Any missing view stops the lookups and becomes a
 * NullPointerException that names it.
 */
package nl.rd.databinding;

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
import com.google.android.material.appbar.MaterialToolbar;
import nl.rd.app.R;
import ui.binding.ErrorBinding;

public final class FragmentDownloadsOverviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final MaterialToolbar contextualToolbar;

  @NonNull
  public final TextView contextualToolbarTitle;

  @NonNull
  public final SwipeRefreshLayout listContainer;

  @NonNull
  public final RecyclerView recycler;

  /**
   * Holds the ErrorBinding that bind builds from the error_container view, rather than the view
   * itself.
   */
  @NonNull
  public final ErrorBinding errorContainer;

  private FragmentDownloadsOverviewBinding(@NonNull LinearLayout rootView, @NonNull MaterialToolbar toolbar, @NonNull MaterialToolbar contextualToolbar, @NonNull TextView contextualToolbarTitle, @NonNull SwipeRefreshLayout listContainer, @NonNull RecyclerView recycler, @NonNull ErrorBinding errorContainer) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.contextualToolbar = contextualToolbar;
    this.contextualToolbarTitle = contextualToolbarTitle;
    this.listContainer = listContainer;
    this.recycler = recycler;
    this.errorContainer = errorContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDownloadsOverviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDownloadsOverviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; parent only informs the layout params, and addView runs below when
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_downloads_overview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDownloadsOverviewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // contextual_toolbar is looked up separately from toolbar and both must exist; a tree that
      // has toolbar but lacks this one fails here, with contextual_toolbar in the message.
      id = R.id.contextual_toolbar;
      MaterialToolbar contextualToolbar = ViewBindings.findChildViewById(rootView, id);
      if (contextualToolbar == null) {
        break missingId;
      }

      id = R.id.contextual_toolbar_title;
      TextView contextualToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (contextualToolbarTitle == null) {
        break missingId;
      }

      id = R.id.list_container;
      SwipeRefreshLayout listContainer = ViewBindings.findChildViewById(rootView, id);
      if (listContainer == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.error_container;
      // Found as a plain View because only its presence is checked here; it is then handed to
      // ErrorBinding.bind below.
      View errorContainer = ViewBindings.findChildViewById(rootView, id);
      if (errorContainer == null) {
        break missingId;
      }
      // The nested binding is made only after all six lookups succeed, so a missing error
      // container is reported as error_container before ErrorBinding.bind is reached.
      ErrorBinding binding_errorContainer = ErrorBinding.bind(errorContainer);

      return new FragmentDownloadsOverviewBinding((LinearLayout) rootView, toolbar, contextualToolbar, contextualToolbarTitle, listContainer, recycler, binding_errorContainer);
    }
    // For example, if list_container is absent, the first three views are found, recycler and
    // error_container are never searched, and the message names list_container.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
