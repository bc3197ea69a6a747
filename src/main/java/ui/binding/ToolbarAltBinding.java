/*
 * Wraps one toolbar, which is both the only field and the root returned by getRoot.
 */
package ui.binding;

import androidx.appcompat.widget.Toolbar;

import androidx.viewbinding.ViewBinding;

public final class ToolbarAltBinding implements ViewBinding {
    public final Toolbar toolbar;

    public ToolbarAltBinding(Toolbar toolbar) {
        this.toolbar = toolbar;
    }

    @Override
    public Toolbar getRoot() {
        return toolbar;
    }
}
