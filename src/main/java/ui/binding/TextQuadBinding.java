/*
 * Groups four text views with no container. getRoot returns the title view, so the other three are
 * held only as fields and are not reached through the root.
 */
package ui.binding;

import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class TextQuadBinding implements ViewBinding {
    public final TextView title;

    public final TextView subtitle;

    public final TextView caption;

    public final TextView label;

    public TextQuadBinding(TextView title, TextView subtitle, TextView caption, TextView label) {
        this.title = title;
        this.subtitle = subtitle;
        this.caption = caption;
        this.label = label;
    }

    @Override
    public TextView getRoot() {
        return title;
    }
}
