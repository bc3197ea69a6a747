/*
 * Binds a teaser layout of three article slots split by two plain separator views. Each slot is an
 * included layout wrapped in its own binding: first uses TeaserMultiArticleFirstItemBinding, while
 * second and third share TeaserMultiArticleRowItemBinding. bind finds each slot's root by id and
 * binds it in turn, so a slot missing one of its own views fails inside the nested bind with that
 * layout's error. Both inflate forms go through bind, so they require the same views.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import nl.rd.app.R;

public final class ActionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TeaserMultiArticleFirstItemBinding first;

  @NonNull
  public final View separatorHorizontal;

  @NonNull
  public final TeaserMultiArticleRowItemBinding second;

  @NonNull
  public final View separatorVertical;

  @NonNull
  public final TeaserMultiArticleRowItemBinding third;

  private ActionsBinding(@NonNull LinearLayout rootView, @NonNull TeaserMultiArticleFirstItemBinding first, @NonNull View separatorHorizontal, @NonNull TeaserMultiArticleRowItemBinding second, @NonNull View separatorVertical, @NonNull TeaserMultiArticleRowItemBinding third) {
    this.rootView = rootView;
    this.first = first;
    this.separatorHorizontal = separatorHorizontal;
    this.second = second;
    this.separatorVertical = separatorVertical;
    this.third = third;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and added by hand, so the binding's root is the inflated layout itself.
    View root = inflater.inflate(R.layout.teaser_multi_article_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActionsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.first;
      View first = ViewBindings.findChildViewById(rootView, id);
      if (first == null) {
        break missingId;
      }
      // The nested bind runs before the later lookups, so a broken first slot throws here even if
      // later views are also missing.
      TeaserMultiArticleFirstItemBinding binding_first = TeaserMultiArticleFirstItemBinding.bind(first);

      id = R.id.separator_horizontal;
      // Separators are kept as plain View references; being found is the only check.
      View separatorHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (separatorHorizontal == null) {
        break missingId;
      }

      id = R.id.second;
      View second = ViewBindings.findChildViewById(rootView, id);
      if (second == null) {
        break missingId;
      }
      TeaserMultiArticleRowItemBinding binding_second = TeaserMultiArticleRowItemBinding.bind(second);

      id = R.id.separator_vertical;
      View separatorVertical = ViewBindings.findChildViewById(rootView, id);
      if (separatorVertical == null) {
        break missingId;
      }

      id = R.id.third;
      View third = ViewBindings.findChildViewById(rootView, id);
      if (third == null) {
        break missingId;
      }
      // second and third are bound separately with the same row binding, so each has its own
      // references into its own subtree.
      TeaserMultiArticleRowItemBinding binding_third = TeaserMultiArticleRowItemBinding.bind(third);

      // The cast requires the layout root to be a LinearLayout.
      return new ActionsBinding((LinearLayout) rootView, binding_first, separatorHorizontal, binding_second, separatorVertical, binding_third);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
