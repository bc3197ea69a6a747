package ui.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/**
 * Group holding a badge view and its text label.
 */
public final class FlowBadgeBinding implements ViewBinding {
    public final ViewGroup group;

    public final View badge;

    public final TextView label;

    public FlowBadgeBinding(ViewGroup group, View badge, TextView label) {
        this.group = group;
        this.badge = badge;
        this.label = label;
    }

    @Override
    public ViewGroup getRoot() {
        return group;
    }
}
