/*
 * Immutable record of an issue: id, thumbnail, dates, download and unzip state, package directory
 * and last page seen, exposed to Java as fields.
 */
package app.issue

import java.util.Date

data class IssueEntity(
    @JvmField val id: String,
    @JvmField val thumbnailUrl: String,
    @JvmField val publicationDate: Date,
    @JvmField val downloadedDate: Date?,
    @JvmField val isZipFileDownloaded: Boolean,
    @JvmField val unzipAttemptCount: Int,
    @JvmField val packageDirectory: String?,
    @JvmField val lastPageSeen: Int
)
