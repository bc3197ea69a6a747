/*
 * Binds fragment_newspaper_section_selection, a LinearLayout holding a cover image, an issue date
 * label and a RecyclerView of sections. inflate builds the tree, detached unless asked to attach
 * it, and passes it to bind. bind fetches the three children by ID in a fixed order and throws,
 * naming the first missing ID, if any of them is absent.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import nl.rd.app.R;

public final class FragmentNewspaperSectionSelectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView coverImageView;

  @NonNull
  public final TextView issueDateTextView;

  @NonNull
  public final RecyclerView sectionsRecyclerView;

  /**
   * The constructor is public and checks nothing, so a caller building a binding directly must
   * pass a non-null view for every argument.
   */
  public FragmentNewspaperSectionSelectionBinding(@NonNull LinearLayout rootView, @NonNull ImageView coverImageView, @NonNull TextView issueDateTextView, @NonNull RecyclerView sectionsRecyclerView) {
    this.rootView = rootView;
    this.coverImageView = coverImageView;
    this.issueDateTextView = issueDateTextView;
    this.sectionsRecyclerView = sectionsRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewspaperSectionSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewspaperSectionSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is inflated unattached and added only when attachToParent is true, which then
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_newspaper_section_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewspaperSectionSelectionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup first writes its ID into id, so a break leaves id naming the view that was not
    // found. If issue_date_text_view is missing, for example, the cover image is found, the break
    // fires at the second step, and sections_recycler_view is never searched.
    missingId: {
      id = R.id.cover_image_view;
      // findChildViewById looks only below rootView, so an ID on the root itself would not match.
      ImageView coverImageView = ViewBindings.findChildViewById(rootView, id);
      if (coverImageView == null) {
        break missingId;
      }

      id = R.id.issue_date_text_view;
      TextView issueDateTextView = ViewBindings.findChildViewById(rootView, id);
      if (issueDateTextView == null) {
        break missingId;
      }

      id = R.id.sections_recycler_view;
      RecyclerView sectionsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (sectionsRecyclerView == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, matching the layout's top element.
      return new FragmentNewspaperSectionSelectionBinding((LinearLayout) rootView, coverImageView, issueDateTextView, sectionsRecyclerView);
    }
    // getResourceName renders the ID as package:id/name, for example
    // nl.rd.app:id/cover_image_view, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
