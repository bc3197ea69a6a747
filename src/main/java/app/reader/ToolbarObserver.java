/*
 * Handles two reader streams, with the mode picking one: mode 0 defers handling of a new
 * ReaderViewState, and any other mode shows or hides the section selection icon.
 */
package app.reader;

import android.view.View;

import androidx.fragment.app.w0_2;
import androidx.lifecycle.Observer;

import databinding.FragmentReaderBinding;

// Observer shared by several reader streams; the mode selects which one it handles.
public final class ToolbarObserver implements Observer<Object> {
    public final int mode;
    public final ReaderFragment owner;

    public ToolbarObserver(ReaderFragment readerFragment, int mode) {
        this.mode = mode;
        this.owner = readerFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        int mode = this.mode;
        ReaderFragment readerFragment = this.owner;
        switch (mode) {
            case 0:
                ReaderViewState state = (ReaderViewState) obj;
                FragmentReaderBinding binding = readerFragment.getBinding();
                // The binding and state go into a runnable posted on the root view, so the work
                // runs later on the UI thread rather than inside onChanged.
                binding.root.post(new w0_2(binding, 10, state));
                return;
            default:
                Boolean bool = (Boolean) obj;
                View selectionIcon = readerFragment.getBinding().toolbarSectionSelectionIcon;
                // 0 is View.VISIBLE and 8 is View.GONE, so the hidden icon takes no toolbar space.
                selectionIcon.setVisibility(bool.booleanValue() ? 0 : 8);
                return;
        }
    }
}
