/*
 * Binds a layout whose root is one button; the constructor stores it, and nothing else is looked
 * up.
 */
package ui.binding;

import android.widget.Button;

import androidx.viewbinding.ViewBinding;

public final class SingleButtonSecondBinding implements ViewBinding {
    public final Button button;

    public SingleButtonSecondBinding(Button button) {
        this.button = button;
    }

    @Override
    public Button getRoot() {
        return button;
    }
}
