/*
 * Applies one of two LiveData streams, chosen by case index. One sets a text zoom value on WebView
 * settings, and the other sets a page navigation mode on the article pager's next and previous
 * buttons. The mode decides which buttons and which container are visible, and the change is
 * animated.
 */
package app.ui.bindings;

import android.webkit.WebSettings;
import android.widget.FrameLayout;

import androidx.lifecycle.Observer;
import androidx.transition.TransitionManager;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import app.reader.PageNavigationMode;
import databinding.ArticlePagerBinding;
import kotlin.jvm.internal.Intrinsics;

public final class ZoomOrNavObserver implements Observer {
    /**
     * Selects the branch: 0 for text zoom, any other value for navigation mode.
     */
    public final int caseIndex;
    public final Object target;

    public ZoomOrNavObserver(int caseIndex, Object target) {
        this.caseIndex = caseIndex;
        this.target = target;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        int caseIndex = this.caseIndex;
        Object target = this.target;
        switch (caseIndex) {
            case 0:
                ((WebSettings) target).setTextZoom((Integer) obj);
                break;
            default:
                ArticlePagerFragment fragment = (ArticlePagerFragment) target;
                PageNavigationMode mode = (PageNavigationMode) obj;
                ArticlePagerFragment.Companion companion = ArticlePagerFragment.Companion;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                ArticlePagerBinding binding2 = fragment.getBinding2();
                boolean showContainer = mode != PageNavigationMode.NONE;
                FrameLayout goNextPreviousContainer = binding2.goNextPreviousContainer;
                // Must run before the visibility changes below for them to animate; a null
                // transition uses the default one.
                TransitionManager.beginDelayedTransition(goNextPreviousContainer, null);
                Intrinsics.checkNotNullExpressionValue(goNextPreviousContainer, "goNextPreviousContainer");
                // Only NONE hides the container, and with it both buttons.
                goNextPreviousContainer.setVisibility(showContainer ? 0 : 8);
                FloatingActionButton goNext = binding2.goNext;
                Intrinsics.checkNotNullExpressionValue(goNext, "goNext");
                // NEXT shows only goNext, PREVIOUS shows only goPrevious, and any other mode shows
                // both inside the visible container.
                boolean showNext = mode != PageNavigationMode.PREVIOUS;
                goNext.setVisibility(showNext ? 0 : 8);
                FloatingActionButton goPrevious = binding2.goPrevious;
                Intrinsics.checkNotNullExpressionValue(goPrevious, "goPrevious");
                boolean showPrevious = mode != PageNavigationMode.NEXT;
                goPrevious.setVisibility(showPrevious ? 0 : 8);
                break;
        }
    }
}
