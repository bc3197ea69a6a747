/*
 * Maps the fragment_font_scale layout, a LinearLayout root holding an arrow ImageView and a nested
 * view with ID font_scale_buttons, onto final fields. inflate creates the tree and passes it to
 * bind. bind finds both views by ID and wraps the second in a FontScaleBinding before building the
 * instance.
 */
package nl.rd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import nl.rd.app.R;
import ui.binding.FontScaleBinding;

public final class FragmentFontScaleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView arrow;

  /**
   * Holds the FontScaleBinding made from the font_scale_buttons view, not the view itself.
   */
  @NonNull
  public final FontScaleBinding fontScaleButtons;

  private FragmentFontScaleBinding(@NonNull LinearLayout rootView, @NonNull ImageView arrow, @NonNull FontScaleBinding fontScaleButtons) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.fontScaleButtons = fontScaleButtons;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFontScaleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFontScaleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach; parent, if any, just supplies layout params, and attaching
    // happens below on request.
    View root = inflater.inflate(R.layout.fragment_font_scale, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFontScaleBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.arrow;
      ImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.font_scale_buttons;
      // Typed as View because it is only passed on to FontScaleBinding.bind; a null result breaks
      // out before that call.
      View fontScaleButtons = ViewBindings.findChildViewById(rootView, id);
      if (fontScaleButtons == null) {
        break missingId;
      }
      FontScaleBinding binding_fontScaleButtons = FontScaleBinding.bind(fontScaleButtons);

      return new FragmentFontScaleBinding((LinearLayout) rootView, arrow, binding_fontScaleButtons);
    }
    // If arrow is missing, font_scale_buttons is never searched and the message names arrow.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
