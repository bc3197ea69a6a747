/*
 * Holds a single button and returns it from getRoot; the binding has no container or other child
 * views.
 */
package ui.binding;

import android.widget.Button;

import androidx.viewbinding.ViewBinding;

public final class SingleButtonBinding implements ViewBinding {
    public final Button button;

    public SingleButtonBinding(Button button) {
        this.button = button;
    }

    @Override
    public Button getRoot() {
        return button;
    }
}
