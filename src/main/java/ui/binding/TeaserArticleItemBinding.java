/*
 * Inflates and binds a teaser article row. The two-argument inflate creates the layout detached,
 * checks eleven child ids in a fixed order, and builds the binding from nine of them plus the
 * root. The three-argument inflate reuses that path and attaches the root afterwards if asked. A
 * shared id variable follows the lookups, so the exception can name the first missing view.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.progressindicator.CircularProgressIndicator;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

import nl.rd.app.R;

public final class TeaserArticleItemBinding implements ViewBinding {
    public final ConstraintLayout root;

    public final TextView date;

    public final TextView description;

    public final ImageView image;

    public final TextView label;

    public final CircularProgressIndicator loadingIndicator;

    public final ImageView mediaIcon;

    public final ImageButton moreButton;

    public final ImageButton playPauseButton;

    public final TextView title;

    public TeaserArticleItemBinding(ConstraintLayout root, TextView date, TextView description, ImageView image, TextView label, CircularProgressIndicator loadingIndicator, ImageView mediaIcon, ImageButton moreButton, ImageButton playPauseButton, TextView title) {
        this.root = root;
        this.date = date;
        this.description = description;
        this.image = image;
        this.label = label;
        this.loadingIndicator = loadingIndicator;
        this.mediaIcon = mediaIcon;
        this.moreButton = moreButton;
        this.playPauseButton = playPauseButton;
        this.title = title;
    }

    /**
     * Inflates with attachToRoot false so the returned view is the row itself, which the later
     * cast to ConstraintLayout depends on; parent supplies only the layout parameters.
     */
    public static TeaserArticleItemBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.teaser_article_item, parent, false);
        int id = R.id.actions_container;
        // The actions container is only checked for presence and not stored, so a layout without
        // it still fails here even though the binding never exposes it.
        if ((ConstraintLayout) ViewBindings.findChildViewById(view, R.id.actions_container) != null) {
            id = R.id.date;
            TextView dateView = (TextView) ViewBindings.findChildViewById(view, R.id.date);
            if (dateView != null) {
                id = R.id.description;
                TextView descriptionView = (TextView) ViewBindings.findChildViewById(view, R.id.description);
                if (descriptionView != null) {
                    id = R.id.description_barrier;
                    // The barrier, like the actions container, must exist but is not kept in the
                    // binding.
                    if ((Barrier) ViewBindings.findChildViewById(view, R.id.description_barrier) != null) {
                        id = R.id.image;
                        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.image);
                        if (imageView != null) {
                            id = R.id.label;
                            TextView labelView = (TextView) ViewBindings.findChildViewById(view, R.id.label);
                            if (labelView != null) {
                                id = R.id.loading_indicator;
                                CircularProgressIndicator loadingIndicatorView = (CircularProgressIndicator) ViewBindings.findChildViewById(view, R.id.loading_indicator);
                                if (loadingIndicatorView != null) {
                                    id = R.id.media_icon;
                                    ImageView mediaIconView = (ImageView) ViewBindings.findChildViewById(view, R.id.media_icon);
                                    if (mediaIconView != null) {
                                        id = R.id.more_button;
                                        ImageButton moreButtonView = (ImageButton) ViewBindings.findChildViewById(view, R.id.more_button);
                                        if (moreButtonView != null) {
                                            id = R.id.play_pause_button;
                                            ImageButton playPauseButtonView = (ImageButton) ViewBindings.findChildViewById(view, R.id.play_pause_button);
                                            if (playPauseButtonView != null) {
                                                // This cast comes before the title lookup, so if the
                                                // inflated root is not a ConstraintLayout it throws
                                                // ClassCastException instead of the missing-view
                                                // exception.
                                                ConstraintLayout rootView = (ConstraintLayout) view;
                                                id = R.id.title;
                                                TextView titleView = (TextView) ViewBindings.findChildViewById(view, R.id.title);
                                                if (titleView != null) {
                                                    return new TeaserArticleItemBinding(rootView, dateView, descriptionView, imageView, labelView, loadingIndicatorView, mediaIconView, moreButtonView, playPauseButtonView, titleView);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached when any of the eleven lookups returns null. For example, a missing media_icon
        // leaves id at R.id.media_icon, so the message names it and the last three lookups never
        // run.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * Returns the inflated row view, the same object the three-argument inflate attaches to
     * parent.
     */
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Builds the binding detached first, then adds its root to parent when attachToParent is true.
     * parent must be non-null in that case, and the view becomes parent's last child.
     */
    public static TeaserArticleItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        TeaserArticleItemBinding binding = inflate(inflater, parent);
        if (attachToParent) {
            parent.addView(binding.root);
        }
        return binding;
    }
}
