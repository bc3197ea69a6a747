/*
 * Wraps the teaser actions layout: three TextViews for share, bookmark and delete bookmark under a
 * LinearLayout root. Callers either inflate the layout or bind an existing view, and inflate
 * always delegates to bind. bind resolves the three views in order and throws NullPointerException
 * naming the first absent id, so a returned instance has all fields set.
 */
package nl.rd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import nl.rd.app.R;

public final class FragmentTeaserActionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView share;

  /**
   * bookmark and deleteBookmark are separate required views; bind needs both ids in the layout,
   * whichever one callers show.
   */
  @NonNull
  public final TextView bookmark;

  @NonNull
  public final TextView deleteBookmark;

  private FragmentTeaserActionsBinding(@NonNull LinearLayout rootView, @NonNull TextView share, @NonNull TextView bookmark, @NonNull TextView deleteBookmark) {
    this.rootView = rootView;
    this.share = share;
    this.bookmark = bookmark;
    this.deleteBookmark = deleteBookmark;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTeaserActionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTeaserActionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is always this layout, and attaching happens
    // through the addView below. parent must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_teaser_actions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTeaserActionsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Order is share, bookmark, delete_bookmark, and id is overwritten before each lookup. If
    // delete_bookmark is missing, share and bookmark are found and the exception names
    // delete_bookmark.
    missingId: {
      id = R.id.share;
      TextView share = ViewBindings.findChildViewById(rootView, id);
      if (share == null) {
        break missingId;
      }

      id = R.id.bookmark;
      TextView bookmark = ViewBindings.findChildViewById(rootView, id);
      if (bookmark == null) {
        break missingId;
      }

      id = R.id.delete_bookmark;
      TextView deleteBookmark = ViewBindings.findChildViewById(rootView, id);
      if (deleteBookmark == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all three lookups succeed; another root type
      // throws ClassCastException.
      return new FragmentTeaserActionsBinding((LinearLayout) rootView, share, bookmark, deleteBookmark);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
