/*
 * Wraps one button, which is both the only view it holds and the root returned by getRoot.
 */
package ui.binding;

import android.widget.Button;

import androidx.viewbinding.ViewBinding;

public final class SingleButtonAltBinding implements ViewBinding {
    public final Button button;

    public SingleButtonAltBinding(Button button) {
        this.button = button;
    }

    @Override
    public Button getRoot() {
        return button;
    }
}
