/*
 * Handles two reader streams, with the mode picking one. Mode 0 spreads a new section index across
 * the page adapter, the overview adapter, the reader view and the page indicator. Any other mode
 * shows or hides the overview toolbar action.
 */
package app.reader;

import androidx.lifecycle.Observer;

import app.newspaper2.SectionIndex;

import nl.rd.app.R;

// Observer shared by several reader streams; the mode selects which one it handles.
public final class ReaderStateObserver implements Observer<Object> {
    public final int mode;
    public final ReaderFragment owner;

    public ReaderStateObserver(ReaderFragment readerFragment, int mode) {
        this.mode = mode;
        this.owner = readerFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        int mode = this.mode;
        ReaderFragment readerFragment = this.owner;
        switch (mode) {
            case 0:
                // A null index submits null to both adapters and is passed unchanged to the reader
                // view; the page adapter gets items while the overview adapter gets pageList.
                SectionIndex sectionIndex = (SectionIndex) obj;
                ((ReaderPagerAdapter) readerFragment.pageAdapter.getValue()).submitList(sectionIndex == null ? null : sectionIndex.items);
                ((OverviewAdapter) readerFragment.overviewAdapter.getValue()).submitList(sectionIndex != null ? sectionIndex.pageList : null);
                readerFragment.getBinding().readerView.setReaderData(sectionIndex);
                // After the data is replaced, the indicator is set to the stored page position, or
                // to 0 when none is stored.
                Number number = (Integer) readerFragment.getViewModel().getPagePositionState().getValue();
                if (number == null) {
                    number = Integer.valueOf(0);
                }
                readerFragment.getBinding().pageIndicator.setCurrentPage(number.intValue(), false);
                return;
            default:
                Boolean bool = (Boolean) obj;
                // Looks up R.id.action_overview in the toolbar menu and sets its visibility
                // straight from the Boolean.
                readerFragment.getBinding().toolbar.getMenu().findItem(R.id.action_overview).setVisible(bool.booleanValue());
                return;
        }
    }
}
