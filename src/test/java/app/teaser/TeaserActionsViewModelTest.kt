/*
 * Checks that asking TeaserActionsViewModel to bookmark while no user is stored emits exactly one
 * AuthenticationRequired error. The view model comes from the Koin graph that the booted App
 * started.
 */
package app.teaser

import android.os.Looper
import app.analytics3.ErrorMessage
import app.reader2.Event
import app.ui.ListUiState
import nl.rd.AppTest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

// Boots the real App, so the view model comes from its Koin graph with the real user repository.
@RunWith(RobolectricTestRunner::class)
class TeaserActionsViewModelTest {
    @After
    fun tearDown() = stopKoin()

    @Test
    fun bookmarkingWithNoUserLoggedInAsksForLogin() {
        val viewModel = GlobalContext.get().get<TeaserActionsViewModel>()
        val messages = mutableListOf<ListUiState<Pair<Int, Int>>>()
        viewModel.message.observeForever(Event.EventObserver { messages += it })
        viewModel.toggleBookmarkClicked(7, silent = false)
        // Polls up to 100 rounds, about two seconds: while no message has arrived, each round runs
        // the main looper's queued tasks and then waits 20 ms.
        repeat(100) {
            if (messages.isEmpty()) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(20)
            }
        }
        assertEquals(listOf(ListUiState.Error(ErrorMessage.AuthenticationRequired())), messages)
    }

    companion object {
        @BeforeClass @JvmStatic
        fun installKeyStore() = AppTest.installKeyStore()
    }
}
