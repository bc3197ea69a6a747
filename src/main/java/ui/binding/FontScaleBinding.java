/*
 * Binds the font scale toggle group: bind finds three buttons by id under a
 * MaterialButtonToggleGroup and stores the group as the root. largeButton holds the
 * font_scale_largest button, not the larger one, and normalButton holds font_scale_normal.
 */
package ui.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

import nl.rd.app.R;

/**
 * The font scale choice: its three buttons, the larger one named label.
 */
public final class FontScaleBinding implements ViewBinding {
    public final ViewGroup group;

    public final MaterialButton label;

    public final MaterialButton largeButton;

    public final MaterialButton normalButton;

    /**
     * The arguments arrive in bind's lookup order (larger, largest, normal) and are stored in that
     * order into label, largeButton and normalButton.
     */
    public FontScaleBinding(ViewGroup group, MaterialButton largerButton, MaterialButton largestButton, MaterialButton normalButton) {
        this.group = group;
        this.label = largerButton;
        this.largeButton = largestButton;
        this.normalButton = normalButton;
    }

    /**
     * The lookups stop at the first missing button, and id names it in the exception. The cast to
     * MaterialButtonToggleGroup means view must be that type, even though the field is typed as
     * ViewGroup.
     */
    public static FontScaleBinding bind(View view) {
        int id = R.id.font_scale_larger;
        MaterialButton largerButton = (MaterialButton) ViewBindings.findChildViewById(view, R.id.font_scale_larger);
        if (largerButton != null) {
            id = R.id.font_scale_largest;
            MaterialButton largestButton = (MaterialButton) ViewBindings.findChildViewById(view, R.id.font_scale_largest);
            if (largestButton != null) {
                id = R.id.font_scale_normal;
                MaterialButton normalButton = (MaterialButton) ViewBindings.findChildViewById(view, R.id.font_scale_normal);
                if (normalButton != null) {
                    return new FontScaleBinding((MaterialButtonToggleGroup) view, largerButton, largestButton, normalButton);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public ViewGroup getRoot() {
        return group;
    }
}
