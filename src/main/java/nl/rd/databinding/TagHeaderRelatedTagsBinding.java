/*
 * Binds tag_header_related_tags: a ConstraintLayout container and a Flow helper inside a
 * FrameLayout root. inflate builds the views and passes the root to bind. bind finds both children
 * by id and throws a NullPointerException naming the first one missing. TeaserHeaderTagBinding
 * binds its related_tags include through this class.
 */
package nl.rd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import nl.rd.app.R;

public final class TagHeaderRelatedTagsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final Flow flow;

  private TagHeaderRelatedTagsBinding(@NonNull FrameLayout rootView, @NonNull ConstraintLayout container, @NonNull Flow flow) {
    this.rootView = rootView;
    this.container = container;
    this.flow = flow;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TagHeaderRelatedTagsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TagHeaderRelatedTagsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.tag_header_related_tags, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TagHeaderRelatedTagsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // Both views are searched for from the root, not from inside container, and container is
      // checked first.
      id = R.id.container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.flow;
      Flow flow = ViewBindings.findChildViewById(rootView, id);
      if (flow == null) {
        break missingId;
      }

      // The FrameLayout cast fails with ClassCastException if bind is given a root of another
      // type.
      return new TagHeaderRelatedTagsBinding((FrameLayout) rootView, container, flow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
