package ui.binding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/**
 * Same shape as ViewPairBinding but a separate type, so the two are not interchangeable.
 */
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
}
