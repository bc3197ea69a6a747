/*
 * Pairs a view group root with a single child view. getRoot returns the group, and nothing is
 * looked up here.
 */
package ui.binding;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

public final class GroupViewBinding implements ViewBinding {
    public final ViewGroup group;

    public final View view;

    public GroupViewBinding(ViewGroup group, View view) {
        this.group = group;
        this.view = view;
    }

    @Override
    public ViewGroup getRoot() {
        return group;
    }
}
