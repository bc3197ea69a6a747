/*
 * Wraps the Sunday screen layout: a toolbar, a LinearLayout used as a link container, and a back
 * button under a LinearLayout root. inflate builds the layout and always ends in bind. bind
 * resolves the three children in order and calls the private constructor only when all are
 * present; otherwise it throws NullPointerException naming the first missing id.
 */
package nl.rd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.appbar.MaterialToolbar;
import nl.rd.app.R;

public final class FragmentSundayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * linkContainer is typed as LinearLayout, so callers can add child views to it directly.
   */
  @NonNull
  public final LinearLayout linkContainer;

  @NonNull
  public final Button back;

  private FragmentSundayBinding(@NonNull LinearLayout rootView, @NonNull MaterialToolbar toolbar, @NonNull LinearLayout linkContainer, @NonNull Button back) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.linkContainer = linkContainer;
    this.back = back;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSundayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSundayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view the layout root, and the explicit addView
    // attaches it when requested. A null parent with attachToParent true fails there.
    View root = inflater.inflate(R.layout.fragment_sunday, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSundayBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Order is toolbar, link_container, back. For example, a layout lacking both link_container
    // and back reports only link_container, because the search stops at the first gap.
    missingId: {
      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.link_container;
      LinearLayout linkContainer = ViewBindings.findChildViewById(rootView, id);
      if (linkContainer == null) {
        break missingId;
      }

      id = R.id.back;
      Button back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      // The LinearLayout cast runs after all three lookups; any other root type throws
      // ClassCastException at this point.
      return new FragmentSundayBinding((LinearLayout) rootView, toolbar, linkContainer, back);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
