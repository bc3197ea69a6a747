/*
 * Keeps a toolbar, a linear progress bar and a web view. getRoot returns the toolbar, and updating
 * the progress bar from the web view is left to whatever code holds this binding.
 */
package ui.binding;

import android.webkit.WebView;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.progressindicator.LinearProgressIndicator;

import androidx.viewbinding.ViewBinding;

public final class WebProgressToolbarBinding implements ViewBinding {
    public final Toolbar toolbar;

    public final LinearProgressIndicator progress;

    public final WebView webView;

    public WebProgressToolbarBinding(Toolbar toolbar, LinearProgressIndicator progress, WebView webView) {
        this.toolbar = toolbar;
        this.progress = progress;
        this.webView = webView;
    }

    @Override
    public Toolbar getRoot() {
        return toolbar;
    }
}
