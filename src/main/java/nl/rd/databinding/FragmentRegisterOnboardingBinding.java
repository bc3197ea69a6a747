/*
 * Wraps the registration onboarding layout: an info text, a button, an already-member text and a
 * skip text under a LinearLayout root. inflate builds the layout and always delegates to bind.
 * bind resolves the four children in a fixed order and passes them to the private constructor. It
 * throws NullPointerException naming the first absent id, so a returned instance has every field
 * set.
 */
package nl.rd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import nl.rd.app.R;

public final class FragmentRegisterOnboardingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView infoText;

  @NonNull
  public final Button button;

  @NonNull
  public final TextView alreadyMember;

  @NonNull
  public final TextView onboardingSkip;

  private FragmentRegisterOnboardingBinding(@NonNull LinearLayout rootView, @NonNull TextView infoText, @NonNull Button button, @NonNull TextView alreadyMember, @NonNull TextView onboardingSkip) {
    this.rootView = rootView;
    this.infoText = infoText;
    this.button = button;
    this.alreadyMember = alreadyMember;
    this.onboardingSkip = onboardingSkip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRegisterOnboardingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRegisterOnboardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the explicit addView controls attaching and the root is
    // returned either way. A true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_register_onboarding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRegisterOnboardingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookup order is info_text, button, already_member, onboarding_skip, and each step overwrites
    // id first. For example, if only onboarding_skip is missing, three views are found and the
    // message names onboarding_skip.
    missingId: {
      id = R.id.info_text;
      TextView infoText = ViewBindings.findChildViewById(rootView, id);
      if (infoText == null) {
        break missingId;
      }

      id = R.id.button;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.already_member;
      TextView alreadyMember = ViewBindings.findChildViewById(rootView, id);
      if (alreadyMember == null) {
        break missingId;
      }

      id = R.id.onboarding_skip;
      TextView onboardingSkip = ViewBindings.findChildViewById(rootView, id);
      if (onboardingSkip == null) {
        break missingId;
      }

      // The LinearLayout cast runs only after all four lookups succeed; a root of another type
      // throws ClassCastException here.
      return new FragmentRegisterOnboardingBinding((LinearLayout) rootView, infoText, button, alreadyMember, onboardingSkip);
    }
    // The resource name, not the integer id, goes into the exception so the failing view can be
    // read directly from the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
