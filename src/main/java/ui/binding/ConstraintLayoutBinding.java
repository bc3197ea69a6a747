/*
 * Stores a constraint layout and five child views typed only as View, so callers cast them before
 * using any widget-specific method. The layout is reachable through both getLayout and getRoot,
 * which return the same field, and the constructor does no lookups or checks.
 */
package ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class ConstraintLayoutBinding implements ViewBinding {
    public final ConstraintLayout layout;

    public final View image;

    public ConstraintLayout getLayout() {
        return layout;
    }

    public final View caption;

    public final View icon;

    public final View badge;

    public final View status;

    public ConstraintLayoutBinding(ConstraintLayout layout, View image, View caption, View icon, View badge, View status, int i) {
        this.layout = layout;
        this.image = image;
        this.caption = caption;
        this.icon = icon;
        this.badge = badge;
        this.status = status;
    }

    @Override
    public ConstraintLayout getRoot() {
        return layout;
    }
}
