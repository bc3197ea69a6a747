/*
 * Collects typed references to the fragment_debug layout: a LinearLayout root holding a
 * SwitchMaterial toggle, a LinearLayout group and a TextView for the messaging token. The inflate
 * overloads produce the tree and funnel it into bind. bind looks each view up by ID and throws a
 * NullPointerException naming the first one that is absent.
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
import com.google.android.material.switchmaterial.SwitchMaterial;
import nl.rd.app.R;

public final class FragmentDebugBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SwitchMaterial frameContourToggle;

  /**
   * Kept apart from the token TextView; bind finds both by searching from the root, so the
   * TextView is not looked up inside this group.
   */
  @NonNull
  public final LinearLayout firebaseMessagingTokenGroup;

  @NonNull
  public final TextView firebaseMessagingToken;

  private FragmentDebugBinding(@NonNull LinearLayout rootView, @NonNull SwitchMaterial frameContourToggle, @NonNull LinearLayout firebaseMessagingTokenGroup, @NonNull TextView firebaseMessagingToken) {
    this.rootView = rootView;
    this.frameContourToggle = frameContourToggle;
    this.firebaseMessagingTokenGroup = firebaseMessagingTokenGroup;
    this.firebaseMessagingToken = firebaseMessagingToken;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDebugBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDebugBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled by the explicit addView below, never by the inflater; a true value
    // with a null parent throws.
    View root = inflater.inflate(R.layout.fragment_debug, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDebugBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // Order matters only for the error: with the toggle present and the group missing, id
      // already holds firebase_messaging_token_group when the break happens.
      id = R.id.frame_contour_toggle;
      SwitchMaterial frameContourToggle = ViewBindings.findChildViewById(rootView, id);
      if (frameContourToggle == null) {
        break missingId;
      }

      id = R.id.firebase_messaging_token_group;
      LinearLayout firebaseMessagingTokenGroup = ViewBindings.findChildViewById(rootView, id);
      if (firebaseMessagingTokenGroup == null) {
        break missingId;
      }

      id = R.id.firebase_messaging_token;
      TextView firebaseMessagingToken = ViewBindings.findChildViewById(rootView, id);
      if (firebaseMessagingToken == null) {
        break missingId;
      }

      return new FragmentDebugBinding((LinearLayout) rootView, frameContourToggle, firebaseMessagingTokenGroup, firebaseMessagingToken);
    }
    // getResourceName gives the readable form of the numeric ID stored in id, which the message
    // appends.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
