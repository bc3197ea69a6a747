/*
 * Builds or wraps the full player layout, with playback controls, a seek slider, elapsed and
 * remaining time, artwork and text views, under a ConstraintLayout root. Two views are optional:
 * the mini player container, bound through FragmentMiniPlayerBinding, and the about label. Their
 * fields may be null, while every other view must exist. The inflate overloads lead to bind, which
 * looks up all views in a fixed order, skips the null check for the two optional ones, and throws
 * on the first missing required view.
 */
package nl.rd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.slider.Slider;
import nl.rd.app.R;
import ui.binding.FragmentMiniPlayerBinding;

public final class FragmentPlayerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Null when the inflated layout has no mini_player view. Callers must check for null before
   * using it.
   */
  @Nullable
  public final FragmentMiniPlayerBinding miniPlayer;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final NestedScrollView scrollableContent;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView description;

  @NonNull
  public final Slider playbackProgress;

  @NonNull
  public final TextView timeElapsed;

  @NonNull
  public final TextView timeRemaining;

  @NonNull
  public final FrameLayout playPauseButtonContainer;

  @NonNull
  public final ImageButton playPauseButton;

  @NonNull
  public final ImageButton rewindButton;

  @NonNull
  public final ImageButton forwardButton;

  @NonNull
  public final ImageButton moreButton;

  /**
   * Null when the layout has no about_label view, unlike aboutText, which is required.
   */
  @Nullable
  public final TextView aboutLabel;

  @NonNull
  public final TextView aboutText;

  private FragmentPlayerBinding(@NonNull ConstraintLayout rootView, @Nullable FragmentMiniPlayerBinding miniPlayer, @NonNull ImageButton closeButton, @NonNull NestedScrollView scrollableContent, @NonNull ImageView image, @NonNull TextView title, @NonNull TextView description, @NonNull Slider playbackProgress, @NonNull TextView timeElapsed, @NonNull TextView timeRemaining, @NonNull FrameLayout playPauseButtonContainer, @NonNull ImageButton playPauseButton, @NonNull ImageButton rewindButton, @NonNull ImageButton forwardButton, @NonNull ImageButton moreButton, @Nullable TextView aboutLabel, @NonNull TextView aboutText) {
    this.rootView = rootView;
    this.miniPlayer = miniPlayer;
    this.closeButton = closeButton;
    this.scrollableContent = scrollableContent;
    this.image = image;
    this.title = title;
    this.description = description;
    this.playbackProgress = playbackProgress;
    this.timeElapsed = timeElapsed;
    this.timeRemaining = timeRemaining;
    this.playPauseButtonContainer = playPauseButtonContainer;
    this.playPauseButton = playPauseButton;
    this.rewindButton = rewindButton;
    this.forwardButton = forwardButton;
    this.moreButton = moreButton;
    this.aboutLabel = aboutLabel;
    this.aboutText = aboutText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. The root is attached by addView below when
    // attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPlayerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is set before each lookup, so on a break it names the missing required view. The optional
    // lookups also set id but are always followed by another assignment before any break.
    missingId: {
      id = R.id.mini_player;
      View miniPlayer = ViewBindings.findChildViewById(rootView, id);
      // A missing mini_player does not break out. The nested binding is created only when the
      // container view exists, so FragmentMiniPlayerBinding.bind is never given null.
      FragmentMiniPlayerBinding binding_miniPlayer = miniPlayer != null ? FragmentMiniPlayerBinding.bind(miniPlayer) : null;

      // This reassignment also replaces R.id.mini_player, so an absent optional view is never
      // reported.
      id = R.id.close_button;
      ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.scrollable_content;
      NestedScrollView scrollableContent = ViewBindings.findChildViewById(rootView, id);
      if (scrollableContent == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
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

      id = R.id.playback_progress;
      // The assignment casts to Slider, so a view with this id of another class throws
      // ClassCastException rather than breaking out.
      Slider playbackProgress = ViewBindings.findChildViewById(rootView, id);
      if (playbackProgress == null) {
        break missingId;
      }

      id = R.id.time_elapsed;
      TextView timeElapsed = ViewBindings.findChildViewById(rootView, id);
      if (timeElapsed == null) {
        break missingId;
      }

      id = R.id.time_remaining;
      TextView timeRemaining = ViewBindings.findChildViewById(rootView, id);
      if (timeRemaining == null) {
        break missingId;
      }

      id = R.id.play_pause_button_container;
      FrameLayout playPauseButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (playPauseButtonContainer == null) {
        break missingId;
      }

      // The button and its container are checked separately, so both ids must be present in the
      // layout.
      id = R.id.play_pause_button;
      ImageButton playPauseButton = ViewBindings.findChildViewById(rootView, id);
      if (playPauseButton == null) {
        break missingId;
      }

      id = R.id.rewind_button;
      ImageButton rewindButton = ViewBindings.findChildViewById(rootView, id);
      if (rewindButton == null) {
        break missingId;
      }

      id = R.id.forward_button;
      ImageButton forwardButton = ViewBindings.findChildViewById(rootView, id);
      if (forwardButton == null) {
        break missingId;
      }

      id = R.id.more_button;
      ImageButton moreButton = ViewBindings.findChildViewById(rootView, id);
      if (moreButton == null) {
        break missingId;
      }

      id = R.id.about_label;
      // No null check here, so a missing about_label simply yields a null field.
      TextView aboutLabel = ViewBindings.findChildViewById(rootView, id);

      // Overwrites the about_label id. If about_text is missing, the message names about_text, not
      // the optional label.
      id = R.id.about_text;
      TextView aboutText = ViewBindings.findChildViewById(rootView, id);
      if (aboutText == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout. The two optional
      // arguments may be null.
      return new FragmentPlayerBinding((ConstraintLayout) rootView, binding_miniPlayer, closeButton, scrollableContent, image, title, description, playbackProgress, timeElapsed, timeRemaining, playPauseButtonContainer, playPauseButton, rewindButton, forwardButton, moreButton, aboutLabel, aboutText);
    }
    // For example, if the layout lacks both mini_player and rewind_button, the mini player becomes
    // null silently, and the exception names rewind_button through its resource name in the form
    // package:id/rewind_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
