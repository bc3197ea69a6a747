/*
 * Inflates or binds a layout whose root is kept as first and whose ad_container child is kept as
 * second, so getRoot returns the inflated root.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.rd.app.R;

public final class ViewPairBinding implements ViewBinding {
    public final View first;
    public final View second;

    public ViewPairBinding(View first, View second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public View getRoot() {
        return first;
    }

    /**
     * Inflates detached and adds to parent only when attachToParent is true, so parent needs to be
     * non-null only in that case; bind runs after the view is attached.
     */
    public static ViewPairBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.teaser_advertisement_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ViewPairBinding bind(View rootView) {
        View second = ViewBindings.findChildViewById(rootView, R.id.ad_container);
        if (second == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.ad_container)));
        }
        return new ViewPairBinding(rootView, second);
    }
}
