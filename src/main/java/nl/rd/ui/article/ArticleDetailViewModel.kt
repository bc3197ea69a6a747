/*
 * Backs the article detail screen and its WebView. Each consent level from the tooltip store
 * becomes a list of consent cookies, which is paired with an article URL carrying device id
 * parameters and exposed as LiveData. The article is loaded once from the repository, and the
 * font-scale setting is mapped to a Percentage entry. Setting a non-null TrackingReady produces a
 * one-shot event. Paths reported by the page's JavaScript are turned into ArticleRoute events on
 * routes.
 */
package nl.rd.ui.article

import nl.rd.api.Hosts

import repository.Analytics2 as Analytics
import analytics.TrackingReady
import android.net.Uri
import android.webkit.JavascriptInterface
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import app.article.ui.trackArticleDetail
import kotlinx.coroutines.launch
import nl.rd.model.Article
import deeplink.Destination
import app.reader2.Event
import app.extension.formatIso8601
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapLatest
import app.di.NewspaperSettings as PinchNewspaperReader
import app.domain.TooltipStore
import article.data.ArticleRepository
import app.analytics3.FontScale as Percentage
import app.analytics3.TrackingLevel
import app.analytics.AdjustDeviceIdsHelper
import java.net.HttpCookie
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.UUID

@OptIn(ExperimentalCoroutinesApi::class)
class ArticleDetailViewModel(
    val articleId: Int,
    private val appPreferences: TooltipStore,
    articleRepository: ArticleRepository,
    internal val analytics: Analytics,
    pinchNewspaperReader: PinchNewspaperReader,
    private val adjustDeviceIdsHelper: AdjustDeviceIdsHelper,
) : ViewModel() {

    var lastRequestTime = 0L

    /**
     * Recomputed for every emitted TrackingLevel; mapLatest cancels a computation still running
     * when a newer level arrives. The first two cookies carry the current time in ISO 8601, and
     * the third carries a form-encoded query string.
     */
    private val cookies = appPreferences.getTooltipFlow()
            .mapLatest { consent: TrackingLevel ->
                listOf(
                        HttpCookie("OptanonAlertBoxClosed", Date().formatIso8601()),
                        HttpCookie("OptanonConverted", Date().formatIso8601()),
                        HttpCookie("OptanonConsent", run {
                            // Logs a date in the same pattern as the datestamp parameter below. It
                            // is formatted separately, so the two values can differ.
                            timber.log.Timber.d(SimpleDateFormat("EEE MMM d yyyy HH:mm:ss 'GMT'Z (zzzz)", Locale.ENGLISH).format(Date()))
                            // Because run is inline, return@mapLatest leaves the whole lambda, so
                            // the two timestamp cookies are dropped as well.
                            val groups = when (consent) {
                                // Unknown means no choice yet, so building a consent cookie would
                                // be wrong; no cookies are sent rather than a default.
                                TrackingLevel.NONE -> return@mapLatest emptyList<HttpCookie>()
                                TrackingLevel.FULL -> "C0001:1,C0002:1,C0003:1,C0004:1"
                                TrackingLevel.ANALYTIC -> "C0001:1,C0002:0,C0003:0,C0004:0"
                            }
                            // Query string without its leading '?'
                            Uri.Builder()
                                    .appendQueryParameter("isIABGlobal", "false")
                                    .appendQueryParameter("datestamp", SimpleDateFormat("EEE MMM d yyyy HH:mm:ss 'GMT'Z (zzzz)", Locale.ENGLISH).format(Date()))
                                    .appendQueryParameter("version", "6.16.0")
                                    .appendQueryParameter("landingPath", "NotLandingPage")
                                    .appendQueryParameter("groups", groups)
                                    .appendQueryParameter("AwaitingReconsent", "false")
                                    .build().toString().substring(1)
                        })
                )
            }

    /**
     * Each new cookie list rebuilds the URL through the suspending device-id lookup and emits a
     * (url, cookies) pair. The pipeline only runs while the LiveData is observed.
     */
    val articleUrlWithCookies = cookies.mapLatest { cookieList ->
        buildArticleUrl() to cookieList
    }.asLiveData()

    private val routeEvents = MutableLiveData<Event<ArticleRoute>>()
    val routes: LiveData<Event<ArticleRoute>> = routeEvents

    /**
     * A fresh random id for each ViewModel instance.
     */
    internal val sessionId = UUID.randomUUID().toString()

    /**
     * Runs when first observed. On failure nothing is emitted, so observers never get a value, and
     * tooltips are reset only after a successful emit.
     */
    val articleDetail = liveData {
        val asyncArticleDetail = articleRepository.getArticleById(articleId)

        if (asyncArticleDetail.isFailure) return@liveData

        emit(asyncArticleDetail.getOrThrow())

        appPreferences.resetTooltips()
    }

    /**
     * Picks the entry whose percent equals the stored value. Any value that matches no entry falls
     * back to Normal.
     */
    val consentState = pinchNewspaperReader.autoDeletionDays.map { days ->
        Percentage.values().firstOrNull { it.percent == days } ?: Percentage.Normal
    }.asLiveData()

    val trackingReady = MutableLiveData<TrackingReady>()
    /**
     * Each assignment starts a new inner liveData. A null value emits nothing; a non-null value
     * emits a single Event(Unit).
     */
    val webviewTrackingReady = trackingReady.switchMap { tracking ->
        liveData {
            if (tracking != null) {
                emit(Event(Unit))
            }
        }
    }

    /** The Content Insights session of the shown article; the screen keeps it active while resumed. */
    val trackingMediator: MutableLiveData<TrackingReady> get() = trackingReady

    /** Signals the screen to attach its WebView to the session. */
    val mediatorEvents get() = webviewTrackingReady

    fun trackSelectedArticle(article: Article) {
        // Launched in viewModelScope, so tracking is cancelled if the ViewModel is cleared first.
        viewModelScope.launch { trackArticleDetail(article) }
    }

    // Article view URL with the device ids as query parameters
    private suspend fun buildArticleUrl(): String {
        // The article id becomes a path segment and each device id pair a query parameter; id 42
        // gives …/appview/42?key=value.
        val builder = Uri.parse(Hosts.url("https://www.news.example/appview")).buildUpon()
        builder.appendPath(articleId.toString())
        val deviceIds = adjustDeviceIdsHelper.getAdjustServerToServerQueryParameters()
        for ((key, value) in deviceIds) {
            builder.appendQueryParameter(key, value)
        }
        builder.build()
        return builder.toString()
    }

    /**
     * Called by the page's JavaScript on a WebView background thread, not the main thread.
     */
    @JavascriptInterface
    fun appViewRouteChange(path: String) {
        val route = when (val destination = Destination.parse(path)) {
            is Destination.Article -> ArticleRoute.Article(destination.articleId)
            is Destination.Podcast -> ArticleRoute.Podcast(destination.articleId)
            is Destination.Tag -> ArticleRoute.Tag(destination.tagId)
            is Destination.Section -> ArticleRoute.Section(destination.name)
            is Destination.Unknown -> {
                // Drops the first character of path, which is expected to be '/', and appends the
                // rest unencoded; "/a/b" becomes …/appview/a/b.
                val url = Uri.parse(Hosts.url("https://www.news.example/appview")).buildUpon()
                        .appendEncodedPath(path.substring(1))
                        .build()
                ArticleRoute.External(url)
            }
        }
        // postValue is required here because this method runs off the main thread.
        routeEvents.postValue(Event(route))
    }
}
