/*
 * Runs the real app, with the e-paper reader's own graph, against the stub content server. The
 * first test lists the editions, downloads one, reads its article detail and deletes it. The
 * second test makes the active network a connected mobile one, starts a download and polls
 * WorkManager until the unique work finishes. The third test gives a hand-built repository an
 * empty list and expects error code 4. The global Koin is stopped after each test.
 */
package app.repository

import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Looper
import androidx.work.WorkInfo
import androidx.work.WorkManager
import app.ads.DownloadError
import app.di.NewspaperSettings
import app.koin.KoinInternalBridge
import app.net.NewspaperRepository
import app.reader3.Issue
import article.data.AppPreferences
import kotlinx.coroutines.runBlocking
import nl.rd.AppTest
import nl.rd.api.NewspaperApi
import nl.rd.api.dto.DtoNewspaper
import nl.rd.model.exception.BusinessException
import nl.rd.stub.ContentServer
import nl.rd.stub.downloadEdition
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkInfo
import java.io.File
import kotlin.concurrent.thread

// Boots the manifest's nl.rd.App (with the e-paper reader's own graph) against the server stand-in.
@RunWith(RobolectricTestRunner::class)
class NewspaperRepositoryImplTest {

    /**
     * Stops the global Koin, so that the next test's app can start one again.
     */
    @After
    fun tearDown() = stopKoin()

    @Test
    fun editionsAreListedAndOneIsDownloadedOpenedAndDeleted() {
        val koin = GlobalContext.get()
        val newspapers = runBlocking { koin.get<AppPreferences>().getNewspapers().getOrThrow() }
        // Newest edition first.
        assertEquals(listOf("rd-2024-03-02", "rd-2024-03-01"), newspapers.map { it.id })
        assertTrue(newspapers[0].thumbnailUrl.endsWith("/rd-2024-03-02/voorpagina.png"))

        // The helper's issue must have a packageDirectory, or the !! below fails.
        val paper = downloadEdition()
        val reader = koin.get<NewspaperSettings>()
        // Taken from the Koin held by KoinInternalBridge.application rather than the global
        // context.
        val repository = KoinInternalBridge.application.koin.get<NewspaperRepository>()
        val dir = File(paper.packageDirectory!!)
        assertTrue(File(dir, "index.json").exists())
        assertTrue(runBlocking { repository.getArticleDetail(paper.id) }!!.items.isNotEmpty())

        // Cancelling the finished download removes both the issue record and its package
        // directory.
        runBlocking { reader.cancelDownloads(setOf(paper.id)) }
        assertNull(runBlocking { repository.getIssueById(paper.id) })
        assertFalse(dir.exists())
    }

    @Test
    fun aDownloadNotAllowedOnTheMeteredNetworkFailsWithThatError() {
        val connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        shadowOf(connectivity).setDefaultNetworkActive(true)
        // A connected mobile network becomes the active one before the download starts.
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED))
        val koin = GlobalContext.get()
        val paper = runBlocking { koin.get<AppPreferences>().getNewspapers().getOrThrow() }[1]
        val reader = koin.get<NewspaperSettings>()
        // Started on its own thread, so this thread stays free to idle the main looper while the
        // work runs.
        thread { runBlocking { reader.downloadNewspaper(paper.downloadUrl, Issue(paper.id, paper.thumbnailUrl, paper.publicationDate, null, false, 0, null, 0), false) } }
        val workManager = KoinInternalBridge.application.koin.get<WorkManager>()
        var work: WorkInfo? = null
        // Up to 400 rounds of 50 ms. The unique work's name is the edition id plus
        // "DownloadWorker:", and singleOrNull stays null until exactly one such work exists.
        repeat(400) {
            if (work?.state?.isFinished == true) return@repeat
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
            work = workManager.getWorkInfosForUniqueWork(paper.id + "DownloadWorker:").get().singleOrNull()
        }
        assertEquals(WorkInfo.State.FAILED, work!!.state)
        // The default 0 is returned if the worker wrote no error id.
        assertEquals(DownloadError.METERED_NETWORK.id, work!!.outputData.getInt("extra_error_id", 0))
        // The issue record must exist, or !! fails, and it must have no download date.
        assertNull(runBlocking { KoinInternalBridge.application.koin.get<NewspaperRepository>().getIssueById(paper.id) }!!.downloadedDate)
    }

    @Test
    fun anEmptyEditionListIsAFailure() = runBlocking {
        val koin = GlobalContext.get()
        // A fake API whose edition list is empty.
        val api = object : NewspaperApi {
            override suspend fun getNewspapers() = emptyList<DtoNewspaper>()
        }
        // The other two constructor arguments come from the app's Koin, resolved by type.
        val error = NewspaperRepositoryImpl(api, koin.get(), koin.get()).getNewspapers().exceptionOrNull()
        // The cast fails if the error is null or not a BusinessException.
        assertEquals(4, (error as BusinessException).errorCode)
    }

    companion object {
        @BeforeClass @JvmStatic
        fun start() {
            AppTest.installKeyStore()
            // Set once for the class, before any test's app starts.
            System.setProperty("rd.server", ContentServer(File("stubs/data")).start().url)
        }
    }
}
