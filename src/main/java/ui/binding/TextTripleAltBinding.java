/*
 * Holds three text views without a parent view. The title doubles as the root, and the constructor
 * just stores all three references.
 */
package ui.binding;

import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class TextTripleAltBinding implements ViewBinding {
    public final TextView title;

    public final TextView subtitle;

    public final TextView caption;

    public TextTripleAltBinding(TextView title, TextView subtitle, TextView caption) {
        this.title = title;
        this.subtitle = subtitle;
        this.caption = caption;
    }

    @Override
    public TextView getRoot() {
        return title;
    }
}
