/*
 * Holds typed references to the fragment_identification_login layout: a LinearLayout root with two
 * TextInputEditText fields, three TextViews, a CircularProgressIndicator and a Button. inflate
 * builds the tree and passes it to bind. bind checks seven IDs one after another and builds the
 * binding only when every view exists. The first absent view ends the search and is reported by
 * resource name in a NullPointerException.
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
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textfield.TextInputEditText;
import nl.rd.app.R;

public final class FragmentIdentificationLoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * An editable input field; FragmentLoginBinding in this package holds its email as a plain
   * TextView instead.
   */
  @NonNull
  public final TextInputEditText emailInputText;

  @NonNull
  public final TextView forgotEmailAddress;

  @NonNull
  public final TextInputEditText passwordInputText;

  @NonNull
  public final TextView forgottenPassword;

  @NonNull
  public final TextView error;

  @NonNull
  public final CircularProgressIndicator loadingIndicator;

  @NonNull
  public final Button loginButton;

  private FragmentIdentificationLoginBinding(@NonNull LinearLayout rootView, @NonNull TextInputEditText emailInputText, @NonNull TextView forgotEmailAddress, @NonNull TextInputEditText passwordInputText, @NonNull TextView forgottenPassword, @NonNull TextView error, @NonNull CircularProgressIndicator loadingIndicator, @NonNull Button loginButton) {
    this.rootView = rootView;
    this.emailInputText = emailInputText;
    this.forgotEmailAddress = forgotEmailAddress;
    this.passwordInputText = passwordInputText;
    this.forgottenPassword = forgottenPassword;
    this.error = error;
    this.loadingIndicator = loadingIndicator;
    this.loginButton = loginButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentIdentificationLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the returned root is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentIdentificationLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, so parent only supplies layout params; the add
    // below depends on attachToParent, which requires a non-null parent when true.
    View root = inflater.inflate(R.layout.fragment_identification_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentIdentificationLoginBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // Each of the seven lookups sets id first, so id always matches the view being searched when
      // a break occurs.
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

      id = R.id.password_input_text;
      TextInputEditText passwordInputText = ViewBindings.findChildViewById(rootView, id);
      if (passwordInputText == null) {
        break missingId;
      }

      id = R.id.forgotten_password;
      TextView forgottenPassword = ViewBindings.findChildViewById(rootView, id);
      if (forgottenPassword == null) {
        break missingId;
      }

      // For example, if the two inputs and both TextViews above are found but error is missing,
      // the break leaves id at R.id.error, and loading_indicator and login_button are never
      // searched.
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

      id = R.id.login_button;
      Button loginButton = ViewBindings.findChildViewById(rootView, id);
      if (loginButton == null) {
        break missingId;
      }

      // The arguments follow the constructor's order; the root cast requires a LinearLayout or
      // throws a ClassCastException.
      return new FragmentIdentificationLoginBinding((LinearLayout) rootView, emailInputText, forgotEmailAddress, passwordInputText, forgottenPassword, error, loadingIndicator, loginButton);
    }
    // getResourceName turns the stored numeric ID into its readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
