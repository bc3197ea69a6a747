package ui.binding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/**
 * Plain holder for two views, both assigned as given without checks.
 */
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
}
