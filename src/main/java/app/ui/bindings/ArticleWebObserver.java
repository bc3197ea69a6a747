/*
 * Renders an article's load state into the article screen's views. It is a LiveData observer that
 * receives a ViewState and toggles the web container and the error message. On success it first
 * gives the article's image list to the fragment's image adapter, then shows the content. Image
 * content goes into an ImageView through the image loader, an HTML file is loaded into the WebView
 * by its URI, and HTML content goes through loadDataWithBaseURL. The fragment's imageAdapter must
 * be assigned before the first Success arrives, because every success update reads it.
 */
package app.ui.bindings;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.ListAdapter;

import app.di.AppComponent;
import app.reader2.ViewState;
import app.reader3.ArticleContent;
import coil.ImageLoader;
import coil.request.ImageRequest;
import databinding.ArticleBinding;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

/**
 * Keeps the binding and fragment it was built with and reads both on every update, so one instance
 * serves one fragment view.
 */
public final class ArticleWebObserver implements Observer {
    public final ArticleBinding binding;
    public final ArticleImageFragment fragment;

    public ArticleWebObserver(ArticleBinding articleBinding, ArticleImageFragment articleImageFragment) {
        this.binding = articleBinding;
        this.fragment = articleImageFragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        // The cast assumes the LiveData emits ViewState; any other type throws ClassCastException.
        ViewState state = (ViewState) obj;
        KProperty<Object>[] delegatedProperties = ArticleImageFragment.propertyDelegates;
        Intrinsics.checkNotNullParameter(this.binding, "$this_with");
        ArticleImageFragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        View webviewContainer = this.binding.webviewContainer;
        Intrinsics.checkNotNullExpressionValue(webviewContainer, "webviewContainer");
        boolean isSuccess = state instanceof ViewState.Success;
        // 0 and 8 are View.VISIBLE and View.GONE, so the web container starts out visible only for
        // Success and is gone for every other state.
        webviewContainer.setVisibility(isSuccess ? 0 : 8);
        View errorMessage = this.binding.errorMessage;
        Intrinsics.checkNotNullExpressionValue(errorMessage, "errorMessage");
        boolean isIdle = state instanceof ViewState.Idle;
        // The error message appears only for Idle; Success and every other state hide it.
        errorMessage.setVisibility(isIdle ? 0 : 8);
        if (isSuccess) {
            ViewState.Success success = (ViewState.Success) state;
            ArticleContent content = (ArticleContent) success.value;
            boolean isImage = content instanceof ArticleContent.ImageContent;
            // Overrides the visibility set above: within Success the web container stays visible
            // only for non-image content, so an image result shows just the ImageView path.
            webviewContainer.setVisibility(!isImage ? 0 : 8);
            ListAdapter imageAdapter = this.fragment.imageAdapter;
            // Reading the adapter before the fragment assigns it fails here with an
            // uninitialized-property exception rather than a plain null dereference.
            if (imageAdapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("imageAdapter");
                throw null;
            }
            ArticleContent articleContent = (ArticleContent) success.value;
            // The image list is submitted for every kind of content, not only image content, so
            // any article can fill the image pager.
            imageAdapter.submitList(articleContent.getArticleImages());
            View articleImagesViewPager = this.binding.articleImagesViewPager;
            Intrinsics.checkNotNullExpressionValue(articleImagesViewPager, "articleImagesViewPager");
            // The pager shows only when images exist: an empty list makes isEmpty() true, XOR true
            // gives false, so the pager is GONE.
            articleImagesViewPager.setVisibility(articleContent.getArticleImages().isEmpty() ^ true ? 0 : 8);
            if (isImage) {
                ImageView articleImageView = this.binding.articleImageView;
                Intrinsics.checkNotNullExpressionValue(articleImageView, "articleImageView");
                Uri uri = ((ArticleContent.ImageContent) content).uri;
                // The image loader is fetched by class from the app's dependency container root
                // scope on each image update rather than kept in a field.
                ImageLoader imageLoader = (ImageLoader) AppComponent.ApplicationAccess.resolveKoin(fragment).scopeRegistry.getRootScope().get(null, Reflection.getOrCreateKotlinClass(ImageLoader.class), null);
                Context context = articleImageView.getContext();
                Intrinsics.checkNotNullExpressionValue(context, "context");
                ImageRequest.Builder requestBuilder = new ImageRequest.Builder(context);
                requestBuilder.data(uri);
                requestBuilder.target(articleImageView);
                // enqueue loads in the background and writes into the ImageView when done; the
                // return keeps the HTML branches from also running.
                imageLoader.enqueue(requestBuilder.build());
                return;
            }
            if (content instanceof ArticleContent.HtmlFile) {
                // The article file's URI is turned into a string for loadUrl.
                String url = ((ArticleContent.HtmlFile) content).articleFileUri.toString();
                this.binding.webView.loadUrl(url);
                return;
            }
            // Content that is none of image, file or inline HTML gets only the visibility and
            // image list updates done above.
            if (content instanceof ArticleContent.HtmlContent) {
                WebView webView = this.binding.webView;
                ((ArticleContent.HtmlContent) content).getClass();
                webView.loadDataWithBaseURL(null, null, "text/html; charset=utf-8", "UTF-8", null);
            }
        }
    }
}
