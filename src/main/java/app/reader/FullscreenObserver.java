/*
 * Applies values from observed streams to one of three host types, chosen by mode. Mode 0 switches
 * pinch scaling on the reader view, and mode 1 restyles the reader for fullscreen. Any other mode
 * fills the section selection dialog. The host is cast inside onChanged, so the mode and the host
 * type must agree.
 */
package app.reader;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import java.util.List;

import app.newspaper2.SelectableSection;
import databinding.DialogSectionSelectionBinding;
import nl.rd.app.R;
import sectionselection.SectionSelectionAdapter;
import sectionselection.SectionSelectionDialog;

// Observer shared by several fragments; the mode selects the fragment type and the stream handled.
public final class FullscreenObserver implements Observer<Object> {
    public final int mode;
    public final Fragment host;

    public FullscreenObserver(int mode, Fragment fragment) {
        this.mode = mode;
        this.host = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        int mode = this.mode;
        Fragment fragment = this.host;
        switch (mode) {
            case 0:
                ReaderFragment readerFragment = (ReaderFragment) fragment;
                Boolean bool = (Boolean) obj;
                // The value is inverted: true enables scale gestures and false disables them.
                readerFragment.getBinding().readerView.setDisableScaleGesture(!bool);
                return;
            case 1:
                ReaderFragment readerFragment2 = (ReaderFragment) fragment;
                Boolean bool2 = (Boolean) obj;
                k2.o_2.a(readerFragment2.getBinding().root, null);
                // True means fullscreen, so the button shows the minimize icon; false shows
                // maximize.
                if (bool2.booleanValue()) {
                    readerFragment2.getBinding().fullscreenButton.setImageResource(R.drawable.ic_minimize);
                } else {
                    readerFragment2.getBinding().fullscreenButton.setImageResource(R.drawable.ic_maximize);
                }
                View toolbar = readerFragment2.getBinding().toolbar;
                // XOR with true inverts the flag, so the toolbar is VISIBLE (0) outside fullscreen
                // and GONE (8) in it.
                toolbar.setVisibility(bool2.booleanValue() ^ true ? 0 : 8);
                ReaderPagerAdapter readerPagerAdapter = (ReaderPagerAdapter) readerFragment2.pageAdapter.getValue();
                // The flag is stored on the adapter before every item is notified, so each rebind
                // sees the new value; the ModePayload lets bound items update partially instead of
                // being fully rebound.
                readerPagerAdapter.highlightEnabled = bool2;
                readerPagerAdapter.notifyItemRangeChanged(0, readerPagerAdapter.getItemCount(), ReaderPagerAdapter.PagerPayload.ModePayload.INSTANCE);
                return;
            default:
                SectionSelectionDialog dialog = (SectionSelectionDialog) fragment;
                // The selected position is set before the list is submitted; indexOf gives -1 when
                // the selected section is null or not in the list.
                List<SelectableSection> list = (List) obj;
                ((SectionSelectionAdapter) dialog.adapter.getValue()).selectedPosition = list.indexOf((SelectableSection) dialog.selectedSection.getValue());
                ((SectionSelectionAdapter) dialog.adapter.getValue()).submitList(list);
                DialogSectionSelectionBinding binding = dialog.getBinding();
                androidx.activity.i_2 runnable = new androidx.activity.i_2(10, dialog);
                // Posts the runnable built for the dialog to run on the section list's next
                // animation frame, after the new list has been handed over.
                binding.sectionList.postOnAnimation(runnable);
                return;
        }
    }
}
