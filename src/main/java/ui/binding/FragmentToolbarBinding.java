/*
 * Holds a fragment container, a toolbar and a title text view, and returns the container from
 * getRoot. The constructor only stores the references it is given and does no lookup.
 */
package ui.binding;

import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentContainerView;

import androidx.viewbinding.ViewBinding;

public final class FragmentToolbarBinding implements ViewBinding {
    public final FragmentContainerView container;

    public final Toolbar toolbar;

    public final TextView title;

    public FragmentToolbarBinding(FragmentContainerView container, Toolbar toolbar, TextView title) {
        this.container = container;
        this.toolbar = toolbar;
        this.title = title;
    }

    @Override
    public FragmentContainerView getRoot() {
        return container;
    }
}
