/*
 * Pairs a view group root with two child views, header and content, typed only as View. The
 * constructor stores them without any lookup or checks.
 */
package ui.binding;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

public final class GroupHeaderBinding implements ViewBinding {
    public final ViewGroup group;

    public final View header;

    public final View content;

    public GroupHeaderBinding(ViewGroup group, View header, View content) {
        this.group = group;
        this.header = header;
        this.content = content;
    }

    @Override
    public ViewGroup getRoot() {
        return group;
    }
}
