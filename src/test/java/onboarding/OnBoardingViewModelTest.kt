/*
 * Checks that selecting the last onboarding slide sets the navigation state to End and tracks that
 * slide's screen exactly once. Both dependencies are built by java.lang.reflect.Proxy. The
 * TooltipStore proxy answers null to every call. The Analytics2 proxy records the first argument
 * of each trackScreenView call.
 */
package onboarding

import android.os.Looper
import app.domain.TooltipStore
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
class OnBoardingViewModelTest {

    /**
     * Every call on the interface goes to answer with the method's name and arguments. Proxy only
     * accepts interfaces, so T must be one.
     */
    private inline fun <reified T> proxy(crossinline answer: (String, Array<Any?>?) -> Any?): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, args -> answer(method.name, args) } as T

    @Test
    fun lastSlideShowsTheSuccessButtonAndTracksItsScreen() {
        val tracked = mutableListOf<Any?>()
        val viewModel = OnBoardingViewModel(proxy<TooltipStore> { _, _ -> null },
            proxy<Analytics2> { name, args -> if (name == "trackScreenView") tracked.add(args!![0]); Unit })

        // The last index is size - 1; with four slides, for example, page 3 is selected.
        viewModel.pageChangeListener.onPageSelected(viewModel.slideLayoutIds.size - 1)
        // Runs work posted to the main thread, so both values are settled before the assertions.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(OnBoardingViewModel.SlideNavigation.End, viewModel.navigationState.value)
        // Exactly one screen is expected, the second element of the last slideLayouts pair.
        assertEquals(listOf(viewModel.slideLayouts.last().second), tracked)
    }
}
