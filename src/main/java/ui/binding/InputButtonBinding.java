/*
 * Holds a text input field and a button with no container. getRoot returns the input field itself,
 * so the button lies outside what getRoot returns.
 */
package ui.binding;

import android.widget.Button;

import com.google.android.material.textfield.TextInputEditText;

import androidx.viewbinding.ViewBinding;

public final class InputButtonBinding implements ViewBinding {
    public final TextInputEditText input;

    public final Button button;

    public InputButtonBinding(TextInputEditText input, Button button) {
        this.input = input;
        this.button = button;
    }

    @Override
    public TextInputEditText getRoot() {
        return input;
    }
}
