/*
 * Binds the mini player layout: a ConstraintLayout root holding a linear playback progress bar, a
 * title, playPauseButton and closeButton image buttons, a circular loading indicator and an end
 * Guideline. inflate always hands off to bind, which resolves the six child views in order. It
 * returns a binding only when all are present, and otherwise throws with the first missing id's
 * resource name. The binding only holds references and sets no state on the views.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import nl.rd.app.R;

public final class FragmentMiniPlayerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearProgressIndicator miniPlaybackProgress;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageButton playPauseButton;

  @NonNull
  public final CircularProgressIndicator loadingIndicator;

  @NonNull
  public final ImageButton closeButton;

  /**
   * A Guideline is a View too, so it is required and looked up like the others even though it
   * draws nothing.
   */
  @NonNull
  public final Guideline endGuideline;

  private FragmentMiniPlayerBinding(@NonNull ConstraintLayout rootView, @NonNull LinearProgressIndicator miniPlaybackProgress, @NonNull TextView title, @NonNull ImageButton playPauseButton, @NonNull CircularProgressIndicator loadingIndicator, @NonNull ImageButton closeButton, @NonNull Guideline endGuideline) {
    this.rootView = rootView;
    this.miniPlaybackProgress = miniPlaybackProgress;
    this.title = title;
    this.playPauseButton = playPauseButton;
    this.loadingIndicator = loadingIndicator;
    this.closeButton = closeButton;
    this.endGuideline = endGuideline;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMiniPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes produce no layout params until a caller adds
    // the view somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMiniPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the returned view the layout root that bind needs.
    // Attaching afterwards requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_mini_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMiniPlayerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.mini_playback_progress;
      LinearProgressIndicator miniPlaybackProgress = ViewBindings.findChildViewById(rootView, id);
      if (miniPlaybackProgress == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.play_pause_button;
      ImageButton playPauseButton = ViewBindings.findChildViewById(rootView, id);
      if (playPauseButton == null) {
        break missingId;
      }

      // loading_indicator is also an id name in AuthBinding's layout. Lookups search only under
      // this root, so the two layouts do not clash.
      id = R.id.loading_indicator;
      CircularProgressIndicator loadingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (loadingIndicator == null) {
        break missingId;
      }

      id = R.id.close_button;
      ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      // This is the last lookup; reaching the constructor below means all six ids resolved.
      id = R.id.end_guideline;
      Guideline endGuideline = ViewBindings.findChildViewById(rootView, id);
      if (endGuideline == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout, the type getRoot returns.
      return new FragmentMiniPlayerBinding((ConstraintLayout) rootView, miniPlaybackProgress, title, playPauseButton, loadingIndicator, closeButton, endGuideline);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
