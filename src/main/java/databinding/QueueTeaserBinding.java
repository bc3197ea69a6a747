/*
 * Binds queue_teaser, a LinearLayout with an image and label, title and description TextViews.
 * inflate creates the tree and passes it to bind. bind fetches the four children by ID in that
 * order and returns a binding only if all four are found; otherwise it throws, naming the first
 * one that was absent.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import nl.rd.app.R;

public final class QueueTeaserBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView label;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView description;

  /**
   * The constructor is private, so instances come only from bind, with every view already checked
   * to be non-null.
   */
  private QueueTeaserBinding(@NonNull LinearLayout rootView, @NonNull ImageView image, @NonNull TextView label, @NonNull TextView title, @NonNull TextView description) {
    this.rootView = rootView;
    this.image = image;
    this.label = label;
    this.title = title;
    this.description = description;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QueueTeaserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QueueTeaserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params; when attachToParent is true it must be non-null, since
    // the view is added to it directly.
    View root = inflater.inflate(R.layout.queue_teaser, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QueueTeaserBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is updated before each search, so a null result breaks out with the failing ID. If label
    // is missing, for example, the image is found, id is R.id.label at the break, and title and
    // description are not searched.
    missingId: {
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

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

      // The cast assumes the layout's top element is a LinearLayout.
      return new QueueTeaserBinding((LinearLayout) rootView, image, label, title, description);
    }
    // The exception names the view in package:id/name form, for example nl.rd.app:id/description,
    // rather than as a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
