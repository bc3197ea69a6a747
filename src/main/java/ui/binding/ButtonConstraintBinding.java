/*
 * Holds a constraint layout root with one button and two text views. The constructor only stores
 * the references and getRoot returns the layout, so callers must find the views themselves.
 */
package ui.binding;

import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class ButtonConstraintBinding implements ViewBinding {
    public final ConstraintLayout root;

    public final Button button;

    public final TextView subtitle;

    public final TextView caption;

    public ButtonConstraintBinding(ConstraintLayout root, Button button, TextView subtitle, TextView caption) {
        this.root = root;
        this.button = button;
        this.subtitle = subtitle;
        this.caption = caption;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
