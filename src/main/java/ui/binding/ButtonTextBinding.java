/*
 * Groups three text views and a button without any container view. getRoot returns the title text
 * view itself, so code that attaches this binding's root attaches only that one view.
 */
package ui.binding;

import android.widget.Button;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class ButtonTextBinding implements ViewBinding {
    public final TextView title;

    public final TextView subtitle;

    public final TextView caption;

    public final Button button;

    public ButtonTextBinding(TextView title, TextView subtitle, TextView caption, Button button) {
        this.title = title;
        this.subtitle = subtitle;
        this.caption = caption;
        this.button = button;
    }

    @Override
    public TextView getRoot() {
        return title;
    }
}
