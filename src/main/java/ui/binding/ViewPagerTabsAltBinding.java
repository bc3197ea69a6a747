/*
 * Holds a ViewPager2, a tab layout and a material toolbar field named topCard. getRoot returns the
 * pager, and the constructor stores the three views without linking the tabs to the pages.
 */
package ui.binding;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.tabs.TabLayout;

import androidx.viewbinding.ViewBinding;

public final class ViewPagerTabsAltBinding implements ViewBinding {
    public final ViewPager2 pager;

    public final TabLayout tabs;

    public final MaterialToolbar topCard;

    public ViewPagerTabsAltBinding(ViewPager2 pager, TabLayout tabs, MaterialToolbar topCard) {
        this.pager = pager;
        this.tabs = tabs;
        this.topCard = topCard;
    }

    @Override
    public ViewPager2 getRoot() {
        return pager;
    }
}
