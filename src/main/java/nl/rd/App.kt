/*
 * Starts the app's process-wide services in onCreate: a comScore analytics client, the Koin
 * container with all modules, a Timber log tree, consent handling with an endpoint chosen by the
 * SANDBOX flag, a process lifecycle observer, a "git_sha" value on d_2.v(), Adjust tracking and
 * the injected analytics context. Both get<>() lookups depend on startKoin having run first.
 */
package nl.rd

import app.analytics.AdjustLifecycleCallbacks
import android.app.Application
import androidx.lifecycle.ProcessLifecycleOwner
import b2.d_2
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustConfig
import com.adjust.sdk.LogLevel
import com.comscore.Analytics
import com.comscore.PublisherConfiguration
import config.EnvironmentConfig.SANDBOX
import logging.AppLogTree
import nl.rd.lifecycle.AppDefaultLifecycleObserver
import org.koin.android.ext.android.get
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import app.di3.AllModules
import timber.log.Timber
import analytics.impl.AnalyticsContext
import vd.a_2

open class App : Application() {

    private fun plantLogger() {
        Timber.plant(AppLogTree())
    }

    private fun initPianoConsent() {
        // Sandbox builds talk to the sandbox endpoint
        val endpoint = if (SANDBOX) {
            a_2.b_2.c
        } else {
            a_2.b_2.d
        }
        a_2.init(this, endpoint)
    }

    override fun onCreate() {
        super.onCreate()
        // The comScore client configuration is built with redirect caching turned off and is added
        // to Analytics before Analytics.start is called.
        val configuration = PublisherConfiguration.Builder()
            .publisherId("YOUR_COMSCORE_PUBLISHER_ID")
            .persistentLabels(mapOf(
                Pair("ns_site", "total"),
                Pair("cs_ucfr", "")
            ))
            .httpRedirectCaching(false)
            .build()
        Analytics.getConfiguration().addClient(configuration)
        Analytics.start(this)
        // This must run before the get<>() lookups below, because Koin's get fails when no
        // container has been started.
        startKoin {
            modules(AllModules.modules)
            androidContext(this@App)
        }
        plantLogger()
        initPianoConsent()
        val appDefaultLifecycleObserver = get<AppDefaultLifecycleObserver>()
        // The observer is added to the process lifecycle, so it sees the whole app move to the
        // foreground or background rather than a single activity.
        ProcessLifecycleOwner.get().lifecycle.addObserver(appDefaultLifecycleObserver)
        d_2.v().apply {
            b("git_sha", "9b6356a")
        }
        val adjustConfig = AdjustConfig(this, "YOUR_ADJUST_APP_TOKEN", "production")
        adjustConfig.setLogLevel(LogLevel.WARN)
        Adjust.onCreate(adjustConfig)
        registerActivityLifecycleCallbacks(AdjustLifecycleCallbacks)
        val analyticsContext = get<AnalyticsContext>()
        analyticsContext.start()
    }
}
