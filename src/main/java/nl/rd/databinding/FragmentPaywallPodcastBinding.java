/*
 * Builds or wraps the podcast paywall layout with a toolbar, title and body text, a button title,
 * a PaywallButtonsView and a disclaimer text view, all required. The inflate overloads pass the
 * inflated root to bind. bind finds the six views in order and constructs the binding only if
 * every one of them is present.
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
import com.google.android.material.appbar.MaterialToolbar;
import nl.rd.app.R;
import nl.rd.ui.common.PaywallButtonsView;

public final class FragmentPaywallPodcastBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView body;

  @NonNull
  public final TextView buttonTitle;

  @NonNull
  public final PaywallButtonsView actions;

  @NonNull
  public final TextView buttonDisclaimer;

  /**
   * Private, so instances come only from bind, which guarantees that every argument is non-null.
   */
  private FragmentPaywallPodcastBinding(@NonNull LinearLayout rootView, @NonNull MaterialToolbar toolbar,
      @NonNull TextView title, @NonNull TextView body, @NonNull TextView buttonTitle,
      @NonNull PaywallButtonsView actions, @NonNull TextView buttonDisclaimer) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.title = title;
    this.body = body;
    this.buttonTitle = buttonTitle;
    this.actions = actions;
    this.buttonDisclaimer = buttonDisclaimer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPaywallPodcastBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPaywallPodcastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against the parent without attaching. The addView call below attaches the root when
    // asked and requires a non-null parent then.
    View root = inflater.inflate(R.layout.fragment_paywall_podcast, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPaywallPodcastBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The lookup order toolbar, title, body, button_title, actions, button_disclaimer determines
    // which missing view is named.
    missingId: {
      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.body;
      TextView body = ViewBindings.findChildViewById(rootView, id);
      if (body == null) {
        break missingId;
      }

      id = R.id.button_title;
      TextView buttonTitle = ViewBindings.findChildViewById(rootView, id);
      if (buttonTitle == null) {
        break missingId;
      }

      id = R.id.actions;
      // A non-PaywallButtonsView with this id throws ClassCastException on assignment rather than
      // breaking out.
      PaywallButtonsView actions = ViewBindings.findChildViewById(rootView, id);
      if (actions == null) {
        break missingId;
      }

      id = R.id.button_disclaimer;
      TextView buttonDisclaimer = ViewBindings.findChildViewById(rootView, id);
      if (buttonDisclaimer == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new FragmentPaywallPodcastBinding((LinearLayout) rootView, toolbar, title, body, buttonTitle, actions,
          buttonDisclaimer);
    }
    // For example, if only the disclaimer is missing, the first five lookups succeed, id ends as
    // R.id.button_disclaimer, and its resource name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
