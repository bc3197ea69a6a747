/*
 * Holds a single toolbar and returns it as the root; nothing else is stored.
 */
package ui.binding;

import androidx.appcompat.widget.Toolbar;

import androidx.viewbinding.ViewBinding;

public final class ToolbarBinding implements ViewBinding {
    public final Toolbar toolbar;

    public ToolbarBinding(Toolbar toolbar) {
        this.toolbar = toolbar;
    }

    @Override
    public Toolbar getRoot() {
        return toolbar;
    }
}
