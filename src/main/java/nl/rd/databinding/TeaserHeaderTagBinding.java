/*
 * Binds teaser_header_tag, a LinearLayout made of six included sections: actions, two dividers,
 * the spotlight list, a related-tags title and the related tags themselves. bind finds each
 * include by its id in this layout, then hands that view to the include's own binding class. The
 * result holds nested bindings rather than plain views. The whole binding is built only when every
 * include is present and each nested bind succeeds.
 */
package nl.rd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import nl.rd.app.R;

public final class TeaserHeaderTagBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TagHeaderActionsBinding actions;

  @NonNull
  public final TagHeaderDividerBinding divider;

  @NonNull
  public final TagHeaderSpotlightBinding spotlight;

  @NonNull
  public final TagHeaderDividerBinding relatedTagsItemDivider;

  @NonNull
  public final TagHeaderRelatedTitleBinding relatedTagsHeader;

  @NonNull
  public final TagHeaderRelatedTagsBinding relatedTags;

  private TeaserHeaderTagBinding(@NonNull LinearLayout rootView, @NonNull TagHeaderActionsBinding actions, @NonNull TagHeaderDividerBinding divider, @NonNull TagHeaderSpotlightBinding spotlight, @NonNull TagHeaderDividerBinding relatedTagsItemDivider, @NonNull TagHeaderRelatedTitleBinding relatedTagsHeader, @NonNull TagHeaderRelatedTagsBinding relatedTags) {
    this.rootView = rootView;
    this.actions = actions;
    this.divider = divider;
    this.spotlight = spotlight;
    this.relatedTagsItemDivider = relatedTagsItemDivider;
    this.relatedTagsHeader = relatedTagsHeader;
    this.relatedTags = relatedTags;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TeaserHeaderTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TeaserHeaderTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching is done by addView, so attachToParent
    // with a null parent throws a NullPointerException.
    View root = inflater.inflate(R.layout.teaser_header_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TeaserHeaderTagBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // A missing include breaks out here with its own id. The nested bind calls throw separately
      // for missing inner views. For example, a spotlight include without its RecyclerView fails
      // inside TagHeaderSpotlightBinding.bind, naming spotlight_articles_recycler_view rather than
      // spotlight.
      id = R.id.actions;
      View actions = ViewBindings.findChildViewById(rootView, id);
      if (actions == null) {
        break missingId;
      }
      TagHeaderActionsBinding binding_actions = TagHeaderActionsBinding.bind(actions);

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }
      // divider and related_tags_item_divider are two distinct include ids that share
      // TagHeaderDividerBinding, so each gets its own binding wrapping its own view.
      TagHeaderDividerBinding binding_divider = TagHeaderDividerBinding.bind(divider);

      id = R.id.spotlight;
      View spotlight = ViewBindings.findChildViewById(rootView, id);
      if (spotlight == null) {
        break missingId;
      }
      TagHeaderSpotlightBinding binding_spotlight = TagHeaderSpotlightBinding.bind(spotlight);

      id = R.id.related_tags_item_divider;
      View relatedTagsItemDivider = ViewBindings.findChildViewById(rootView, id);
      if (relatedTagsItemDivider == null) {
        break missingId;
      }
      TagHeaderDividerBinding binding_relatedTagsItemDivider = TagHeaderDividerBinding.bind(relatedTagsItemDivider);

      id = R.id.related_tags_header;
      View relatedTagsHeader = ViewBindings.findChildViewById(rootView, id);
      if (relatedTagsHeader == null) {
        break missingId;
      }
      TagHeaderRelatedTitleBinding binding_relatedTagsHeader = TagHeaderRelatedTitleBinding.bind(relatedTagsHeader);

      id = R.id.related_tags;
      View relatedTags = ViewBindings.findChildViewById(rootView, id);
      if (relatedTags == null) {
        break missingId;
      }
      TagHeaderRelatedTagsBinding binding_relatedTags = TagHeaderRelatedTagsBinding.bind(relatedTags);

      // Keeping the nested bindings lets callers reach inner views as a chain such as
      // actions.title, with no further lookups.
      return new TeaserHeaderTagBinding((LinearLayout) rootView, binding_actions, binding_divider, binding_spotlight, binding_relatedTagsItemDivider, binding_relatedTagsHeader, binding_relatedTags);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
