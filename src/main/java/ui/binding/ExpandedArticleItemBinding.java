/*
 * Binds an expanded article row: bind looks up seven children of a constraint layout by id, in a
 * fixed order, and passes them with the cast root to the constructor. Each lookup runs only if the
 * one before succeeded, and the shared id variable records which one failed for the exception
 * message.
 */
package ui.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.progressindicator.CircularProgressIndicator;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

import nl.rd.app.R;

public final class ExpandedArticleItemBinding implements ViewBinding {
    public final ConstraintLayout root;

    public final ConstraintLayout actionsContainer;

    public final TextView description;

    public final TextView label;

    public final CircularProgressIndicator loadingIndicator;

    public final ImageButton moreButton;

    public final ImageButton playPauseButton;

    public final TextView title;

    public ExpandedArticleItemBinding(ConstraintLayout root, ConstraintLayout actionsContainer, TextView description, TextView label, CircularProgressIndicator loadingIndicator, ImageButton moreButton, ImageButton playPauseButton, TextView title) {
        this.root = root;
        this.actionsContainer = actionsContainer;
        this.description = description;
        this.label = label;
        this.loadingIndicator = loadingIndicator;
        this.moreButton = moreButton;
        this.playPauseButton = playPauseButton;
        this.title = title;
    }

    /**
     * The order is actions container, description, label, loading indicator, more button,
     * play/pause button, then title. id is set before each lookup, so if, for example, the more
     * button is absent, the message names more_button and the last two views are never searched.
     * The view must be a ConstraintLayout for the final cast to succeed.
     */
    public static ExpandedArticleItemBinding bind(View view) {
        int id = R.id.actions_container;
        ConstraintLayout actionsContainer = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.actions_container);
        if (actionsContainer != null) {
            id = R.id.description;
            TextView description = (TextView) ViewBindings.findChildViewById(view, R.id.description);
            if (description != null) {
                id = R.id.label;
                TextView labelView = (TextView) ViewBindings.findChildViewById(view, R.id.label);
                if (labelView != null) {
                    id = R.id.loading_indicator;
                    CircularProgressIndicator loadingIndicatorView = (CircularProgressIndicator) ViewBindings.findChildViewById(view, R.id.loading_indicator);
                    if (loadingIndicatorView != null) {
                        id = R.id.more_button;
                        ImageButton moreButtonView = (ImageButton) ViewBindings.findChildViewById(view, R.id.more_button);
                        if (moreButtonView != null) {
                            id = R.id.play_pause_button;
                            ImageButton playPauseButtonView = (ImageButton) ViewBindings.findChildViewById(view, R.id.play_pause_button);
                            if (playPauseButtonView != null) {
                                id = R.id.title;
                                TextView titleView = (TextView) ViewBindings.findChildViewById(view, R.id.title);
                                if (titleView != null) {
                                    // Reached only once all seven lookups returned non-null, so
                                    // every field of the binding is set.
                                    return new ExpandedArticleItemBinding((ConstraintLayout) view, actionsContainer, description, labelView, loadingIndicatorView, moreButtonView, playPauseButtonView, titleView);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached from whichever lookup first returned null; getResourceName turns the stored id
        // into its resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * The root is the view given to bind, not any of the children it looked up.
     */
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
