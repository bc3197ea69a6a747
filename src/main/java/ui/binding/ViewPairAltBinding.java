/*
 * Inflates or binds a layout whose root is kept as first and whose more_items_button child is kept
 * as second. inflate creates the view detached, adds it to parent if asked, then hands it to bind.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.rd.app.R;

public final class ViewPairAltBinding implements ViewBinding {
    public final View first;
    public final View second;

    public ViewPairAltBinding(View first, View second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public View getRoot() {
        return first;
    }

    public static ViewPairAltBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.more_button_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Does a single lookup and throws with the resource name of more_items_button if that view is
     * absent; the root itself is stored without any type check.
     */
    public static ViewPairAltBinding bind(View rootView) {
        View second = ViewBindings.findChildViewById(rootView, R.id.more_items_button);
        if (second == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.more_items_button)));
        }
        return new ViewPairAltBinding(rootView, second);
    }
}
