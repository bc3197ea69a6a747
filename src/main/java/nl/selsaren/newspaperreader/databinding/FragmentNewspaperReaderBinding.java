/*
 * Binds the newspaper reader fragment's layout: a LinearLayout root holding a toolbar with a
 * section container and title, a ScalingCoverView, a ViewPager2, goPrevious, goNext and
 * fullscreenButton buttons in or near their container, and a RecyclerView. inflate creates the
 * view tree and hands it to bind. bind resolves every field by id, so a binding exists only when
 * all ten views are present. The fields are final and set once in the private constructor, so
 * callers hold a fixed set of references for the life of that view tree.
 */
package nl.selsaren.newspaperreader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import nl.rd.app.R;
import nl.selsaren.newspaperreader.ui.reader.ScalingCoverView;

public final class FragmentNewspaperReaderBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, typed as the layout's LinearLayout root.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final LinearLayout toolbarSectionContainer;

  @NonNull
  public final TextView toolbarSectionTitle;

  @NonNull
  public final ScalingCoverView scalingCoverView;

  @NonNull
  public final ViewPager2 readerPager;

  @NonNull
  public final FrameLayout goNextPreviousContainer;

  @NonNull
  public final FloatingActionButton goPrevious;

  @NonNull
  public final FloatingActionButton goNext;

  @NonNull
  public final FloatingActionButton fullscreenButton;

  @NonNull
  public final RecyclerView readerRecyclerView;

  private FragmentNewspaperReaderBinding(@NonNull LinearLayout rootView, @NonNull MaterialToolbar toolbar, @NonNull LinearLayout toolbarSectionContainer, @NonNull TextView toolbarSectionTitle, @NonNull ScalingCoverView scalingCoverView, @NonNull ViewPager2 readerPager, @NonNull FrameLayout goNextPreviousContainer, @NonNull FloatingActionButton goPrevious, @NonNull FloatingActionButton goNext, @NonNull FloatingActionButton fullscreenButton, @NonNull RecyclerView readerRecyclerView) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.toolbarSectionContainer = toolbarSectionContainer;
    this.toolbarSectionTitle = toolbarSectionTitle;
    this.scalingCoverView = scalingCoverView;
    this.readerPager = readerPager;
    this.goNextPreviousContainer = goNextPreviousContainer;
    this.goPrevious = goPrevious;
    this.goNext = goNext;
    this.fullscreenButton = fullscreenButton;
    this.readerRecyclerView = readerRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewspaperReaderBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes produce no layout params until a caller adds
    // the view somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewspaperReaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the returned view is the layout root that bind needs; the parent only
    // lends its layout params here.
    View root = inflater.inflate(R.layout.fragment_newspaper_reader, parent, false);
    // attachToParent true needs a non-null parent, and addView attaches the root before it is
    // bound.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewspaperReaderBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each step sets id before its lookup, so when a lookup returns null the break leaves id
    // naming that view. Only the first missing view in this order is reported, even if later ones
    // are missing too.
    missingId: {
      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_section_container;
      LinearLayout toolbarSectionContainer = ViewBindings.findChildViewById(rootView, id);
      if (toolbarSectionContainer == null) {
        break missingId;
      }

      id = R.id.toolbar_section_title;
      TextView toolbarSectionTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarSectionTitle == null) {
        break missingId;
      }

      id = R.id.scaling_cover_view;
      ScalingCoverView scalingCoverView = ViewBindings.findChildViewById(rootView, id);
      if (scalingCoverView == null) {
        break missingId;
      }

      id = R.id.reader_pager;
      ViewPager2 readerPager = ViewBindings.findChildViewById(rootView, id);
      if (readerPager == null) {
        break missingId;
      }

      id = R.id.go_next_previous_container;
      FrameLayout goNextPreviousContainer = ViewBindings.findChildViewById(rootView, id);
      if (goNextPreviousContainer == null) {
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

      id = R.id.fullscreen_button;
      FloatingActionButton fullscreenButton = ViewBindings.findChildViewById(rootView, id);
      if (fullscreenButton == null) {
        break missingId;
      }

      id = R.id.reader_recycler_view;
      RecyclerView readerRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (readerRecyclerView == null) {
        break missingId;
      }

      // This line is reached only when all ten lookups succeeded. The cast requires the root to be
      // a LinearLayout.
      return new FragmentNewspaperReaderBinding((LinearLayout) rootView, toolbar, toolbarSectionContainer, toolbarSectionTitle, scalingCoverView, readerPager, goNextPreviousContainer, goPrevious, goNext, fullscreenButton, readerRecyclerView);
    }
    // getResourceName gives the id's package:type/name form, so a layout without reader_pager is
    // reported by that resource name rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
