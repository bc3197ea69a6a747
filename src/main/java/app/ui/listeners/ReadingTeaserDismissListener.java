package app.ui.listeners;

import android.content.DialogInterface;

import nl.rd.ui.readinglist.ReadingTeaserListFragment;

/**
 * Button listener whose click leaves the dialog to close on its own and triggers no action.
 */
public final class ReadingTeaserDismissListener implements DialogInterface.OnClickListener {
    public ReadingTeaserDismissListener() {
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int n) {
        // Only reads the fragment's static value; the click has no other effect.
        int n2 = ReadingTeaserListFragment.INITIAL_VALUE;
    }
}
