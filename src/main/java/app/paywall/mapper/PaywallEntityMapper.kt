/*
 * Converts a stored IssueEntity into an Issue by passing eight fields across unchanged, with no
 * defaults or transformation.
 */
package app.paywall.mapper

import app.issue.IssueEntity
import app.reader3.Issue

object PaywallEntityMapper {

    /**
     * Fields are passed by name, so field order in the entity and in Issue need not match.
     */
    fun map(entity: IssueEntity) = Issue(
        id = entity.id,
        thumbnailUrl = entity.thumbnailUrl,
        publicationDate = entity.publicationDate,
        downloadedDate = entity.downloadedDate,
        isZipFileDownloaded = entity.isZipFileDownloaded,
        unzipAttemptCount = entity.unzipAttemptCount,
        packageDirectory = entity.packageDirectory,
        lastPageSeen = entity.lastPageSeen,
    )
}
