/*
 * Gives typed access to the views of the fragment_category layout: a LinearLayout root with a
 * MaterialToolbar, a title TextView and a FragmentContainerView. Both inflate overloads build the
 * tree and pass it to bind, which resolves each child by ID before calling the private
 * constructor. A caller that already has an inflated tree can call bind directly.
 */
package nl.rd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.appbar.MaterialToolbar;
import nl.rd.app.R;

public final class FragmentCategoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final FragmentContainerView categoryTeaserListFragmentContainer;

  private FragmentCategoryBinding(@NonNull LinearLayout rootView, @NonNull MaterialToolbar toolbar, @NonNull TextView toolbarTitle, @NonNull FragmentContainerView categoryTeaserListFragmentContainer) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
    this.categoryTeaserListFragmentContainer = categoryTeaserListFragmentContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so parent only supplies layout params; the view is added by
    // hand below when attachToParent is true, and in that case parent must not be null.
    View root = inflater.inflate(R.layout.fragment_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCategoryBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // id is set before each lookup, so a break leaves it naming the first view not found, and
      // the later lookups are skipped.
      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.category_teaser_list_fragment_container;
      FragmentContainerView categoryTeaserListFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (categoryTeaserListFragmentContainer == null) {
        break missingId;
      }

      // The cast requires the root of the tree to be a LinearLayout, or a ClassCastException is
      // thrown.
      return new FragmentCategoryBinding((LinearLayout) rootView, toolbar, toolbarTitle, categoryTeaserListFragmentContainer);
    }
    // Reached only through a break; if just the container is missing, the message carries the
    // resource name of category_teaser_list_fragment_container.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
