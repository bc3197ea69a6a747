/*
 * Binds fragment_forgot_email_address, a LinearLayout holding three TextViews labelled for
 * telephone, WhatsApp and email. inflate builds the tree and passes it to bind. bind looks up the
 * three views by ID in that order and returns a binding only when all three exist; otherwise it
 * throws, naming the first one that was absent.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import nl.rd.app.R;

public final class FragmentForgotEmailAddressBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView telephoneTextView;

  @NonNull
  public final TextView whatsappTextView;

  @NonNull
  public final TextView emailTextView;

  /**
   * The constructor is private, so bind is the only way to build an instance, and every field is
   * non-null.
   */
  private FragmentForgotEmailAddressBinding(@NonNull LinearLayout rootView, @NonNull TextView telephoneTextView, @NonNull TextView whatsappTextView, @NonNull TextView emailTextView) {
    this.rootView = rootView;
    this.telephoneTextView = telephoneTextView;
    this.whatsappTextView = whatsappTextView;
    this.emailTextView = emailTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentForgotEmailAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentForgotEmailAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; it must be non-null if attachToParent is true,
    // because addView is then called on it.
    View root = inflater.inflate(R.layout.fragment_forgot_email_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentForgotEmailAddressBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is set before each search, so a null result leaves it naming the missing view. If
    // whatsapp_text_view is absent, for example, the telephone view is found, id becomes
    // R.id.whatsapp_text_view, the break fires, and email_text_view is never looked up.
    missingId: {
      id = R.id.telephone_text_view;
      TextView telephoneTextView = ViewBindings.findChildViewById(rootView, id);
      if (telephoneTextView == null) {
        break missingId;
      }

      id = R.id.whatsapp_text_view;
      TextView whatsappTextView = ViewBindings.findChildViewById(rootView, id);
      if (whatsappTextView == null) {
        break missingId;
      }

      id = R.id.email_text_view;
      TextView emailTextView = ViewBindings.findChildViewById(rootView, id);
      if (emailTextView == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a LinearLayout.
      return new FragmentForgotEmailAddressBinding((LinearLayout) rootView, telephoneTextView, whatsappTextView, emailTextView);
    }
    // The ID is turned into its package:id/name form so the exception names the missing view
    // rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
