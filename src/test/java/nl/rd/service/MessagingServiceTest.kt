/*
 * Runs MessagingService under Robolectric with the app booted against a local content server, and
 * checks how a push message becomes a notification. message() builds a RemoteMessage from the
 * Bundle keys Firebase uses for a notification payload, plus the app's type and id data. The
 * shadowed NotificationManager then shows what was posted. Koin is stopped after each test so that
 * the next boot starts a fresh graph.
 */
package nl.rd.service

import android.app.NotificationManager
import android.content.Context
import android.os.Bundle
import androidx.core.app.NotificationCompat
import com.google.firebase.messaging.RemoteMessage
import nl.rd.AppTest
import nl.rd.stub.ContentServer
import nl.rd.ui.splash.SplashActivity
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

// Boots nl.rd.App (its graph creates the channels at start) and hands the messaging service a push
// message as Firebase would.
@RunWith(RobolectricTestRunner::class)
class MessagingServiceTest {

    @After
    fun tearDown() = stopKoin()

    private fun message(title: String?) = RemoteMessage(Bundle().apply {
        putString("google.message_id", "m-1")
        putString("gcm.n.e", "1")
        // A null title leaves the key out, and no body key is ever set, which is the case the
        // second test expects to show nothing.
        title?.let { putString("gcm.n.title", it) }
        putString("gcm.n.android_channel_id", "epaper")
        putString("type", "article")
        putString("id", "42")
    })

    private val notifications
        get() = shadowOf(RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)

    @Test
    fun aMessageIsShownOnItsChannelAndItsTapOpensTheSplashWithItsData() {
        val service = Robolectric.setupService(MessagingService::class.java)
        // Five channels exist before any message arrives, so they come from the app's start and
        // not from onMessageReceived.
        assertEquals(5, notifications.notificationChannels.size)
        service.onMessageReceived(message("Nieuwe krant"))
        val shown = notifications.allNotifications.single()
        assertEquals("epaper", shown.channelId)
        assertEquals("Nieuwe krant", shown.extras.getString(NotificationCompat.EXTRA_TITLE))
        // The tap must open SplashActivity and carry the message's type and id data over as string
        // extras.
        val tap = shadowOf(shown.contentIntent).savedIntent
        assertEquals(SplashActivity::class.java.name, tap.component?.className)
        assertEquals("article", tap.getStringExtra("type"))
        assertEquals("42", tap.getStringExtra("id"))
    }

    @Test
    fun aMessageWithoutTitleOrBodyIsNotShown() {
        Robolectric.setupService(MessagingService::class.java).onMessageReceived(message(null))
        assertTrue(notifications.allNotifications.isEmpty())
    }

    companion object {
        @BeforeClass @JvmStatic
        fun start() {
            AppTest.installKeyStore()
            // Started once for the class; its URL goes into the rd.server property and the key
            // store is installed, so the app booted for each test reads both.
            System.setProperty("rd.server", ContentServer(File("stubs/data")).start().url)
        }
    }
}
