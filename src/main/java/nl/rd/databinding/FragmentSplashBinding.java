/*
 * Wraps the splash layout: a Lottie animation view, an error container and two buttons, retry and
 * open downloads, under a LinearLayout root. inflate creates the view and hands it to bind. bind
 * finds the four children in order and returns an instance only when all exist, throwing
 * NullPointerException with the missing id's name otherwise. Holding the error container and both
 * buttons as separate fields lets callers reach each of them directly.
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
import com.airbnb.lottie.LottieAnimationView;
import nl.rd.app.R;

public final class FragmentSplashBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LottieAnimationView logoAnimation;

  /**
   * The error container is exposed as a LinearLayout, so callers can act on it as a whole,
   * separately from the two button fields.
   */
  @NonNull
  public final LinearLayout errorContainer;

  @NonNull
  public final Button retryButton;

  @NonNull
  public final Button openDownloadsButton;

  private FragmentSplashBinding(@NonNull LinearLayout rootView, @NonNull LottieAnimationView logoAnimation, @NonNull LinearLayout errorContainer, @NonNull Button retryButton, @NonNull Button openDownloadsButton) {
    this.rootView = rootView;
    this.logoAnimation = logoAnimation;
    this.errorContainer = errorContainer;
    this.retryButton = retryButton;
    this.openDownloadsButton = openDownloadsButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the return value is always the splash root, and the addView below
    // attaches it only on request. parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSplashBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run logo_animation, error_container, retry_button, open_downloads_button, with id
    // updated before each. If retry_button is absent, the first two are found,
    // open_downloads_button is not searched, and the message names retry_button.
    missingId: {
      id = R.id.logo_animation;
      LottieAnimationView logoAnimation = ViewBindings.findChildViewById(rootView, id);
      if (logoAnimation == null) {
        break missingId;
      }

      id = R.id.error_container;
      LinearLayout errorContainer = ViewBindings.findChildViewById(rootView, id);
      if (errorContainer == null) {
        break missingId;
      }

      id = R.id.retry_button;
      Button retryButton = ViewBindings.findChildViewById(rootView, id);
      if (retryButton == null) {
        break missingId;
      }

      id = R.id.open_downloads_button;
      Button openDownloadsButton = ViewBindings.findChildViewById(rootView, id);
      if (openDownloadsButton == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after the four children are found; a root of another
      // type throws ClassCastException.
      return new FragmentSplashBinding((LinearLayout) rootView, logoAnimation, errorContainer, retryButton, openDownloadsButton);
    }
    // Converting id with getResourceName makes the thrown message name the view entry instead of
    // an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
