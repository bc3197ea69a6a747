/*
 * Holds a linear layout root, a button, a second linear layout named container and a toolbar. It
 * only stores the views passed in, and getRoot returns the root layout rather than container.
 */
package ui.binding;

import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;

import androidx.viewbinding.ViewBinding;

public final class LinearButtonsToolbarBinding implements ViewBinding {
    public final LinearLayout root;

    public final Button button;

    public final LinearLayout container;

    public final Toolbar toolbar;

    public LinearButtonsToolbarBinding(LinearLayout root, Button button, LinearLayout container, Toolbar toolbar) {
        this.root = root;
        this.button = button;
        this.container = container;
        this.toolbar = toolbar;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }
}
