/*
 * Holds a toolbar, a linear progress indicator and a web view, with the toolbar returned as the
 * root. The constructor only stores references, so nothing here ties the progress bar to page
 * loading.
 */
package ui.binding;

import android.webkit.WebView;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.progressindicator.LinearProgressIndicator;

import androidx.viewbinding.ViewBinding;

public final class WebProgressToolbarAltBinding implements ViewBinding {
    public final Toolbar toolbar;

    public final LinearProgressIndicator progress;

    public final WebView webView;

    public WebProgressToolbarAltBinding(Toolbar toolbar, LinearProgressIndicator progress, WebView webView) {
        this.toolbar = toolbar;
        this.progress = progress;
        this.webView = webView;
    }

    @Override
    public Toolbar getRoot() {
        return toolbar;
    }
}
