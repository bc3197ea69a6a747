/*
 * Binds fragment_search, a ConstraintLayout with a FragmentContainerView for results, a
 * TextInputEditText for the query and a toolbar. inflate creates the tree and passes it to bind.
 * bind resolves the three children in that order and returns a binding only if all three are
 * found; otherwise it throws, naming the first missing ID.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.textfield.TextInputEditText;
import nl.rd.app.R;

public final class FragmentSearchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FragmentContainerView resultContainer;

  @NonNull
  public final TextInputEditText searchInputText;

  @NonNull
  public final Toolbar toolbar;

  /**
   * The constructor is public and does no checks; direct callers are responsible for passing
   * non-null views.
   */
  public FragmentSearchBinding(@NonNull ConstraintLayout rootView, @NonNull FragmentContainerView resultContainer, @NonNull TextInputEditText searchInputText, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.resultContainer = resultContainer;
    this.searchInputText = searchInputText;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; when attachToParent is true it must be non-null,
    // because addView is called on it next.
    View root = inflater.inflate(R.layout.fragment_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id always holds the ID of the lookup in progress, so a null result breaks out with the right
    // name for the message. If search_input_text is missing, for example, the result container is
    // found, id is R.id.search_input_text at the break, and the toolbar is never searched.
    missingId: {
      id = R.id.result_container;
      FragmentContainerView resultContainer = ViewBindings.findChildViewById(rootView, id);
      if (resultContainer == null) {
        break missingId;
      }

      id = R.id.search_input_text;
      TextInputEditText searchInputText = ViewBindings.findChildViewById(rootView, id);
      if (searchInputText == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a ConstraintLayout.
      return new FragmentSearchBinding((ConstraintLayout) rootView, resultContainer, searchInputText, toolbar);
    }
    // The message carries the full resource name, such as nl.rd.app:id/toolbar, not the numeric
    // ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
