/*
 * Builds or wraps the onboarding layout with a ViewPager2, a TabLayout and previous, next and
 * success buttons, all required. The inflate overloads lead to bind, which finds the five views in
 * a fixed order. bind returns a binding only when every view is present and the root is a
 * LinearLayout, and otherwise throws.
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
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.tabs.TabLayout;
import nl.rd.app.R;

public final class FragmentOnboardingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ViewPager2 pager;

  @NonNull
  public final TabLayout indicator;

  @NonNull
  public final Button previousButton;

  @NonNull
  public final Button nextButton;

  @NonNull
  public final Button successButton;

  private FragmentOnboardingBinding(@NonNull LinearLayout rootView, @NonNull ViewPager2 pager, @NonNull TabLayout indicator, @NonNull Button previousButton, @NonNull Button nextButton, @NonNull Button successButton) {
    this.rootView = rootView;
    this.pager = pager;
    this.indicator = indicator;
    this.previousButton = previousButton;
    this.nextButton = nextButton;
    this.successButton = successButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnboardingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnboardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params for the root. Attaching happens separately below, so
    // inflate never attaches the view itself.
    View root = inflater.inflate(R.layout.fragment_onboarding, parent, false);
    // A true flag with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnboardingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The order pager, indicator, previous_button, next_button, success_button decides which
    // missing view gets reported first.
    missingId: {
      id = R.id.pager;
      ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.indicator;
      TabLayout indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.previous_button;
      // A view with this id that is not a Button throws ClassCastException on assignment instead
      // of breaking out.
      Button previousButton = ViewBindings.findChildViewById(rootView, id);
      if (previousButton == null) {
        break missingId;
      }

      id = R.id.next_button;
      Button nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.success_button;
      Button successButton = ViewBindings.findChildViewById(rootView, id);
      if (successButton == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new FragmentOnboardingBinding((LinearLayout) rootView, pager, indicator, previousButton, nextButton, successButton);
    }
    // For example, with four of the five views present and success_button absent, id equals
    // R.id.success_button and the message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
