/*
 * Holds a fragment container, a text input field and a toolbar, with the container as root.
 * Nothing is looked up or checked, so whoever builds it must supply the three views already found.
 */
package ui.binding;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentContainerView;

import com.google.android.material.textfield.TextInputEditText;

import androidx.viewbinding.ViewBinding;

public final class FragmentInputToolbarBinding implements ViewBinding {
    public final FragmentContainerView container;

    public final TextInputEditText input;

    public final Toolbar toolbar;

    public FragmentInputToolbarBinding(FragmentContainerView container, TextInputEditText input, Toolbar toolbar) {
        this.container = container;
        this.input = input;
        this.toolbar = toolbar;
    }

    @Override
    public FragmentContainerView getRoot() {
        return container;
    }
}
