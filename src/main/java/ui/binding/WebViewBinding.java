/*
 * Wraps one web view, which is both the binding's only field and its root.
 */
package ui.binding;

import android.webkit.WebView;

import androidx.viewbinding.ViewBinding;

public final class WebViewBinding implements ViewBinding {
    public final WebView web;

    public WebViewBinding(WebView web) {
        this.web = web;
    }

    @Override
    public WebView getRoot() {
        return web;
    }
}
