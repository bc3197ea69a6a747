/*
 * Wraps a single material toolbar that serves as the binding's root; no child views are held or
 * looked up.
 */
package ui.binding;

import com.google.android.material.appbar.MaterialToolbar;

import androidx.viewbinding.ViewBinding;

public final class MaterialToolbarBinding implements ViewBinding {
    public final MaterialToolbar toolbar;

    public MaterialToolbarBinding(MaterialToolbar toolbar) {
        this.toolbar = toolbar;
    }

    @Override
    public MaterialToolbar getRoot() {
        return toolbar;
    }
}
