/*
 * Wraps tag_header_related_title, whose root is a single TextView. The binding is just that view,
 * with no child lookups.
 */
package nl.rd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import nl.rd.app.R;

public final class TagHeaderRelatedTitleBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private TagHeaderRelatedTitleBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static TagHeaderRelatedTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TagHeaderRelatedTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.tag_header_related_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TagHeaderRelatedTitleBinding bind(@NonNull View rootView) {
    // A null from a Java caller is rejected here, since the annotation is not checked at runtime.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // The cast throws ClassCastException if the given root is not a TextView.
    return new TagHeaderRelatedTitleBinding((TextView) rootView);
  }
}
