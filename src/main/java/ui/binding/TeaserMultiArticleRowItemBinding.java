/*
 * Binds a multi-article teaser row: a LinearLayout root with label, title and description text
 * views and podcast and more image buttons. It uses the same ids as the first item's binding,
 * minus that item's image and media views. inflate builds the layout and passes the root to bind,
 * which finds the five children by id in that order. bind then builds the binding through the
 * private constructor, or throws a NullPointerException naming the first id it could not find.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import nl.rd.app.R;

public final class TeaserMultiArticleRowItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView label;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView description;

  @NonNull
  public final ImageButton podcastButton;

  @NonNull
  public final ImageButton moreButton;

  private TeaserMultiArticleRowItemBinding(@NonNull LinearLayout rootView, @NonNull TextView label, @NonNull TextView title, @NonNull TextView description, @NonNull ImageButton podcastButton, @NonNull ImageButton moreButton) {
    this.rootView = rootView;
    this.label = label;
    this.title = title;
    this.description = description;
    this.podcastButton = podcastButton;
    this.moreButton = moreButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TeaserMultiArticleRowItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TeaserMultiArticleRowItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false applies its layout params without attaching. The root
    // is added below only on request, and a null parent then throws.
    View root = inflater.inflate(R.layout.teaser_multi_article_row_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TeaserMultiArticleRowItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The order of lookups decides the error: a row lacking both description and more button
    // reports the description id, because the more button is never looked up.
    missingId: {
      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.podcast_button;
      ImageButton podcastButton = ViewBindings.findChildViewById(rootView, id);
      if (podcastButton == null) {
        break missingId;
      }

      id = R.id.more_button;
      ImageButton moreButton = ViewBindings.findChildViewById(rootView, id);
      if (moreButton == null) {
        break missingId;
      }

      // All five views were found here. The cast requires a LinearLayout root and otherwise throws
      // ClassCastException.
      return new TeaserMultiArticleRowItemBinding((LinearLayout) rootView, label, title, description, podcastButton, moreButton);
    }
    // The resource name of the last id tried becomes the exception text, naming the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
