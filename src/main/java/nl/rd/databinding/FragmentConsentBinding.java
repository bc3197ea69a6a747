/*
 * Binds the views of the fragment_consent layout, a FrameLayout root with a content TextView and
 * two Buttons, to final fields. inflate creates the tree and hands it to bind. bind searches for
 * each view by ID in a fixed order and builds the binding only when all three are present,
 * throwing otherwise.
 */
package nl.rd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import nl.rd.app.R;

public final class FragmentConsentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView content;

  @NonNull
  public final Button acceptAllButton;

  @NonNull
  public final Button acceptAnalyticsButton;

  private FragmentConsentBinding(@NonNull FrameLayout rootView, @NonNull TextView content, @NonNull Button acceptAllButton, @NonNull Button acceptAnalyticsButton) {
    this.rootView = rootView;
    this.content = content;
    this.acceptAllButton = acceptAllButton;
    this.acceptAnalyticsButton = acceptAnalyticsButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentConsentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root comes back unattached and without layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentConsentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching; parent, when given, still shapes the layout
    // params, and the add below runs only on request.
    View root = inflater.inflate(R.layout.fragment_consent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentConsentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // The lookups run content, accept_all_button, then accept_analytics_button; id holds the ID
      // being sought, so the exception names the first missing one.
      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.accept_all_button;
      Button acceptAllButton = ViewBindings.findChildViewById(rootView, id);
      if (acceptAllButton == null) {
        break missingId;
      }

      id = R.id.accept_analytics_button;
      Button acceptAnalyticsButton = ViewBindings.findChildViewById(rootView, id);
      if (acceptAnalyticsButton == null) {
        break missingId;
      }

      // The cast assumes a FrameLayout root; a different root type fails with a
      // ClassCastException.
      return new FragmentConsentBinding((FrameLayout) rootView, content, acceptAllButton, acceptAnalyticsButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
