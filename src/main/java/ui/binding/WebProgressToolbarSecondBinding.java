/*
 * Stores a toolbar as the root alongside a linear progress indicator and a web view. No lookups or
 * listeners are set up; only the three given references are kept.
 */
package ui.binding;

import android.webkit.WebView;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.progressindicator.LinearProgressIndicator;

import androidx.viewbinding.ViewBinding;

public final class WebProgressToolbarSecondBinding implements ViewBinding {
    public final Toolbar toolbar;

    public final LinearProgressIndicator progress;

    public final WebView webView;

    public WebProgressToolbarSecondBinding(Toolbar toolbar, LinearProgressIndicator progress, WebView webView) {
        this.toolbar = toolbar;
        this.progress = progress;
        this.webView = webView;
    }

    @Override
    public Toolbar getRoot() {
        return toolbar;
    }
}
