/*
 * Pairs a root view with a nested font scale binding; the nested binding's own root is reached
 * through fontScale, not through getRoot.
 */
package ui.binding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class ViewFontScaleBinding implements ViewBinding {
    public final View root;

    public final FontScaleBinding fontScale;

    public ViewFontScaleBinding(View root, FontScaleBinding fontScale) {
        this.root = root;
        this.fontScale = fontScale;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
