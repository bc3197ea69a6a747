/*
 * Wraps the tag_header_divider layout, whose root is the entire view, so there are no child
 * lookups. TeaserHeaderTagBinding binds two separate includes with this class.
 */
package nl.rd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import nl.rd.app.R;

public final class TagHeaderDividerBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private TagHeaderDividerBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static TagHeaderDividerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TagHeaderDividerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.tag_header_divider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TagHeaderDividerBinding bind(@NonNull View rootView) {
    // The @NonNull annotation is not enforced at runtime, so a null from a Java caller is rejected
    // here with the parameter name as the message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new TagHeaderDividerBinding((View) rootView);
  }
}
