/*
 * Composes a linear layout root with nested bindings for its sections: header and footer are both
 * ViewPairBinding, alongside flow, article image, badge and actions bindings.
 */
package ui.binding;

import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import nl.selsaren.newspaperreader.databinding.ArticleImageItemBinding;

public final class LinearLayoutBinding implements ViewBinding {
    public final LinearLayout root;
    /**
     * header and footer have the same type, and the constructor keeps them apart only by argument
     * position, so swapping those two arguments still compiles.
     */
    public final ViewPairBinding header;
    public final FlowLayoutBinding body;
    public final ArticleImageItemBinding info;
    public final ViewPairBinding footer;
    public final FlowBadgeBinding badge;
    public final ActionsBinding actions;

    public LinearLayoutBinding(LinearLayout root, ViewPairBinding header, FlowLayoutBinding body, ArticleImageItemBinding info, ViewPairBinding footer, FlowBadgeBinding badge, ActionsBinding actions) {
        this.root = root;
        this.header = header;
        this.body = body;
        this.info = info;
        this.footer = footer;
        this.badge = badge;
        this.actions = actions;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }
}
