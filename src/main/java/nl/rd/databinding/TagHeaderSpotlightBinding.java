/*
 * Binds tag_header_spotlight, a LinearLayout root holding one RecyclerView. inflate builds the
 * views and hands the root to bind, and TeaserHeaderTagBinding calls bind directly for its
 * spotlight include. The binding exists only if the RecyclerView is found. Otherwise bind throws a
 * NullPointerException carrying that view's resource name.
 */
package nl.rd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import nl.rd.app.R;

public final class TagHeaderSpotlightBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView spotlightArticlesRecyclerView;

  private TagHeaderSpotlightBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView spotlightArticlesRecyclerView) {
    this.rootView = rootView;
    this.spotlightArticlesRecyclerView = spotlightArticlesRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TagHeaderSpotlightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TagHeaderSpotlightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.tag_header_spotlight, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TagHeaderSpotlightBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // With a single child the labeled block has one exit, so any failure here names
      // spotlight_articles_recycler_view.
      id = R.id.spotlight_articles_recycler_view;
      RecyclerView spotlightArticlesRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (spotlightArticlesRecyclerView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new TagHeaderSpotlightBinding((LinearLayout) rootView, spotlightArticlesRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
