/*
 * Binds a tag item made of an image and a title: inflate creates the layout and hands it to bind,
 * which finds both children and wraps them together with the root.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.rd.app.R;

public final class FlowBadgeBinding implements ViewBinding {
    public final ViewGroup group;

    public final ImageView tagImageImageView;

    public final TextView tagTitleTextView;

    public FlowBadgeBinding(ViewGroup group, ImageView badge, TextView label) {
        this.group = group;
        this.tagImageImageView = badge;
        this.tagTitleTextView = label;
    }

    @Override
    public ViewGroup getRoot() {
        return group;
    }

    /**
     * Inflates with attachToRoot false and adds the view to parent by hand when asked, so the
     * returned root is the item view rather than parent. parent must be non-null when
     * attachToParent is true.
     */
    public static FlowBadgeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.media_tag_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FlowBadgeBinding bind(View rootView) {
        int id = R.id.tag_image_image_view;
        ImageView badge = ViewBindings.findChildViewById(rootView, id);
        if (badge != null) {
            id = R.id.tag_title_text_view;
            TextView label = ViewBindings.findChildViewById(rootView, id);
            if (label != null) {
                // The root is stored as a ViewGroup but cast to ConstraintLayout here, so bind
                // needs a ConstraintLayout root.
                return new FlowBadgeBinding((ConstraintLayout) rootView, badge, label);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
