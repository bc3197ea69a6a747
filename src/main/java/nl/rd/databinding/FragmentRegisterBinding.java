/*
 * Gives typed access to the registration form: name and password fields, the password confirmation
 * layout and its field, a terms checkbox, an error text, a progress bar and the register button.
 * Instances come only from bind, which wraps a root view that already exists. The private
 * constructor searches that root once for every child and stores the results in final fields, so
 * later changes to the view tree are not reflected.
 */
package nl.rd.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.textfield.TextInputLayout;
import nl.rd.app.R;

/**
 * The view binding of fragment_register.xml (the registration form).
 */
public final class FragmentRegisterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;
  @NonNull
  public final EditText firstName;
  @NonNull
  public final EditText middleName;
  @NonNull
  public final EditText lastName;
  @NonNull
  public final EditText password;
  @NonNull
  public final TextInputLayout confirmPasswordLayout;
  @NonNull
  public final EditText confirmPassword;
  @NonNull
  public final CheckBox terms;
  @NonNull
  public final TextView error;
  @NonNull
  public final ProgressBar loadingIndicator;
  @NonNull
  public final Button registerButton;

  /**
   * Each field takes whatever the root's findViewById returns for its id. All lookups happen once,
   * at construction, in field order.
   */
  private FragmentRegisterBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    this.firstName = rootView.findViewById(R.id.first_name);
    this.middleName = rootView.findViewById(R.id.middle_name);
    this.lastName = rootView.findViewById(R.id.last_name);
    this.password = rootView.findViewById(R.id.password);
    // Both the confirmation TextInputLayout and the EditText inside it get their own field, so
    // callers can use either the wrapper or the raw input.
    this.confirmPasswordLayout = rootView.findViewById(R.id.confirm_password_layout);
    this.confirmPassword = rootView.findViewById(R.id.confirm_password);
    this.terms = rootView.findViewById(R.id.terms);
    this.error = rootView.findViewById(R.id.error);
    this.loadingIndicator = rootView.findViewById(R.id.loading_indicator);
    this.registerButton = rootView.findViewById(R.id.register_button);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRegisterBinding bind(@NonNull View rootView) {
    // The cast requires the given root to be a LinearLayout; any other view type throws
    // ClassCastException before any child lookup runs.
    return new FragmentRegisterBinding((LinearLayout) rootView);
  }
}
