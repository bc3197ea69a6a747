/*
 * Holds a row with a text label and a material switch inside a linear layout. getRoot returns the
 * container rather than the first constructor argument, and the constructor only stores
 * references.
 */
package ui.binding;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.switchmaterial.SwitchMaterial;

import androidx.viewbinding.ViewBinding;

public final class SwitchRowBinding implements ViewBinding {
    public final TextView label;

    public final LinearLayout container;

    public final SwitchMaterial switchControl;

    public SwitchRowBinding(TextView label, LinearLayout container, SwitchMaterial switchControl) {
        this.label = label;
        this.container = container;
        this.switchControl = switchControl;
    }

    @Override
    public LinearLayout getRoot() {
        return container;
    }
}
