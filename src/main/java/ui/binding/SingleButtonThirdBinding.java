/*
 * A lone button is the binding's only field and also its root; construction just stores the
 * reference given.
 */
package ui.binding;

import android.widget.Button;

import androidx.viewbinding.ViewBinding;

public final class SingleButtonThirdBinding implements ViewBinding {
    public final Button button;

    public SingleButtonThirdBinding(Button button) {
        this.button = button;
    }

    @Override
    public Button getRoot() {
        return button;
    }
}
