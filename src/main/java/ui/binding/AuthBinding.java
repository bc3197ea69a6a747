/*
 * Binds the identification layout: infoText, emailInputText, forgotEmailAddress, error,
 * loadingIndicator and confirm under a LinearLayout root. Every entry point ends in bind, which
 * resolves the six views in that order. It either returns a complete binding or throws with the
 * resource name of the first view it could not find. The fields are final and public, so callers
 * read the views straight from the binding.
 */
package ui.binding;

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
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textfield.TextInputEditText;
import nl.rd.app.R;

public final class AuthBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView infoText;

  @NonNull
  public final TextInputEditText emailInputText;

  @NonNull
  public final TextView forgotEmailAddress;

  @NonNull
  public final TextView error;

  @NonNull
  public final CircularProgressIndicator loadingIndicator;

  @NonNull
  public final Button confirm;

  private AuthBinding(@NonNull LinearLayout rootView, @NonNull TextView infoText, @NonNull TextInputEditText emailInputText, @NonNull TextView forgotEmailAddress, @NonNull TextView error, @NonNull CircularProgressIndicator loadingIndicator, @NonNull Button confirm) {
    this.rootView = rootView;
    this.infoText = infoText;
    this.emailInputText = emailInputText;
    this.forgotEmailAddress = forgotEmailAddress;
    this.error = error;
    this.loadingIndicator = loadingIndicator;
    this.confirm = confirm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AuthBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, layout params from the root's layout_ attributes are dropped, and the view
    // comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true with a null parent throws at addView. Otherwise the root is added after
    // inflation and before bind.
    View root = inflater.inflate(R.layout.fragment_identification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AuthBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Setting id before each lookup lets the single throw after the block report which view broke
    // the chain. For example, a layout without the error view is reported by error's resource
    // name, even though infoText, emailInputText and forgotEmailAddress were found.
    missingId: {
      id = R.id.info_text;
      TextView infoText = ViewBindings.findChildViewById(rootView, id);
      if (infoText == null) {
        break missingId;
      }

      id = R.id.email_input_text;
      TextInputEditText emailInputText = ViewBindings.findChildViewById(rootView, id);
      if (emailInputText == null) {
        break missingId;
      }

      id = R.id.forgot_email_address;
      TextView forgotEmailAddress = ViewBindings.findChildViewById(rootView, id);
      if (forgotEmailAddress == null) {
        break missingId;
      }

      id = R.id.error;
      TextView error = ViewBindings.findChildViewById(rootView, id);
      if (error == null) {
        break missingId;
      }

      id = R.id.loading_indicator;
      CircularProgressIndicator loadingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (loadingIndicator == null) {
        break missingId;
      }

      id = R.id.confirm;
      Button confirm = ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      // The cast needs the layout root to be a LinearLayout, the type getRoot returns.
      return new AuthBinding((LinearLayout) rootView, infoText, emailInputText, forgotEmailAddress, error, loadingIndicator, confirm);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
