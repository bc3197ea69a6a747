package ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.progressindicator.CircularProgressIndicator;

import util.ViewFinder;

import androidx.viewbinding.ViewBinding;

import nl.rd.app.R;

/**
 * State card with separate views for download, downloading (with progress) and failed states.
 */
public final class CardStateBinding implements ViewBinding {
    public final MaterialCardView card;

    public final View background;

    public final ImageView download;

    public final ImageView downloading;

    public final CircularProgressIndicator progress;

    public final ImageView failed;

    public final TextView label;

    /**
     * Parameter names follow the layout ids; fields use shorter names.
     */
    public CardStateBinding(MaterialCardView stateAnchor, View background, ImageView stateDownload, ImageView stateDownloading, CircularProgressIndicator stateDownloadingProgress, ImageView stateFailed, TextView label) {
        this.card = stateAnchor;
        this.background = background;
        this.download = stateDownload;
        this.downloading = stateDownloading;
        this.progress = stateDownloadingProgress;
        this.failed = stateFailed;
        this.label = label;
    }

    /**
     * Looks up children of layout, not layout itself; layout is not stored in the binding.
     */
    public static CardStateBinding bind(ConstraintLayout layout) {
        // Each lookup sets id first, so the error names the first missing state view.
        int id = R.id.stateAnchor;
        MaterialCardView stateAnchor = (MaterialCardView) ViewFinder.find(layout, R.id.stateAnchor);
        if (stateAnchor != null) {
            id = R.id.stateBackground;
            View background = ViewFinder.find(layout, R.id.stateBackground);
            if (background != null) {
                id = R.id.stateDownload;
                ImageView stateDownload = (ImageView) ViewFinder.find(layout, R.id.stateDownload);
                if (stateDownload != null) {
                    id = R.id.stateDownloading;
                    ImageView stateDownloading = (ImageView) ViewFinder.find(layout, R.id.stateDownloading);
                    if (stateDownloading != null) {
                        id = R.id.stateDownloadingProgress;
                        CircularProgressIndicator stateDownloadingProgress = (CircularProgressIndicator) ViewFinder.find(layout, R.id.stateDownloadingProgress);
                        if (stateDownloadingProgress != null) {
                            id = R.id.stateFailed;
                            ImageView stateFailed = (ImageView) ViewFinder.find(layout, R.id.stateFailed);
                            if (stateFailed != null) {
                                id = R.id.stateLabel;
                                TextView label = (TextView) ViewFinder.find(layout, R.id.stateLabel);
                                if (label != null) {
                                    return new CardStateBinding(stateAnchor, background, stateDownload, stateDownloading, stateDownloadingProgress, stateFailed, label);
                                }
                            }
                        }
                    }
                }
            }
        }
        // The resource name comes from layout's resources; reached only if a lookup returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(layout.getResources().getResourceName(id)));
    }
}
