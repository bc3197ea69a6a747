/*
 * Wraps a download-state card: bind looks up seven child views by id under a constraint layout and
 * the constructor stores them, with the card view as the root returned by getRoot. The lookups run
 * in a fixed order and each result gates the next, so the first view not found decides which id
 * the thrown exception names.
 */
package ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.progressindicator.CircularProgressIndicator;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

import nl.rd.app.R;

public final class CardStateBinding implements ViewBinding {
    public final MaterialCardView stateAnchor;

    public final View stateBackground;

    public final ImageView stateDownload;

    public final ImageView stateDownloading;

    public final CircularProgressIndicator stateDownloadingProgress;

    public final ImageView stateFailed;

    public final TextView label;

    /**
     * Parameter and field names follow the layout ids.
     */
    public CardStateBinding(MaterialCardView stateAnchor, View background, ImageView stateDownload, ImageView stateDownloading, CircularProgressIndicator stateDownloadingProgress, ImageView stateFailed, TextView label) {
        this.stateAnchor = stateAnchor;
        this.stateBackground = background;
        this.stateDownload = stateDownload;
        this.stateDownloading = stateDownloading;
        this.stateDownloadingProgress = stateDownloadingProgress;
        this.stateFailed = stateFailed;
        this.label = label;
    }

    /**
     * Walks the ids in order and sets id before each lookup, so it always holds the id of the view
     * just tried. If every view is found it returns the binding; otherwise it falls through to the
     * throw. The label comes from R.id.stateLabel. The root is the card that was found, not the
     * layout passed in, so that layout is not part of the binding.
     */
    public static CardStateBinding bind(ConstraintLayout layout) {
        int id = R.id.stateAnchor;
        MaterialCardView stateAnchor = (MaterialCardView) ViewBindings.findChildViewById(layout, R.id.stateAnchor);
        if (stateAnchor != null) {
            id = R.id.stateBackground;
            View background = ViewBindings.findChildViewById(layout, R.id.stateBackground);
            if (background != null) {
                id = R.id.stateDownload;
                ImageView stateDownload = (ImageView) ViewBindings.findChildViewById(layout, R.id.stateDownload);
                if (stateDownload != null) {
                    id = R.id.stateDownloading;
                    ImageView stateDownloading = (ImageView) ViewBindings.findChildViewById(layout, R.id.stateDownloading);
                    if (stateDownloading != null) {
                        id = R.id.stateDownloadingProgress;
                        CircularProgressIndicator stateDownloadingProgress = (CircularProgressIndicator) ViewBindings.findChildViewById(layout, R.id.stateDownloadingProgress);
                        if (stateDownloadingProgress != null) {
                            id = R.id.stateFailed;
                            ImageView stateFailed = (ImageView) ViewBindings.findChildViewById(layout, R.id.stateFailed);
                            if (stateFailed != null) {
                                id = R.id.stateLabel;
                                TextView label = (TextView) ViewBindings.findChildViewById(layout, R.id.stateLabel);
                                if (label != null) {
                                    return new CardStateBinding(stateAnchor, background, stateDownload, stateDownloading, stateDownloadingProgress, stateFailed, label);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. For example, if stateDownload is missing, id
        // was set to it just before that lookup, so the message names that resource and the later
        // views are never searched.
        throw new NullPointerException("Missing required view with ID: ".concat(layout.getResources().getResourceName(id)));
    }

    /**
     * Returns the card found under the layout rather than the layout itself.
     */
    @Override
    public MaterialCardView getRoot() {
        return stateAnchor;
    }
}
