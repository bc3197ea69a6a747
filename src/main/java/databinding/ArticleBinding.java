/*
 * Gives typed access to the article layout, a FrameLayout root holding a custom nested scroll
 * view, an image pager with its collection caption, a WebView, a single image view, an error
 * message and a back button. inflate builds the tree, detached unless attachToParent is set, and
 * passes it to bind. bind resolves the seven children in a fixed order and creates a binding only
 * once all of them are found; otherwise it throws, naming the first ID that was missing.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import nl.rd.app.R;
import nl.selsaren.newspaperreader.ui.common.ArticleReaderNestedScrollView;

public final class ArticleBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ArticleReaderNestedScrollView webviewContainer;

  @NonNull
  public final ViewPager2 articleImagesViewPager;

  @NonNull
  public final TextView articleImageCollection;

  @NonNull
  public final WebView webView;

  @NonNull
  public final ImageView articleImageView;

  @NonNull
  public final TextView errorMessage;

  @NonNull
  public final ImageButton backButton;

  /**
   * The constructor is private, so bind is the only way to get an instance, and every field has
   * already passed a non-null check.
   */
  private ArticleBinding(@NonNull FrameLayout rootView,
      @NonNull ArticleReaderNestedScrollView webviewContainer,
      @NonNull ViewPager2 articleImagesViewPager, @NonNull TextView articleImageCollection,
      @NonNull WebView webView, @NonNull ImageView articleImageView,
      @NonNull TextView errorMessage, @NonNull ImageButton backButton) {
    this.rootView = rootView;
    this.webviewContainer = webviewContainer;
    this.articleImagesViewPager = articleImagesViewPager;
    this.articleImageCollection = articleImageCollection;
    this.webView = webView;
    this.articleImageView = articleImageView;
    this.errorMessage = errorMessage;
    this.backButton = backButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ArticleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ArticleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params here; attaching happens on the next line, so
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.article, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ArticleBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Every step assigns id before its lookup, and a null result breaks out with id still naming
    // that view. If web_view is absent, for example, the first three lookups succeed, id holds
    // R.id.web_view, and article_image_view, error_message and back_button are never searched.
    missingId: {
      id = R.id.webview_container;
      // findChildViewById searches the views below rootView, not rootView itself.
      ArticleReaderNestedScrollView webviewContainer = ViewBindings.findChildViewById(rootView, id);
      if (webviewContainer == null) {
        break missingId;
      }

      id = R.id.article_images_view_pager;
      ViewPager2 articleImagesViewPager = ViewBindings.findChildViewById(rootView, id);
      if (articleImagesViewPager == null) {
        break missingId;
      }

      id = R.id.article_image_collection;
      TextView articleImageCollection = ViewBindings.findChildViewById(rootView, id);
      if (articleImageCollection == null) {
        break missingId;
      }

      id = R.id.web_view;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      id = R.id.article_image_view;
      ImageView articleImageView = ViewBindings.findChildViewById(rootView, id);
      if (articleImageView == null) {
        break missingId;
      }

      id = R.id.error_message;
      TextView errorMessage = ViewBindings.findChildViewById(rootView, id);
      if (errorMessage == null) {
        break missingId;
      }

      id = R.id.back_button;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      // The root is cast to FrameLayout; a layout with a different top element would raise
      // ClassCastException here.
      return new ArticleBinding((FrameLayout) rootView, webviewContainer, articleImagesViewPager,
          articleImageCollection, webView, articleImageView, errorMessage, backButton);
    }
    // The resource name has the form package:id/name, which gives a message such as "Missing
    // required view with ID: nl.rd.app:id/back_button".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
