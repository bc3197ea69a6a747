/*
 * Holds one material toolbar and returns it as the root; the constructor stores the reference and
 * looks up no other views.
 */
package ui.binding;

import com.google.android.material.appbar.MaterialToolbar;

import androidx.viewbinding.ViewBinding;

public final class MaterialToolbarHostBinding implements ViewBinding {
    public final MaterialToolbar toolbar;

    public MaterialToolbarHostBinding(MaterialToolbar toolbar) {
        this.toolbar = toolbar;
    }

    @Override
    public MaterialToolbar getRoot() {
        return toolbar;
    }
}
