/*
 * Suspending contract to fetch content by id and to update it with metadata; results are untyped.
 */
package newspaper.dao

import nl.selsaren.newspaperreader.data.dto.ContentMetaData

interface ContentRepository {
    suspend fun updateContent(
        id: String,
        metaData: ContentMetaData,
    ): Any?

    suspend fun fetchContent(id: String): Any?
}
