package ui.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/**
 * The spotlight preview's views, in the shape of the shared binding its adapter and view holder
 * were written against (FontScaleBinding's generic fields): the date in label, the day in
 * largeButton, the image in normalButton.
 */
public final class NewspaperSpotlightPreviewItemBinding implements ViewBinding {
    public final ViewGroup group;

    public final TextView label;

    public final View largeButton;

    public final View normalButton;

    /**
     * Nothing is looked up or checked here; callers pass views already found. getRoot hands back
     * group, so group must be the item's root.
     */
    public NewspaperSpotlightPreviewItemBinding(ViewGroup group, TextView label, View largeButton, View normalButton) {
        this.group = group;
        this.label = label;
        this.largeButton = largeButton;
        this.normalButton = normalButton;
    }

    @Override
    public ViewGroup getRoot() {
        return group;
    }
}
