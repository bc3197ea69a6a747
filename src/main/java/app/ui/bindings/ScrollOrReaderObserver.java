/*
 * Handles three LiveData streams, chosen by case index. One turns swiping and scrolling on or off
 * on the article image screen, one carries out reader commands on the reader screen, and one sets
 * a TextView's text. A reader command opens the section selection dialog, jumps to a page while
 * keeping the pager, section list and reader view in step, or selects half of a page. Each case
 * casts the target to the type it needs, so the index and target must match.
 */
package app.ui.bindings;

import android.widget.TextView;

import androidx.core.os.BundleKt;
import androidx.lifecycle.Observer;
import androidx.viewpager2.widget.ViewPager2;

import app.newspaper2.SectionIndex;
import app.newspaper2.SelectableSection;
import app.reader.ReaderCommand;
import app.reader.ReaderFragment;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;
import sectionselection.SectionSelectionFragment;

public final class ScrollOrReaderObserver implements Observer {
    /**
     * Selects the branch: 0 for scroll control, 1 for reader commands, any other value for plain
     * text.
     */
    public final int caseIndex;
    public final Object target;

    public ScrollOrReaderObserver(int caseIndex, Object target) {
        this.caseIndex = caseIndex;
        this.target = target;
    }

    @Override
    public final void onChanged(Object value) {
        int caseIndex = this.caseIndex;
        Object target = this.target;
        switch (caseIndex) {
            case 0: {
                ArticleImageFragment fragment = (ArticleImageFragment) target;
                boolean shouldEnableScrolling = (Boolean) value;
                KProperty<Object>[] delegatedProperties = ArticleImageFragment.propertyDelegates;
                // Requires the image fragment's parent to be an ArticlePagerFragment. One flag
                // switches both swiping between articles and scrolling inside the web container.
                ViewPager2 viewPager2 = ((ArticlePagerFragment) fragment.requireParentFragment()).getBinding2().pager;
                viewPager2.setUserInputEnabled(shouldEnableScrolling);
                fragment.getBinding().webviewContainer.setScrollingEnabled(shouldEnableScrolling);
                break;
            }
            case 1: {
                ReaderFragment fragment = (ReaderFragment) target;
                ReaderCommand cmd = (ReaderCommand) value;
                ReaderFragment.Companion companion = ReaderFragment.Companion;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Intrinsics.checkNotNullExpressionValue(cmd, "it");
                if (cmd instanceof ReaderCommand.ShowSectionSelection) {
                    SectionSelectionFragment.Companion companion2 = SectionSelectionFragment.Companion;
                    SelectableSection selectableSection = ((ReaderCommand.ShowSectionSelection) cmd).selectableSection;
                    companion2.getClass();
                    Intrinsics.checkNotNullParameter(selectableSection, "section");
                    SectionSelectionFragment sectionSelectionFragment = new SectionSelectionFragment();
                    // The chosen section reaches the dialog under the bundle_key_initial_section
                    // argument key, and the dialog is shown in the reader fragment's child
                    // fragment manager under a fixed tag.
                    sectionSelectionFragment.setArguments(BundleKt.bundleOf(new Pair("bundle_key_initial_section", selectableSection)));
                    sectionSelectionFragment.show(fragment.getChildFragmentManager(), "SectionSelectionFragment");
                    return;
                }
                if (cmd instanceof ReaderCommand.ToIssuePagePosition) {
                    SectionIndex readerData = fragment.getBinding3().reader.getReaderData();
                    // The jump waits until reader data exists, because the section list position
                    // is looked up from it.
                    if (readerData != null) {
                        int pagePosition = ((ReaderCommand.ToIssuePagePosition) cmd).position;
                        // Moves the pager, section list and reader to the same page; the section
                        // list scrolls to the first index that findFirstIndexOf returns for that
                        // page.
                        fragment.getBinding3().pager.setCurrentItem(pagePosition, true);
                        fragment.getBinding3().sectionList.scrollToPosition(readerData.findFirstIndexOf(pagePosition));
                        fragment.getBinding3().reader.setPagePosition(pagePosition);
                        return;
                    }
                    return;
                }
                if (cmd instanceof ReaderCommand.ToIssuePagePositionHalf) {
                    ReaderCommand.ToIssuePagePositionHalf toIssuePagePositionHalf = (ReaderCommand.ToIssuePagePositionHalf) cmd;
                    // Half-page targets are passed to selectPage with both the page and the half.
                    fragment.selectPage(toIssuePagePositionHalf.page, toIssuePagePositionHalf.half);
                    return;
                }
                // Any other command type is ignored.
                return;
            }
            default: {
                ((TextView) target).setText((String) value);
                return;
            }
        }
    }
}
