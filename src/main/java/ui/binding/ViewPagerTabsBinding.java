/*
 * Keeps a pager, a tab layout and a toolbar called topCard, and returns the pager as the root. Any
 * wiring of tabs to pages is left to callers, since this class only stores references.
 */
package ui.binding;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.tabs.TabLayout;

import androidx.viewbinding.ViewBinding;

public final class ViewPagerTabsBinding implements ViewBinding {
    public final ViewPager2 pager;

    public final TabLayout tabs;

    public final MaterialToolbar topCard;

    public ViewPagerTabsBinding(ViewPager2 pager, TabLayout tabs, MaterialToolbar topCard) {
        this.pager = pager;
        this.tabs = tabs;
        this.topCard = topCard;
    }

    @Override
    public ViewPager2 getRoot() {
        return pager;
    }
}
