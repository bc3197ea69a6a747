package newspaper.dao

import app.newspaper2.IssuePage
import nl.selsaren.newspaperreader.data.dto.ContentMetaData

/**
 * Reads an unpacked issue package: its index.json and the reader pages it describes.
 */
interface PackageDao {
    /**
     * Nullable: null means no metadata could be read from the path.
     */
    suspend fun getMetaData(path: String): ContentMetaData?

    suspend fun getReaderPageFromMetaData(path: String, metaData: ContentMetaData): List<IssuePage>
}
