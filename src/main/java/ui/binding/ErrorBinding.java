/*
 * Binds an error panel: bind finds a button, an image, a subtitle and a title under a given view,
 * then casts that view to LinearLayout as the root. The constructor alone does no lookups, so bind
 * is the path that checks every view exists.
 */
package ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

import nl.rd.app.R;

public final class ErrorBinding implements ViewBinding {
    public final LinearLayout root;

    public final TextView errorButton;

    public final ImageView errorImage;

    public final TextView errorSubtitle;

    public final TextView errorTitle;

    public ErrorBinding(LinearLayout root, TextView button, ImageView image, TextView subtitle, TextView title) {
        this.root = root;
        this.errorButton = button;
        this.errorImage = image;
        this.errorSubtitle = subtitle;
        this.errorTitle = title;
    }

    /**
     * The view passed in must itself be a LinearLayout, because the final step casts it and a
     * ClassCastException follows otherwise. id tracks the lookup in progress, so a missing child,
     * say the image, yields an exception naming error_image.
     */
    public static ErrorBinding bind(View view) {
        int id = R.id.error_button;
        TextView button = (TextView) ViewBindings.findChildViewById(view, R.id.error_button);
        if (button != null) {
            id = R.id.error_image;
            ImageView image = (ImageView) ViewBindings.findChildViewById(view, R.id.error_image);
            if (image != null) {
                id = R.id.error_subtitle;
                TextView subtitle = (TextView) ViewBindings.findChildViewById(view, R.id.error_subtitle);
                if (subtitle != null) {
                    id = R.id.error_title;
                    TextView title = (TextView) ViewBindings.findChildViewById(view, R.id.error_title);
                    if (title != null) {
                        return new ErrorBinding((LinearLayout) view, button, image, subtitle, title);
                    }
                }
            }
        }
        // Reached only when one of the four lookups returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }
}
