package app.ui.listeners;

import android.content.DialogInterface;

import androidx.activity.t_2;

import app.analytics3.DialogData;

import nl.rd.app.R;
import nl.rd.ui.readinglist.ReadingListDirections;
import nl.rd.ui.readinglist.ReadingTeaserListFragment;

import nav.lifecycle.a_2;
import nav.lifecycle.m_2;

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
        int size = this.kind;
        Object data = this.owner;

        switch (size) {
            case 0:
                // Kind 0 expects the owner to be the reading-list fragment; the cast fails for any
                // other object.
                ReadingTeaserListFragment f = (ReadingTeaserListFragment) data;
                int initialValue = ReadingTeaserListFragment.INITIAL_VALUE;
                m_2 nc = t_2.j(f);
                ReadingListDirections.Companion.getClass();
                a_2 actionOnlyNavDirections = new a_2(R.ResourceIds.action_readingListFragment_to_auth_graph);
                nc.p(actionOnlyNavDirections);
                return;
            default:
                DialogData errorDialog = (DialogData) data;
                // Any kind other than 0 expects the owner to be a DialogData; another type fails
                // with a ClassCastException here.
                errorDialog.listener.onConfirm();
                return;
        }
    }
}
