/*
 * Turns user actions into analytics events: screen views, paywall and registration popups, e-paper
 * reading, opened push notifications, articles, podcasts and puzzles. Each public track method
 * launches a coroutine in appScope and builds its DtoEvent by copying the result of buildBaseEvent
 * with a specific target. It passes the event to sendEvent and then joins the job. buildBaseEvent
 * reads the logged-in user and the tracking level again on every call, so a consent change applies
 * from the next event. The constructor keeps Comscore's consent label in step with the tracking
 * level and sets up the shared ContentInsightsAnalytics config once, which startContentInsights
 * requires before it is called.
 */
package analytics.impl

import app.analytics.AdjustDeviceIdsHelper
import analytics.AnalyticsArticle
import app.analytics3.AnalyticsConfig
import app.analytics3.AnalyticsEvent
import app.analytics3.ScreenName
import app.analytics3.TrackingLevel
import android.content.Context
import android.net.Uri
import android.os.Build
import com.comscore.Analytics
import common.Size
import analytics.TrackingReady as ContentInsightsSession
import endpoint.Endpoint
import errors.ContentInsightsException
import app.extension.suspendRunCatching as runCatchingSuspend
import analytics.impl.ContentInsightsAnalytics
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import network.ContentInsightsApi
import network.StartStopPersistence
import nl.rd.api.EventApi
import nl.rd.api.dto.analytics.DtoEvent
import nl.rd.api.dto.analytics.DtoTargetArticle
import nl.rd.api.dto.analytics.DtoTargetArticleDetail
import nl.rd.api.dto.analytics.DtoTargetEpaper
import nl.rd.api.dto.analytics.DtoTargetEpaperDetail
import nl.rd.api.dto.analytics.DtoTargetMetrics
import nl.rd.api.dto.analytics.DtoTargetPodcast
import nl.rd.api.dto.analytics.DtoTargetPopup
import nl.rd.api.dto.analytics.DtoTargetPopupDetail
import nl.rd.api.dto.analytics.DtoTargetPuzzle
import nl.rd.api.dto.analytics.DtoTargetPuzzleDetail
import nl.rd.api.dto.analytics.DtoTargetTag
import nl.rd.api.dto.analytics.DtoTargetTagDetail
import nl.rd.model.Article
import nl.rd.model.PaywallUserAction
import nl.rd.model.Puzzle
import okio.ByteString
import app.domain.TooltipStore
import app.reader3.ReaderPosition
import repository.Analytics2
import tracking.ContentInsightsConfig
import tracking.ContentInsightsStart
import tracking.ContentInsightsStop
import article.data.AppRepository
import util.MathUtils
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.UUID
import java.util.concurrent.TimeUnit

/**
 * appScope must outlive single screens, because the Comscore consent collector and every tracking
 * coroutine run in it. appContext is not kept as a field; init only uses its application context
 * to create StartStopPersistence.
 */
class RdAnalyticsImpl(private val analyticsConfig: AnalyticsConfig,
                      private val appScope: CoroutineScope,
                      private val analyticsApi: EventApi,
                      private val userRepository: AppRepository,
                      private val appPreferences: TooltipStore,
                      appContext: Context,
                      private val adjustDeviceIdsHelper: AdjustDeviceIdsHelper):Analytics2 {

    
    init {
        // zet het Comscore-toestemmingslabel bij elke wijziging van het trackingniveau
        appScope.launch {
            // This collector runs as long as appScope does. Every emitted tracking level rewrites
            // the persistent cs_ucfr label, so a level changed at runtime reaches Comscore without
            // a restart.
            appPreferences.getTooltipFlow().collect { consentLevel ->
                val level = when (consentLevel){
                    // ANALYTIC counts as consent for the Comscore label, while buildBaseEvent sends
                    // analyticsConsent and marketingConsent as true only for FULL.
                    TrackingLevel.FULL, TrackingLevel.ANALYTIC -> "1"
                    // NONE clears the label to an empty value; it does not send "0".
                    TrackingLevel.NONE -> ""
                }
                Analytics.getConfiguration().getPublisherConfiguration("YOUR_COMSCORE_PUBLISHER_ID").setPersistentLabel("cs_ucfr", level)
                // Sends a Comscore hidden event so the new label goes out without being counted as
                // a view.
                Analytics.notifyHiddenEvent()
            }
        }
        // ContentInsightsAnalytics holds state shared by all instances. This flag makes only the
        // first RdAnalyticsImpl build the config, so a later instance does not replace a config
        // that startContentInsights may already be using.
        if(!ContentInsightsAnalytics.initialized){
            ContentInsightsAnalytics.initialized = true
            val size = Size()
            val androidContext = appContext.applicationContext
            val startStopPersistence = StartStopPersistence(androidContext)
            val api = ContentInsightsApi(startStopPersistence, MathUtils())
            val config = ContentInsightsConfig(
                contentInsightsId = "YOUR_CONTENT_INSIGHTS_ID",
                size = size,
                api = api,
                startEndpoint = Endpoint("https://ingestion.contentinsights.com/p"),
                stopEndpoint = Endpoint("https://ingestion.contentinsights.com/a"),
            )
            // startContentInsights reads this value and throws ContentInsightsException while it
            // is still null.
            ContentInsightsAnalytics.config = config
        }
    }


    /**
     * Every track method sends through this single wrapper around analyticsApi.track, so any
     * change to how sending is guarded only needs to be made here.
     */
    private suspend fun sendEvent(event: DtoEvent) {
        runCatchingSuspend("An error occurred while tracking a view event") {
            analyticsApi.track(event)
        }
    }

    /**
     * Both flows are read with first(), so each event uses the user and tracking level current at
     * build time. A later change in either does not alter events already built.
     */
    private suspend fun buildBaseEvent(event: AnalyticsEvent): DtoEvent {
        val loggedInUser = userRepository.observeState().first()
        val trackingLevel = appPreferences.getTooltipFlow().first()

        // e-mailadres en gebruikers-id alleen bij volledige toestemming
        val hashedEmail = if (trackingLevel == TrackingLevel.FULL) {
            // The address is lowercased with Locale.ROOT before hashing, so different casings of
            // one address give the same lowercase hex SHA-256. With FULL consent but no user or no
            // email the value is null. Below FULL it is the empty string.
            loggedInUser?.email?.let { email ->
                ByteString.of(*email.lowercase(Locale.ROOT).toByteArray(Charsets.UTF_8)).sha256().hex()
            }
        } else {
            ""
        }
        // takeIf drops the id unless consent is FULL. A missing user or id also ends up as the
        // empty string, so customerId is never null here.
        val userId = loggedInUser?.id.takeIf { trackingLevel == TrackingLevel.FULL } ?: ""

        val category = event.eventName
        val action = event.typeId.toString()
        val screenName = event.screenName.name
        // A new UUID is made per buildBaseEvent call, so two events sent for one user action still
        // get different ids.
        val eventId = UUID.randomUUID().toString()
        val loginStatus = if (loggedInUser != null) "Ingelogd" else "Niet ingelogd"
        val analyticsConsent = trackingLevel == TrackingLevel.FULL
        val marketingConsent = trackingLevel == TrackingLevel.FULL

        val deviceId = appPreferences.getUserName()
        val sessionId = appPreferences.getLastTooltipId()

        // All three product names depend only on login state. A logged-in user yields
        // "app,epaper,site"; a guest yields the empty string, never a partial list.
        val products = listOfNotNull(
            if (loggedInUser != null) "app" else null,
            if (loggedInUser != null) "epaper" else null,
            if (loggedInUser != null) "site" else null
        ).joinToString(",")
        val siteName = analyticsConfig.screenResolution
        val deviceType = if (analyticsConfig.isTablet) "tablet" else "mobile"
        val osVersion = Build.VERSION.RELEASE
        val appName = analyticsConfig.appName
        // An example result is "MyApp/1.8.0 (com.example.newsapp; build:35; Android 14; Sdk:34;
        // Manufacturer:…; Model: …) OkHttp/4.11.0". The version here is written as text, separate
        // from appVersion below, so both must change together.
        val userAgent = appName + "/1.8.0 (com.example.newsapp; build:35; Android " + osVersion + "; Sdk:" +
            Build.VERSION.SDK_INT + "; Manufacturer:" + Build.MANUFACTURER + "; Model: " + Build.MODEL +
            ") OkHttp/4.11.0"
        val adjustId = adjustDeviceIdsHelper.getAdid()
        val googleAdId = adjustDeviceIdsHelper.getGoogleAdId()

        // functionalConsent is true at every tracking level. customerId and customerKSId both
        // receive the same userId. documentLocation is a fixed base URL that trackOpenNotification
        // replaces.
        return DtoEvent(
            name = category,
            type = action,
            id = eventId,
            isLoggedIn = loginStatus,
            functionalConsent = true,
            analyticsConsent = analyticsConsent,
            marketingConsent = marketingConsent,
            customerId = userId,
            customerKSId = userId,
            hashedEmail = hashedEmail,
            appUserId = deviceId,
            oldHarvestUserId = sessionId,
            subscriptionType = products,
            screen = screenName,
            documentLocation = "https://app.news.example/",
            screenResolution = siteName,
            appName = appName,
            appVersion = "1.8.0",
            deviceType = deviceType,
            osName = "Android",
            osVersion = osVersion,
            ua = userAgent,
            adId = adjustId,
            googleAdId = googleAdId
        )
    }

    /**
     * Maakt een analytics event voor de podcast van een artikel
     */
    private suspend fun buildPodcastEvent(
        podcastTrackId: String?,
        article: AnalyticsArticle,
        metrics: DtoTargetMetrics?,
        event: AnalyticsEvent
    ): DtoEvent {
        // Unlike buildArticleEvent, sections and authors come straight from AnalyticsArticle, and
        // isPodcastArticle is set to true.
        val target = DtoTargetArticle(
            id = article.id.toString(),
            articleDetail = DtoTargetArticleDetail(
                title = article.title,
                sections = article.subjects,
                authors = article.authors,
                isPremium = article.isPremium,
                publicationDateTime = article.publishDate.formatTimestamp(),
                isPodcastArticle = true
            ),
            metrics = metrics
        )

        // The podcast event reuses the readId field for the track id, and isPodcast marks the
        // article target.
        return buildBaseEvent(event).copy(
            readId = podcastTrackId,
            target = target
        )
    }

    /**
     * Maakt een analytics event voor een puzzel
     */
    private suspend fun buildPuzzleEvent(
        puzzle: Puzzle,
        metrics: DtoTargetMetrics?,
        event: AnalyticsEvent
    ): DtoEvent {
        // The base event is built first; the puzzle target is then attached with copy, so every
        // base field stays as buildBaseEvent set it.
        val baseEvent = buildBaseEvent(event)
        val dateFormat = SimpleDateFormat("yyyyMMdd", Locale.ROOT)
        // Today's date is formatted in the device's default time zone. A puzzle named "Sudoku"
        // gives "puzzle-sudoku-<today as yyyyMMdd>-1", and the suffix is always "-1".
        val puzzleId = "puzzle-" + puzzle.name.lowercase() + "-" + dateFormat.format(Date()) + "-1"
        return baseEvent.copy(
            target = DtoTargetPuzzle(puzzleId, DtoTargetPuzzleDetail(puzzle.name.lowercase()), metrics)
        )
    }


    /**
     * Stuur de labels van een schermweergave naar Comscore
     */
    private suspend fun notifyScreenView(key: ScreenName) {
        // Comscore labels are sent as the strings "1" or "0".
        // No screen is marked as adult content.
        val hasAdultContent = 0
        // Only the e-paper page and the e-paper article page set nmo_05 to 1. Every other screen
        // sends 0.
        val isAllowedAnalytics =
            if (key is ScreenName.EpaperScreen.EpaperPage || key is ScreenName.EpaperScreen.EpaperArticlePage) 1 else 0

        val loggedin = userRepository.observeState()
            .first()

        val isLoggedIn =
            if (loggedin != null) 1 else 0


        // These labels go to Comscore before trackScreenView sends its own event, and they are
        // sent at any tracking level.
        Analytics.notifyViewEvent(mapOf(
            "nmo_02" to hasAdultContent.toString(),
            "nmo_05" to isAllowedAnalytics.toString(),
            "nmo_10" to isLoggedIn.toString()
        ))
    }


    /**
     * Formateert een datum als tijdstempel in de tijdzone Europe/Amsterdam
     */
    private fun Date.formatTimestamp(): String =
        SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.ROOT).apply {
            // Z prints the offset numerically, so the same zone gives a +0100 suffix in winter and
            // +0200 in summer. A fresh formatter per call avoids sharing SimpleDateFormat, which
            // is not thread-safe.
            timeZone = TimeZone.getTimeZone("Europe/Amsterdam")
        }.format(this)

    override suspend fun trackScreenView(screenName: ScreenName) {
        // The caller waits for the send to finish through join(). If the caller is cancelled, join
        // throws, but the launched job keeps running in appScope. Every track method below follows
        // this pattern.
        appScope.launch {
            notifyScreenView(screenName)
            sendEvent(AnalyticsEvent.ScreenView(screenName).let { event ->
                buildBaseEvent(event)
            })
        }.join()
    }




    override suspend fun trackRegisterSuccess() {
        appScope.launch {
            // Registration success is reported as a detail view of the registered page, with a
            // popup target named "geregistreerd" and no button or article id.
            sendEvent(AnalyticsEvent.DetailView(ScreenName.RegisterScreen.RegisteredPage.instance)
                .let { buildBaseEvent(it).copy(
                    target = DtoTargetPopup("geregistreerd", DtoTargetPopupDetail())
                ) })
        }.join()
    }

    override suspend fun trackPaywallAction(action: PaywallUserAction, articleId: Int) {
        appScope.launch {
            // REGISTER becomes a detail click. BACK and AUTHENTICATE both become paywall detail
            // views, so only the button value from action.analyticValue tells them apart.
            sendEvent(when(action){
                PaywallUserAction.BACK -> AnalyticsEvent.DetailView(ScreenName.PaywallPage.instance)
                PaywallUserAction.REGISTER -> AnalyticsEvent.DetailClick()
                PaywallUserAction.AUTHENTICATE -> AnalyticsEvent.DetailView(ScreenName.PaywallPage.instance)
            }.let { event ->
                buildBaseEvent(event)
                    .copy(target = DtoTargetPopup("paywall",DtoTargetPopupDetail(
                        button = action.analyticValue, referringArticleId = articleId.toString()
                    )))
            })
        }.join()
    }

    /**
     * This builds the same paywall popup target as trackPaywallAction, but without a button, which
     * marks the paywall as shown rather than acted on.
     */
    override suspend fun trackPaywall(articleId: Int) {
        appScope.launch {
            sendEvent(AnalyticsEvent.DetailView(ScreenName.PaywallPage.instance).let { event ->
                buildBaseEvent(event).copy(
                    target = DtoTargetPopup("paywall", DtoTargetPopupDetail(referringArticleId = articleId.toString()))
                )
            })
        }.join()
    }

    override suspend fun trackRegister() {
        appScope.launch {
            sendEvent(AnalyticsEvent.DetailView(ScreenName.RegisterScreen.RegisterPage.instance).let { event ->
                buildBaseEvent(event).copy(
                    target = DtoTargetPopup("registreren", DtoTargetPopupDetail())
                )
            })
        }.join()
    }

    override suspend fun trackReadingStatus(readerPosition: ReaderPosition) {
        appScope.launch {
            // Each reader position is reduced to an event, a readId and an optional article
            // target. The close case also carries read time and scroll percentage as metrics.
            val (analyticsEvent, articleId, targetArticle) = when (readerPosition) {
                is ReaderPosition.Article ->
                    Triple(
                        AnalyticsEvent.DetailView(ScreenName.EpaperScreen.EpaperArticlePage.instance),
                        readerPosition.readId,
                        DtoTargetArticle(id = readerPosition.articleId)
                    )
                is ReaderPosition.ArticleSelected ->{
                    // Selecting an article sends nothing. Only opening, closing and page positions
                    // produce events.
                    return@launch
                }
                is ReaderPosition.ClosingArticle ->
                    Triple(
                        AnalyticsEvent.CloseArticle(ScreenName.EpaperScreen.EpaperArticlePage.instance),
                        readerPosition.readId,
                        DtoTargetArticle(id = readerPosition.articleId, metrics = DtoTargetMetrics(
                            readTime = readerPosition.readTimeInSecond,
                            scrollPercentage = readerPosition.scrollPercentage
                        ))
                    )
                is ReaderPosition.Page ->
                    Triple(
                        AnalyticsEvent.ScreenView(ScreenName.EpaperScreen.EpaperPage.instance),
                        null,
                        null
                    )
            }

            // For a Page position, readId and target are copied as null. All positions still send
            // page number, section, edition and isEpaper = true.
            sendEvent(analyticsEvent.let { event ->
                buildBaseEvent(event)
                    .copy(
                        readId = articleId,
                        target = targetArticle,
                        pageNumber = readerPosition.currentPageNumber,
                        pageSection = readerPosition.currentSectionName,
                        newsPaperEdition = readerPosition.issueEdition,
                        isEpaper = true,
                    )
            })
        }.join()
    }

    override suspend fun trackOpenNotification(
        articleId: Int?,
        epaperId: String?,
        tagId: Int?,
        title: String?,
        epaperName: String?
    ) {
        appScope.launch {
            // The first non-null id wins: epaper before article before tag. If all three are null,
            // nothing is sent. Missing titles and names become empty strings.
            val (type, target) = when {
                epaperId != null -> Pair("epaper",
                    DtoTargetEpaper(epaperId, DtoTargetEpaperDetail(epaperName.orEmpty())))
                articleId != null -> Pair("article",
                    DtoTargetArticle(id = articleId.toString(), articleDetail = DtoTargetArticleDetail(title = title.orEmpty(),
                    )))
                tagId != null -> Pair("tag",
                    DtoTargetTag(id = tagId.toString(), tagDetail = DtoTargetTagDetail(title.orEmpty())))
                else -> {return@launch }
            }

            // The UTM source joins the type and the target id with two underscores. An article
            // with id 42 gives utm_source=article__42.
            val uri = Uri.parse("https://app.news.example/").buildUpon()
                .appendQueryParameter("utm_medium", "push_notification")
                .appendQueryParameter("utm_source", type + "__" + target.id)
                .build()

            // The built URI replaces the fixed documentLocation from buildBaseEvent, so the
            // campaign parameters reach the event.
            sendEvent(AnalyticsEvent.PushNotificationOpen.let { event ->
                buildBaseEvent(event).copy(
                    documentLocation = uri.toString(),
                    target = target
                 )
            })
        }.join()
    }

    override suspend fun trackArticleDetail(
        article: Article,
        popupName: String?
    )  {
        appScope.launch {
            sendEvent(AnalyticsEvent.DetailView(ScreenName.ArticlePage.instance).let { event ->
                buildArticleEvent(    popupName, article, null, event)
            })
        }.join()
    }

    override suspend fun trackCloseArticleDetail(
        article: Article,
        popupName: String?,
        readTimeInSeconds: Int,
        scrollPercentage: Int
    ) {
        appScope.launch {
            val targetMetrics = DtoTargetMetrics(readTime = readTimeInSeconds, scrollPercentage = scrollPercentage)

            sendEvent(AnalyticsEvent.CloseArticle(ScreenName.ArticlePage.instance).let { event ->
                buildArticleEvent(popupName, article, targetMetrics, event)
            })
        }.join()
    }


    override suspend fun trackPodcastDetail(
        article: AnalyticsArticle,
        popupName: String?
    )  {
        appScope.launch {
            // popupName reaches buildPodcastEvent as podcastTrackId and is sent as the event's
            // readId.
            sendEvent(AnalyticsEvent.DetailView(ScreenName.PodcastPage.instance).let { event ->
               buildPodcastEvent(popupName, article, null, event)
            })
        }.join()
    }



    override suspend fun trackPuzzleDetail(puzzle: Puzzle) {
        appScope.launch {
            sendEvent(AnalyticsEvent.DetailView(ScreenName.PuzzleDetailPage.instance).let { event ->
                buildPuzzleEvent(puzzle, null, event)
            })
        }.join()
    }

    override suspend fun trackClosePuzzleDetail(puzzle: Puzzle, readTimeInSecond: Int) {
        appScope.launch {
            // Puzzles have no scroll position, so the close metrics always report a scroll
            // percentage of 0.
            val target = DtoTargetMetrics(readTime = readTimeInSecond, scrollPercentage = 0)
            sendEvent(AnalyticsEvent.CloseArticle(ScreenName.PuzzleDetailPage.instance).let { event ->
                buildPuzzleEvent(puzzle, target, event)
            })
        }.join()
    }

    override suspend fun trackClosePodcastDetail(
        article: AnalyticsArticle,
        popupName: String?,
        readTimeInSeconds: Int,
        scrollPercentage: Int
    ) {
        appScope.launch {
            val targetMetrics = DtoTargetMetrics(readTime = readTimeInSeconds, scrollPercentage = scrollPercentage)

            sendEvent(AnalyticsEvent.CloseArticle(ScreenName.ArticlePage.instance).let { event ->
                buildPodcastEvent(popupName, article, targetMetrics, event)
            })
        }.join()
    }

    override suspend fun trackPodcastStateChange(
        article: AnalyticsArticle,
        state: Int,
        currentTimeInMillis: Long,

    ) {
        appScope.launch {
            // afspeelstatus omzetten naar de eventnaam; overige statussen worden niet gevolgd
            val eventName = when(state) {
                1 -> "stop"
                2 -> "pauze"
                3 -> "play"
                6, 8 -> "buffer"
                else -> null
            }

            if (eventName == null)
                return@launch

            val detail = DtoTargetArticleDetail(
                title = article.title,
                sections = article.subjects,
                authors = article.authors,
                isPremium = article.isPremium,
                publicationDateTime = article.publishDate.formatTimestamp(),
            )

            val podcast = DtoTargetPodcast(article.id.toString(), detail)
            val event = AnalyticsEvent.PodcastStateChange
            // toSeconds truncates, so a duration of 90 999 ms is sent as 90 seconds. The playback
            // position is converted the same way.
            sendEvent(event.let { buildBaseEvent(it).copy(
                target = podcast,
                playerState = eventName,
                podcastDuration = TimeUnit.MILLISECONDS.toSeconds(article.durationInMillis),
                playbackPosition = TimeUnit.MILLISECONDS.toSeconds(currentTimeInMillis))
            })
        }.join()
    }

    /**
     * Runs on the calling thread without a coroutine. It throws ContentInsightsException when init
     * has not yet stored a config or when the article URL is empty.
     */
    override fun startContentInsights(article: Article): ContentInsightsSession {
        val config = ContentInsightsAnalytics.config
            ?: throw  ContentInsightsException("You should initialize the ContentInsights SDK first.")
        val url = article.buildUrl()
        val asset = article.id.toString()
        if (url.isEmpty()) {
            throw ContentInsightsException("Some of parameters are not allowed to be null, empty or negative. Please check the docs.")
        }
        // Whatever tracking is already on the shared config is stopped before the new start
        // tracker replaces it.
        config.stopTracking()
        val start = ContentInsightsStart(url, asset, config.contentInsightsId, config.startEndpoint, config.api)
        config.startTracker = start
        start.send()

        // The URL and asset id are built again for the stop message and checked again before it is
        // sent.
        val url2 = article.buildUrl()
        val asset2 = article.id.toString()
        if (url2.isEmpty()) {
            throw ContentInsightsException("Some of parameters are not allowed to be null, empty or negative. Please check the docs.")
        }
        val stop = ContentInsightsStop(url2, asset2, config.contentInsightsId, config.stopEndpoint, config.api, config.size)
        config.stopTracker = stop
        stop.send()
        // The returned session wraps the same shared config whose startTracker and stopTracker
        // were just replaced.
        return ContentInsightsSession(config)
    }



    /**
     * Maakt een analytics event voor een artikel
     */
    private suspend fun buildArticleEvent(
        popupName: String?,
        article: Article,
        metrics: DtoTargetMetrics?,
        event: AnalyticsEvent
    ): DtoEvent {
        // listOfNotNull turns the single category and author into lists of one element, or empty
        // lists when they are null. This matches the list shape that AnalyticsArticle already
        // supplies in the podcast path.
        val target = DtoTargetArticle(
            id = article.id.toString(),
            articleDetail = DtoTargetArticleDetail(
                title = article.title,
                sections = listOfNotNull(article.category),
                authors = listOfNotNull(article.author),
                isPremium = article.isPremium,
                publicationDateTime = article.publicationDate.formatTimestamp()
            ),
            metrics = metrics
        )

        // The popup name is sent as the readId of the article event.
        return buildBaseEvent(event).copy(
            readId = popupName,
            target = target
        )
    }
}
