/*
 * Handles a dialog button click according to an integer selector. Selector 0 casts the stored
 * object to ReadingTeaserListFragment and navigates that fragment's NavController along the
 * reading-list-to-auth-graph action. Any other selector treats the object as DialogData and runs
 * its positive action. If the object's type does not match the selector, the cast throws
 * ClassCastException.
 */
package app.ui.listeners;

import android.content.DialogInterface;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import app.analytics3.DialogData;

import nl.rd.app.R;
import nl.rd.ui.readinglist.ReadingListDirections;
import nl.rd.ui.readinglist.ReadingTeaserListFragment;


public final class ReadingTeaserClickListener implements DialogInterface.OnClickListener {
    // 0: navigate from the reading list to the auth graph; any other value: confirm the dialog owner.
    public final int kind;
    public final Object owner;

    public ReadingTeaserClickListener(int s, Object o) {
        this.kind = s;
        this.owner = o;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int n) {
        // Neither the dialog nor the clicked button index is read, so the outcome depends only on
        // the constructor arguments.
        int size = this.kind;
        Object data = this.owner;

        switch (size) {
            case 0:
                ReadingTeaserListFragment f = (ReadingTeaserListFragment) data;
                int initialValue = ReadingTeaserListFragment.INITIAL_VALUE;
                NavController nc = NavHostFragment.findNavController(f);
                ReadingListDirections.Companion.getClass();
                ActionOnlyNavDirections actionOnlyNavDirections = new ActionOnlyNavDirections(R.id.action_readingListFragment_to_auth_graph);
                nc.navigate(actionOnlyNavDirections);
                return;
            default:
                DialogData errorDialog = (DialogData) data;
                errorDialog.getPositiveAction().invoke();
                return;
        }
    }
}
