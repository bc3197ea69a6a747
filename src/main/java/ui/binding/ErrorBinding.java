package ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import util.ViewFinder;

import androidx.viewbinding.ViewBinding;

import nl.rd.app.R;

/**
 * Binding for an error block: title, subtitle, image and a text view used as a button.
 */
public final class ErrorBinding implements ViewBinding {
    public final LinearLayout root;

    public final TextView button;

    public final ImageView image;

    public final TextView subtitle;

    public final TextView title;

    public ErrorBinding(LinearLayout root, TextView button, ImageView image, TextView subtitle, TextView title) {
        this.root = root;
        this.button = button;
        this.image = image;
        this.subtitle = subtitle;
        this.title = title;
    }

    /**
     * view must be the LinearLayout root; a different root type throws ClassCastException on
     * return.
     */
    public static ErrorBinding bind(View view) {
        // Tracks the id currently being looked up so the exception names the first missing view.
        int id = R.id.error_button;
        TextView button = (TextView) ViewFinder.find(view, R.id.error_button);
        if (button != null) {
            id = R.id.error_image;
            ImageView image = (ImageView) ViewFinder.find(view, R.id.error_image);
            if (image != null) {
                id = R.id.error_subtitle;
                TextView subtitle = (TextView) ViewFinder.find(view, R.id.error_subtitle);
                if (subtitle != null) {
                    id = R.id.error_title;
                    TextView title = (TextView) ViewFinder.find(view, R.id.error_title);
                    if (title != null) {
                        return new ErrorBinding((LinearLayout) view, button, image, subtitle, title);
                    }
                }
            }
        }
        // e.g. with only error_title absent, the message gives error_title's resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
