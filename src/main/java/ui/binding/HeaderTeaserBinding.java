package ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/**
 * Binding for item_newspaper_section_item, whose root is its only text view; the int argument is
 * not kept.
 */
public final class HeaderTeaserBinding implements ViewBinding {
    private final TextView rootView;

    public final TextView textView;

    /**
     * getRoot returns rootView, not textView, so whatever is passed first is what gets attached as
     * the item.
     */
    public HeaderTeaserBinding(TextView rootView, TextView textView, int i) {
        this.rootView = rootView;
        this.textView = textView;
    }

    @Override
    public TextView getRoot() {
        return rootView;
    }
}
