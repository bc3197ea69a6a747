/*
 * Binds news_teaser, a LinearLayout row with category, title, description and date texts, a
 * play/pause button, a circular loading indicator and a more button. inflate builds the tree and
 * hands it to bind. bind resolves all seven children in a fixed order and creates the binding only
 * when every one exists; otherwise it throws, naming the first ID that was missing.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import nl.rd.app.R;

public final class NewsTeaserBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView category;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView date;

  @NonNull
  public final ImageButton playPauseButton;

  @NonNull
  public final CircularProgressIndicator loadingIndicator;

  @NonNull
  public final ImageButton moreButton;

  /**
   * The constructor is private, so bind is the only source of instances and all seven fields have
   * passed its null checks.
   */
  private NewsTeaserBinding(@NonNull LinearLayout rootView, @NonNull TextView category, @NonNull TextView title, @NonNull TextView description, @NonNull TextView date, @NonNull ImageButton playPauseButton, @NonNull CircularProgressIndicator loadingIndicator, @NonNull ImageButton moreButton) {
    this.rootView = rootView;
    this.category = category;
    this.title = title;
    this.description = description;
    this.date = date;
    this.playPauseButton = playPauseButton;
    this.loadingIndicator = loadingIndicator;
    this.moreButton = moreButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsTeaserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsTeaserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is inflated detached; attaching happens by hand only if attachToParent is true,
    // which then needs a non-null parent.
    View root = inflater.inflate(R.layout.news_teaser, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsTeaserBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Every step sets id before its lookup, so a break leaves id naming the absent view. If
    // play_pause_button is missing, for example, the four text views are found, id holds
    // R.id.play_pause_button, and loading_indicator and more_button are never searched.
    missingId: {
      id = R.id.category;
      // findChildViewById searches the views below rootView, not rootView itself, so these IDs
      // must sit on children of the row.
      TextView category = ViewBindings.findChildViewById(rootView, id);
      if (category == null) {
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

      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.play_pause_button;
      ImageButton playPauseButton = ViewBindings.findChildViewById(rootView, id);
      if (playPauseButton == null) {
        break missingId;
      }

      id = R.id.loading_indicator;
      CircularProgressIndicator loadingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (loadingIndicator == null) {
        break missingId;
      }

      id = R.id.more_button;
      ImageButton moreButton = ViewBindings.findChildViewById(rootView, id);
      if (moreButton == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; a layout with another top element would raise
      // ClassCastException.
      return new NewsTeaserBinding((LinearLayout) rootView, category, title, description, date, playPauseButton, loadingIndicator, moreButton);
    }
    // getResourceName turns the int into package:id/name form, giving messages such as "Missing
    // required view with ID: nl.rd.app:id/more_button".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
