package app.issue

import java.util.Date

/**
 * lastPageSeen and unzipAttemptCount are plain Ints with no range check here.
 */
data class IssueEntity(
    val id: String,
    val thumbnailUrl: String,
    val publicationDate: Date,
    val downloadedDate: Date?,
    val isZipFileDownloaded: Boolean,
    val unzipAttemptCount: Int,
    val packageDirectory: String?,
    val lastPageSeen: Int
)
