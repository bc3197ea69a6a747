/*
 * Feeds notification extras to DeepLinkViewModel and checks which navigation target it settles on
 * and what it tracks. TooltipStore and Analytics2 are dynamic proxies: the first answers every
 * call with a FULL tracking level, and the second records the arguments of every call in
 * `tracked`.
 */
package deeplink

import android.content.Intent
import android.os.Looper
import app.analytics3.TrackingLevel
import app.domain.TooltipStore
import kotlinx.coroutines.flow.flowOf
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import repository.Analytics2
import java.lang.reflect.Proxy

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class DeepLinkViewModelTest {

    /**
     * Implements interface T with a java.lang.reflect.Proxy, whose every method is answered by
     * `answer` given the method name and the arguments.
     */
    private inline fun <reified T> proxy(crossinline answer: (String, Array<Any?>?) -> Any?): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, args -> answer(method.name, args) } as T

    private val tracked = mutableListOf<List<Any?>>()

    private fun open(vararg extras: Pair<String, String>): DeepLinkIntent? {
        val intent = Intent().apply { extras.forEach { (key, value) -> putExtra(key, value) } }
        val viewModel = DeepLinkViewModel(intent,
            proxy<TooltipStore> { _, _ -> flowOf(TrackingLevel.FULL) },
            proxy<Analytics2> { _, args -> tracked += args!!.dropLast(1); Unit },
            UrlRedirectResolver(OkHttpClient()))
        // The observer makes the LiveData active; idling the main looper then runs the queued
        // work, so `value` holds the result.
        viewModel.navigationState.observeForever { }
        shadowOf(Looper.getMainLooper()).idle()
        return viewModel.navigationState.value
    }

    @Test
    fun notificationsOpenTheirTypeAndFallBackHomeWithoutAnId() {
        // The id extra arrives as a string and is read as the number 7.
        assertEquals(DeepLinkIntent.Tag(7), open("type" to "tag", "id" to "7", "title" to "Kerk"))
        // A podcast notification with no id falls back to home.
        assertEquals(DeepLinkIntent.Home, open("type" to "podcast"))
        assertEquals(DeepLinkIntent.Newspaper, open("type" to "epaper", "id" to "2026-12-14"))
        // Tracked as (articleId, epaperId, tagId, title, epaperName).
        assertEquals(listOf(null, null, 7, "Kerk", ""), tracked[0])
        // The third record comes from the e-paper open: its id goes in the epaperId slot, and the
        // missing title becomes an empty string.
        assertEquals(listOf(null, "2026-12-14", null, "", ""), tracked[2])
    }
}
