/*
 * Keeps a title, a subtitle and a caption text view. getRoot returns the title, because no
 * enclosing layout is part of this binding.
 */
package ui.binding;

import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class TextTripleBinding implements ViewBinding {
    public final TextView title;

    public final TextView subtitle;

    public final TextView caption;

    public TextTripleBinding(TextView title, TextView subtitle, TextView caption) {
        this.title = title;
        this.subtitle = subtitle;
        this.caption = caption;
    }

    @Override
    public TextView getRoot() {
        return title;
    }
}
