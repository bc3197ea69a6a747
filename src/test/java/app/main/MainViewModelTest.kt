/*
 * Marks the newspaper tooltip as seen in a real preferences DataStore. It then expects
 * featureStatuses to deliver only the puzzles tooltip. The observer collects each event's content
 * while the main looper is driven until something arrives.
 */
package app.main

import android.app.Application
import android.os.Looper
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import app.reader2.Event
import app.ui.AppPreferencesImpl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.runBlocking
import nl.rd.ui.tooltip.TooltipInfo
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MainViewModelTest {

    @Test
    fun featureStatusesSkipsSeenTooltips() = runBlocking {
        val context = RuntimeEnvironment.getApplication()
        // The DataStore file lives in the app's files directory. SupervisorJob keeps the scope
        // alive if one of its jobs fails.
        val preferences = AppPreferencesImpl(PreferenceDataStoreFactory.create(
            scope = CoroutineScope(Dispatchers.IO + SupervisorJob()),
            produceFile = { File(context.filesDir, "main.preferences_pb") },
        ))
        preferences.saveTooltip(TooltipInfo.NewsPaperTooltip)
        val shown = mutableListOf<TooltipInfo>()
        MainViewModel(preferences).featureStatuses.observeForever(Event.EventObserver<TooltipInfo> { shown += it })
        // Up to 100 rounds of idling plus a 20 ms sleep, about two seconds. Once an event has
        // arrived the remaining rounds do nothing, so the assert sees only what came before then.
        repeat(100) {
            if (shown.isEmpty()) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(20)
            }
        }
        assertEquals(listOf(TooltipInfo.PuzzlesTooltip), shown)
    }
}
