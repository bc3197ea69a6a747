/*
 * Writes reader streams into views of the fragment's binding, with the mode picking the stream.
 * Mode 0 formats a Date through DateUtils.formatDutchDate into the date label, and mode 1 shows or
 * hides the fullscreen button. Any other mode shows or hides the toolbar section container.
 */
package app.reader;

import android.view.View;

import androidx.lifecycle.Observer;

import java.util.Date;

import databinding.FragmentReaderBinding;
import util.DateUtils;

// Observer shared by several reader streams; the mode selects which one it handles.
public final class ReaderObserver implements Observer<Object> {
    public final int mode;
    public final ReaderFragment owner;

    public ReaderObserver(ReaderFragment readerFragment, int mode) {
        this.mode = mode;
        this.owner = readerFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        int mode = this.mode;
        ReaderFragment readerFragment = this.owner;
        switch (mode) {
            case 0:
                Date date = (Date) obj;
                FragmentReaderBinding binding = readerFragment.getBinding();
                binding.dateLabel.setText(DateUtils.formatDutchDate(date));
                return;
            case 1:
                Boolean bool = (Boolean) obj;
                View fullscreenButton = readerFragment.getBinding().fullscreenButton;
                // 0 is View.VISIBLE and 8 is View.GONE, so a hidden button takes no layout space.
                fullscreenButton.setVisibility(bool.booleanValue() ? 0 : 8);
                return;
            default:
                Boolean bool2 = (Boolean) obj;
                FragmentReaderBinding binding2 = readerFragment.getBinding();
                // A new transition object is built on every change rather than shared between
                // calls.
                k2.d_2 transition = new k2.d_2();
                // Animate the toolbar while the section container is shown or hidden.
                k2.o_2.a(binding2.toolbar, transition);
                View sectionContainer = readerFragment.getBinding().toolbarSectionContainer;
                // True shows the container (0, VISIBLE) and false removes it from layout (8,
                // GONE).
                sectionContainer.setVisibility(bool2.booleanValue() ? 0 : 8);
                return;
        }
    }
}
