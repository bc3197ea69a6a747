/*
 * Declares what a factory provider offers: its feature names, a converter boundary object and a
 * provider boundary object for a given WebView.
 */
package webview.compat;

import android.webkit.WebView;

import org.chromium.support_lib_boundary.WebViewProviderBoundaryInterface;
import org.chromium.support_lib_boundary.WebkitToCompatConverterBoundaryInterface;

/**
 * Boundary interface for the factory provider class.
 */
public interface WebViewFactoryProvider {
    String[] getFeatures();

    WebkitToCompatConverterBoundaryInterface getWebkitToCompatConverter();

    WebViewProviderBoundaryInterface createWebView(WebView webView);
}
