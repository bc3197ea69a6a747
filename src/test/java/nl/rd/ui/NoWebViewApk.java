package nl.rd.ui;

import androidx.webkit.WebViewFeature;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** The host has no WebView APK, so it has none of the WebView features that androidx.webkit asks about. */
@Implements(WebViewFeature.class)
public class NoWebViewApk {
    @Implementation
    public static boolean isFeatureSupported(String feature) {
        // Returns false for every feature name, known or not, so any feature check in
        // androidx.webkit answers unsupported.
        return false;
    }
}
