/*
 * Binds activity_newspaper_article_pager: a ViewPager2 plus previous and next floating action
 * buttons under a FrameLayout root. Both inflate overloads build the views and hand the root to
 * bind. bind looks up the three children in field order and throws a NullPointerException naming
 * the first one missing. The binding therefore only exists with all views present.
 */
package nl.selsaren.newspaperreader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import nl.rd.app.R;

public final class ActivityNewspaperArticlePagerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ViewPager2 articlePager;

  @NonNull
  public final FloatingActionButton goPrevious;

  @NonNull
  public final FloatingActionButton goNext;

  private ActivityNewspaperArticlePagerBinding(@NonNull FrameLayout rootView, @NonNull ViewPager2 articlePager, @NonNull FloatingActionButton goPrevious, @NonNull FloatingActionButton goNext) {
    this.rootView = rootView;
    this.articlePager = articlePager;
    this.goPrevious = goPrevious;
    this.goNext = goNext;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNewspaperArticlePagerBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the root comes back detached, and the layout_
    // attributes on its XML root are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewspaperArticlePagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_newspaper_article_pager, parent, false);
    if (attachToParent) {
      // addView runs only on request and needs a non-null parent, otherwise it throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewspaperArticlePagerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // id tracks the lookup in progress. If go_next alone is absent, id ends as R.id.go_next, and
      // its resource name goes into the message.
      id = R.id.article_pager;
      ViewPager2 articlePager = ViewBindings.findChildViewById(rootView, id);
      if (articlePager == null) {
        break missingId;
      }

      id = R.id.go_previous;
      FloatingActionButton goPrevious = ViewBindings.findChildViewById(rootView, id);
      if (goPrevious == null) {
        break missingId;
      }

      id = R.id.go_next;
      FloatingActionButton goNext = ViewBindings.findChildViewById(rootView, id);
      if (goNext == null) {
        break missingId;
      }

      // The cast throws ClassCastException if bind is given a root that is not a FrameLayout.
      return new ActivityNewspaperArticlePagerBinding((FrameLayout) rootView, articlePager, goPrevious, goNext);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
