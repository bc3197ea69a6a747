/*
 * Gives typed access to the activity_main layout: its root LinearLayout and three child views that
 * must exist, found once by id and then kept as final fields. The inflate methods build the tree,
 * optionally attach it to a parent, and pass the root to bind, which resolves every child or
 * throws a NullPointerException naming the first id it could not find, so a layout that drops or
 * renames one of these views fails as soon as it is bound.
 */
package nl.rd.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import nl.rd.app.R;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CoordinatorLayout snackbarContainer;

  @NonNull
  public final FragmentContainerView miniPlayerContainer;

  @NonNull
  public final BottomNavigationView bottomNav;

  private ActivityMainBinding(@NonNull LinearLayout rootView, @NonNull CoordinatorLayout snackbarContainer, @NonNull FragmentContainerView miniPlayerContainer, @NonNull BottomNavigationView bottomNav) {
    this.rootView = rootView;
    this.snackbarContainer = snackbarContainer;
    this.miniPlayerContainer = miniPlayerContainer;
    this.bottomNav = bottomNav;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that the root returned is the layout's own view rather than the
    // parent; attaching happens through addView, which needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each step sets id before its lookup, so a break leaves id holding the view that was not
    // found.
    missingId: {
      id = R.id.snackbar_container;
      CoordinatorLayout snackbarContainer = ViewBindings.findChildViewById(rootView, id);
      if (snackbarContainer == null) {
        break missingId;
      }

      id = R.id.mini_player_container;
      FragmentContainerView miniPlayerContainer = ViewBindings.findChildViewById(rootView, id);
      if (miniPlayerContainer == null) {
        break missingId;
      }

      id = R.id.bottom_nav;
      BottomNavigationView bottomNav = ViewBindings.findChildViewById(rootView, id);
      if (bottomNav == null) {
        break missingId;
      }

      return new ActivityMainBinding((LinearLayout) rootView, snackbarContainer, miniPlayerContainer, bottomNav);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
