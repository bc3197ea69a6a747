/*
 * Binds the auto_deletion_strategy_selector_fragment layout: a root LinearLayout and four
 * TextViews, one per deletion interval, held as final fields once found. inflate builds the tree
 * unattached and adds it to the parent on request; bind then looks each view up by id in a fixed
 * order and gives up at the first one absent, so all four must exist in the inflated layout.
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
import nl.rd.app.R;

public final class AutoDeletionStrategySelectorFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView autoDeletionNever;

  @NonNull
  public final TextView autoDeletionWeekly;

  @NonNull
  public final TextView autoDeletionFortnightly;

  @NonNull
  public final TextView autoDeletionMonthly;

  /**
   * Private: instances come only from bind, after every view is found.
   */
  private AutoDeletionStrategySelectorFragmentBinding(@NonNull LinearLayout rootView, @NonNull TextView autoDeletionNever, @NonNull TextView autoDeletionWeekly, @NonNull TextView autoDeletionFortnightly, @NonNull TextView autoDeletionMonthly) {
    this.rootView = rootView;
    this.autoDeletionNever = autoDeletionNever;
    this.autoDeletionWeekly = autoDeletionWeekly;
    this.autoDeletionFortnightly = autoDeletionFortnightly;
    this.autoDeletionMonthly = autoDeletionMonthly;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AutoDeletionStrategySelectorFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AutoDeletionStrategySelectorFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent, since the root is attached by hand after
    // inflating.
    View root = inflater.inflate(R.layout.auto_deletion_strategy_selector_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AutoDeletionStrategySelectorFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Example: if auto_deletion_fortnightly is missing, the never and weekly lookups succeed, id
    // is set to the fortnightly id, the break leaves the block, and the exception message ends
    // with that resource's full name, in package:type/entry form ending
    // id/auto_deletion_fortnightly.
    missingId: {
      id = R.id.auto_deletion_never;
      TextView autoDeletionNever = ViewBindings.findChildViewById(rootView, id);
      if (autoDeletionNever == null) {
        break missingId;
      }

      id = R.id.auto_deletion_weekly;
      TextView autoDeletionWeekly = ViewBindings.findChildViewById(rootView, id);
      if (autoDeletionWeekly == null) {
        break missingId;
      }

      id = R.id.auto_deletion_fortnightly;
      TextView autoDeletionFortnightly = ViewBindings.findChildViewById(rootView, id);
      if (autoDeletionFortnightly == null) {
        break missingId;
      }

      id = R.id.auto_deletion_monthly;
      TextView autoDeletionMonthly = ViewBindings.findChildViewById(rootView, id);
      if (autoDeletionMonthly == null) {
        break missingId;
      }

      // Reached only when all four lookups found a view; the cast assumes the layout's root is a
      // LinearLayout.
      return new AutoDeletionStrategySelectorFragmentBinding((LinearLayout) rootView, autoDeletionNever, autoDeletionWeekly, autoDeletionFortnightly, autoDeletionMonthly);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
