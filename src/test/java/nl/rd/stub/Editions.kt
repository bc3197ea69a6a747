package nl.rd.stub

import android.os.Looper
import app.di.NewspaperSettings
import app.koin.KoinInternalBridge
import app.net.NewspaperRepository
import app.reader3.Issue
import article.data.AppPreferences
import kotlin.concurrent.thread
import kotlinx.coroutines.runBlocking
import org.koin.core.context.GlobalContext
import org.robolectric.Shadows.shadowOf

/**
 * Downloads the server stand-in's edition [index] through the booted app's reader facade and its real
 * DownloadWorker, and returns the stored issue once its files are in. The facade reads the work
 * states on the main thread, so it is called from another one while this one runs the main looper.
 */
fun downloadEdition(index: Int = 0): Issue {
    val paper = runBlocking { GlobalContext.get().get<AppPreferences>().getNewspapers().getOrThrow() }[index]
    val issue = Issue(paper.id, paper.thumbnailUrl, paper.publicationDate, null, false, 0, null, 0)
    // The request runs on its own thread, because the facade reads work states on the main thread
    // while this one keeps idling the main looper.
    val request = thread { runBlocking { GlobalContext.get().get<NewspaperSettings>().downloadNewspaper(paper.downloadUrl, issue, true) } }
    val repository = KoinInternalBridge.application.koin.get<NewspaperRepository>()
    // 400 rounds of idling plus a 50 ms sleep give the download at least 20 s of real time before
    // the edition counts as not downloaded.
    repeat(400) {
        // Once this download is requested: the reader's storage outlives a test, so an earlier test's copy doesn't count.
        if (!request.isAlive) runBlocking { repository.getIssueById(paper.id) }?.takeIf { it.downloadedDate != null }?.let { return it }
        // The work states reach the facade only through the main looper, so it is idled every
        // round.
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(50)
    }
    throw AssertionError("edition ${paper.id} was not downloaded")
}
