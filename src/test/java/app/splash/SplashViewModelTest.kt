/*
 * Drives SplashViewModel with every dependency built as a java.lang.reflect.Proxy that answers
 * each call with one fixed value. The article repository's newspaper items come from a mutable
 * Result, so the test can fail the first load and let the retry succeed. The states emitted on
 * appState are collected in order, and the last one is checked after the main looper idles.
 */
package app.splash

import android.os.Looper
import app.analytics3.SectionTitle
import app.reader3.DownloadState
import article.data.AppPreferences
import article.data.AppRepository
import article.data.ArticleRepository
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.flowOf
import nl.rd.lifecycle.AppDefaultLifecycleObserver
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import repository.Analytics2
import state.SplashState
import java.io.IOException
import java.lang.reflect.Proxy

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SplashViewModelTest {

    /**
     * reified gives T's class at run time. Every method of the interface returns answer()'s value,
     * so that value must suit each method the view model actually calls.
     */
    private inline fun <reified T> proxy(crossinline answer: () -> Any?): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, _, _ -> answer() } as T

    @Test
    fun aFailedLoadOffersTheDownloadedEditionAndARetryMovesOn() {
        var pages = Result.failure<List<SectionTitle>>(IOException())
        val user = proxy<AppRepository> { false }
        val viewModel = SplashViewModel(AppDefaultLifecycleObserver(MainScope(), user), user,
            object : ArticleRepository by proxy<ArticleRepository>({ null }) {
                override suspend fun getNewspaperItems() = pages
            }, proxy<Analytics2> { Unit },
            proxy<AppPreferences> { flowOf(listOf(DownloadState.Completed("1"))) })
        val states = mutableListOf<SplashState>()
        viewModel.appState.observeForever { states += it }

        viewModel.isLogoAnimationDone.value = true
        shadowOf(Looper.getMainLooper()).idle()
        // hasDownloads is true because the preferences proxy reports one completed download.
        assertEquals(SplashState.ErrorState(hasDownloads = true), states.last())

        pages = Result.success(emptyList())
        viewModel.onRetryClicked()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(SplashState.NavigateToDownloadsState, states.last())
    }
}
