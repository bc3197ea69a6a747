/*
 * Describes an issue by its dates, zip download and unzip attempts, package directory, and last
 * page seen.
 */
package app.reader3

import java.util.Date

data class Issue constructor(
    val id: String,
    val thumbnailUrl: String,

    val publicationDate: Date,
    val downloadedDate: Date?,

    val isZipFileDownloaded: Boolean,
    val unzipAttemptCount: Int,

    val packageDirectory: String?,
    val lastPageSeen: Int
)
