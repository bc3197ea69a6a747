/*
 * Downloads a newspaper issue's zip in the background, unpacks it into app storage and reports
 * weighted progress. doWork loads the Issue and then, in one coroutine scope, runs the download,
 * unzip and store sequence next to a watcher that throws when the connection turns metered, unless
 * metered use was allowed. Each step saves an updated copy of the issue through the repository and
 * replaces the issue field, which must be set before zipFile or cleanup use it. Any failure
 * removes partial files and returns failure data carrying an error id.
 */
package nl.selsaren.newspaperreader.worker

import ag.toFileIn
import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import app.ads.DownloadError
import app.download.MeteredNetworkException
import app.di.AppComponent
import org.koin.core.component.inject
import m8.WrappedException
import app.reader3.ErrorCallback
import app.reader3.Issue
import app.reader3.logError
import app.newspaper2.DownloadStage
import app.net.MeteredStateSource
import app.net.NewspaperRepository
import java.io.File
import java.util.Calendar
import java.util.Collections
import java.util.zip.ZipFile
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch

class DownloadWorker(
    private val context: Context,
    workerParams: WorkerParameters
) : CoroutineWorker(context, workerParams), AppComponent {

    private val repository: NewspaperRepository by inject()
    private val connectivity: MeteredStateSource by inject()
    private val logger: ErrorCallback by inject()
    private val cacheDir = context.cacheDir

    private val newspaperId: String by lazy {
        requireNotNull(inputData.getString("extra_newspaper_id"))
    }

    private val newspaperUrl: String by lazy {
        requireNotNull(inputData.getString("extra_newspaper_url"))
    }

    private val metered: Boolean by lazy {
        // Falls back to false when the key is absent or holds a non-Boolean value.
        inputData.keyValueMap["extra_metered"] as? Boolean ?: false
    }

    /**
     * Lazily built from issue.id, so reading it before issue is assigned throws.
     */
    private val zipFile: File by lazy {
        File(cacheDir, issue.id + ".zip")
    }

    private val issueDir: File by lazy {
        File(context.filesDir, newspaperId)
    }

    private lateinit var issue: Issue

    override suspend fun doWork(): Result {
        setProgress(0, DownloadStage.DOWNLOAD)
        try {
            // A missing issue throws here and ends in DOWNLOAD_FAILED; cleanup then returns early
            // because issue was never assigned.
            issue = requireNotNull(repository.getIssueById(newspaperId))
            coroutineScope {
                // Aborts the download as soon as the connection becomes metered
                val collectJob = launch {
                    if (!metered) {
                        connectivity.getMeteredFlow().filter { it }.collect {
                            throw MeteredNetworkException()
                        }
                    }
                }

                // If the watcher throws, the scope cancels this job and the exception leaves
                // coroutineScope into the catch blocks below.
                launch {
                    downloadIssue()
                    unzipIssue()
                    zipFile.deleteRecursively()
                    // downloadedDate is set only after a full unzip, and cleanupPartialFiles keys
                    // on it still being null to delete the package directory.
                    issue = updateStoredIssue(issue.copy(downloadedDate = Calendar.getInstance().time))
                    setProgress(100, DownloadStage.STORE)
                    // Without this cancel the collector never finishes and coroutineScope would
                    // wait on it forever.
                    collectJob.cancel()
                }
            }
        } catch (e: MeteredNetworkException) {
            logger.logError("Switched to a metered network while downloading issue with id: " + newspaperId, e)
            cleanupPartialFiles()
            return failureResult(DownloadError.METERED_NETWORK)
        } catch (e: Exception) {
            logger.logError("An error occurred while downloading issue with id: " + newspaperId, WrappedException(e))
            cleanupPartialFiles()
            return failureResult(DownloadError.DOWNLOAD_FAILED)
        }
        val outputData = workDataOf(
            "extra_newspaper_progress" to DownloadStage.STORE.getCumulativeWeight() + (5 / 100.0 * 100).toInt(),
            "extra_newspaper_id" to newspaperId
        )
        return Result.success(outputData)
    }

    private suspend fun downloadIssue() {
        // Download again unless a complete zip exists and fewer than 3 unzip attempts were made
        if (!zipFile.exists() || !issue.isZipFileDownloaded || issue.unzipAttemptCount >= 3) {
            val body = repository.saveDownloadState(newspaperUrl)
            val contentLength = body.contentLength()
            body.byteStream().use {
                zipFile.outputStream().use { fileOut ->
                    var bytesCopied = 0L
                    val buffer = ByteArray(DEFAULT_BUFFER_SIZE)
                    var bytes: Int
                    while (it.read(buffer).also { b -> bytes = b } != -1) {
                        fileOut.write(buffer, 0, bytes)
                        bytesCopied += bytes
                        // For example, 512 of 2048 bytes copied gives 25 percent of the DOWNLOAD
                        // stage.
                        setProgress(((bytesCopied * 100) / contentLength).toInt(), DownloadStage.DOWNLOAD)
                    }
                }
            }
            // Flagged only after the whole stream is copied, so an interrupted copy leaves the
            // flag false and cleanup deletes the zip.
            issue = updateStoredIssue(issue.copy(isZipFileDownloaded = true))
        } else {
            setProgress(100, DownloadStage.DOWNLOAD)
        }
    }

    private suspend fun unzipIssue(): File {
        // The attempt count is saved before extracting, so an unzip that keeps failing reaches the
        // limit and forces a fresh download.
        issue = updateStoredIssue(
            issue.copy(
                unzipAttemptCount = issue.unzipAttemptCount + 1,
                packageDirectory = issueDir.absolutePath
            )
        )
        // Clears files left by an earlier attempt so they don't mix with this extraction.
        if (issueDir.exists()) {
            issueDir.deleteRecursively()
        }
        issueDir.mkdir()
        ZipFile(zipFile).use { zip ->
            val zipFileEntries = Collections.list(zip.entries())
            zipFileEntries.forEachIndexed { index, entry ->
                val newFile: File = entry.toFileIn(issueDir)
                if (entry.isDirectory) {
                    newFile.mkdirs()
                } else zip.getInputStream(entry).use {
                    newFile.parentFile?.let { file -> if (!file.exists()) file.mkdirs() }
                    newFile.outputStream().use { fileOut ->
                        it.copyTo(fileOut)
                    }
                }
                // Progress uses the entry index before completion, so 4 entries report 0, 25, 50
                // and 75; the stage is never reported at 100.
                setProgress(((index.toDouble() / zipFileEntries.size) * 100).toInt(), DownloadStage.UNZIP)
            }
        }
        logger.onError(3, "successfully unzipped - " + issueDir.path, null)
        return issueDir
    }

    private fun cleanupPartialFiles() {
        if (!::issue.isInitialized) return
        val packageDirectory = issue.packageDirectory?.let { File(it) }
        // A zip not yet flagged complete is deleted; otherwise, if the issue was never marked
        // downloaded, the partly extracted package directory is removed instead.
        if (!issue.isZipFileDownloaded && zipFile.exists()) {
            zipFile.deleteRecursively()
        } else if (issue.downloadedDate == null) {
            packageDirectory?.let {
                if (it.exists()) it.deleteRecursively()
            }
        }
    }

    private fun failureResult(error: DownloadError): Result = Result.failure(
        workDataOf(
            "extra_newspaper_id" to newspaperId,
            "extra_error_id" to error.id
        )
    )

    /**
     * For example, a stage weight of 40 at 50 percent adds 20 to the stage's cumulative weight.
     */
    private suspend fun setProgress(progress: Int, stage: DownloadStage): Unit = setProgress(
        workDataOf(
            "extra_newspaper_progress" to stage.getCumulativeWeight() + (stage.weight / 100.0 * progress).toInt(),
            "extra_newspaper_id" to newspaperId
        )
    )

    /**
     * Returns its argument so callers can save and reassign issue in one expression.
     */
    private suspend fun updateStoredIssue(updated: Issue): Issue {
        repository.saveIssue(updated)
        return updated
    }

    companion object {
        /** The tag of every download work request, by which their states are observed. */
        const val TAG = "DownloadWorker"
    }
}
