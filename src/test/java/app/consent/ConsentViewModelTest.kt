/*
 * Checks that completing consent with only analytics accepted saves just the analytic tracking
 * level and moves the UI state to Accepted. Both dependencies are interface fakes from the proxy
 * helper, so only the store's updateTooltipState call is recorded. The main looper is idled so
 * that posted work runs before the asserts.
 */
package app.consent

import android.os.Looper
import app.analytics3.TrackingLevel
import app.domain.TooltipStore
import consent.ConsentUIState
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
class ConsentViewModelTest {

    /**
     * Routes every call on the fake to answer by method name. The value returned must suit the
     * method's return type.
     */
    private inline fun <reified T> proxy(crossinline answer: (String, Array<Any?>?) -> Any?): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, args -> answer(method.name, args) } as T

    @Test
    fun acceptingAnalyticsOnlySavesTheAnalyticLevel() {
        val saved = mutableListOf<Any?>()
        val store = proxy<TooltipStore> { name, args -> if (name == "updateTooltipState") saved.add(args!![0]); Unit }
        val viewModel = ConsentViewModel(store, proxy<Analytics2> { _, _ -> null })

        viewModel.acceptAnalytics = true
        viewModel.completeConsent()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf(TrackingLevel.ANALYTIC), saved)
        assertEquals(ConsentUIState.Accepted, viewModel.value.value)
    }
}
