/*
 * Combines a nested error binding with a swipe-refresh layout and a recycler view. getRoot returns
 * the refresh layout, so the error panel's root is reached through content.getRoot().
 */
package ui.binding;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.viewbinding.ViewBinding;

public final class RefreshListBinding implements ViewBinding {
    public final ErrorBinding content;

    public final SwipeRefreshLayout refresh;

    public final RecyclerView list;

    public RefreshListBinding(ErrorBinding content, SwipeRefreshLayout refresh, RecyclerView list) {
        this.content = content;
        this.refresh = refresh;
        this.list = list;
    }

    @Override
    public SwipeRefreshLayout getRoot() {
        return refresh;
    }
}
