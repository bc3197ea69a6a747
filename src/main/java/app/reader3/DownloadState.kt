/*
 * Tracks a download by id through progress, completion, cancellation or failure; only Downloading
 * carries a work UUID, metered-network flag and percent.
 */
package app.reader3

import java.util.UUID

sealed class DownloadState(open val id: String) {

    /**
     * Only Downloading shows progress, as in "Downloading a1 40%".
     */
    override fun toString(): String = when (this) {
        is Downloading -> "Downloading $id $percent%"
        is Completed -> "Download $id completed"
        is Canceled -> "Download $id canceled"
        is Failed -> "Download $id failed"
    }

    data class Downloading(
        override val id: String,
        val workId: UUID,
        val allowMetered: Boolean,
        val percent: Int
    ) : DownloadState(id)

    data class Completed(override val id: String) : DownloadState(id)

    data class Canceled(override val id: String) : DownloadState(id)

    /**
     * errorId and exception are both optional, so a failure may carry neither.
     */
    data class Failed(
        override val id: String,
        val errorId: Int?,
        val exception: Exception? = null
    ) : DownloadState(id)

}
