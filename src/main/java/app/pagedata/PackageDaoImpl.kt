/*
 * Reads an unpacked issue package from disk on the IO dispatcher: the index.json metadata is
 * parsed with Moshi, then each metadata page becomes a reader page. For each page it finds the
 * image file, picks a section from the first frame, flags the first page of each section and
 * measures the image to tell spreads from single pages. Landscape images count as two pages in the
 * numbering.
 */
package app.pagedata

import android.graphics.BitmapFactory
import android.graphics.Point
import app.error.StorageException
import app.newspaper2.IssuePage
import com.squareup.moshi.Moshi
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import newspaper.dao.PackageDao
import nl.selsaren.newspaperreader.data.dto.ContentMetaData
import nl.selsaren.newspaperreader.data.dto.Section
import okio.buffer
import okio.source
import java.io.File

class PackageDaoImpl(
    private val moshi: Moshi,
    private val ioDispatcher: CoroutineDispatcher
) : PackageDao {

    override suspend fun getMetaData(path: String): ContentMetaData? {
        return withContext(ioDispatcher) {
            // Only the top-level entries of path are searched. A missing or unlistable directory
            // yields null and raises the same StorageException.
            val metadataFile = File(path).listFiles()?.firstOrNull {
                it.name == "index.json"
            } ?: throw StorageException("Content meta data missing")
            metadataFile.inputStream().source().buffer().use { source ->
                moshi
                    .adapter(ContentMetaData::class.java)
                    .fromJson(source)
            } ?: throw StorageException("Problem extracting metadata from root file")
        }
    }

    override suspend fun getReaderPageFromMetaData(path: String, metaData: ContentMetaData): List<IssuePage> {
        return withContext(ioDispatcher) {
            val extensions = setOf("png", "webp")
            val imageStorage = File(path)

            val images = imageStorage
                .walkTopDown()
                .filter { extensions.contains(it.extension) }
                .toList()

            val sectionByFrameId = metaData.sections.flatMap { section ->
                section.frameIds.map { frameId -> frameId to section }
            }.toMap()
            // Pages without frames are assigned to the advertisement section
            val advertisementSection: Section? =
                metaData.sections.firstOrNull { section -> section.name == "Advertentie" }
            // Keeps the first section for each id prefix before "+" and leaves out the
            // advertisement section. Removing a section from this list at its first page marks
            // that page as the section start, so later pages of the same section are not starts.
            val sectionsWithStart = metaData.sections.distinctBy { it.id.substringBefore("+") }
                .filter { section -> section != advertisementSection }
                .toMutableList()
            val imagesByName = images.associateBy { it.name }
            val readerPages = mutableListOf<IssuePage>()
            var pageNumber = 0
            metaData.pages.forEach { page ->
                val imageFile = page.firstImage?.let { File(imageStorage, it.rel) }
                    ?.takeIf { it.exists() } ?: imagesByName[page.pageId]
                val firstFrame = page.frames.firstOrNull()
                val readerSection = if (firstFrame == null) {
                    advertisementSection
                } else {
                    // A frame is matched by its frame id first, then by its article id.
                    sectionByFrameId[firstFrame.id] ?: sectionByFrameId[firstFrame.articleId]
                }
                val isSectionBegin = readerSection?.let {
                    sectionsWithStart.remove(readerSection)
                } ?: false

                val isLandscape = imageFile?.let {
                    val imageSize = getImageSize(imageFile)
                    imageSize.x > imageSize.y
                } ?: false
                // For example, a portrait, a landscape and a portrait page get the numbers 1, 3
                // and 4.
                pageNumber += if (isLandscape) 2 else 1
                val readerPage = when {
                    isSectionBegin -> IssuePage.ReaderSectionPage(
                        readerSection,
                        page,
                        imageFile,
                        pageNumber,
                        isLandscape
                    )
                    isLandscape -> IssuePage.ReaderSpreadPage(
                        readerSection,
                        page,
                        imageFile,
                        pageNumber
                    )
                    else -> IssuePage.ReaderSinglePage(readerSection, page, imageFile, pageNumber)
                }
                readerPages.add(readerPage)
            }
            // Frames are numbered consecutively across all pages
            var linkNum = 0
            for (page in readerPages) {
                for (frame in page.page.frames) {
                    // Overwrites each frame's pageNumber with a running index from 0 across all
                    // pages, separate from the reader page number.
                    frame.pageNumber = linkNum++
                }
            }
            readerPages
        }
    }

    // Reads only the image header: the width and height of the page image.
    private fun getImageSize(file: File): Point {
        // With inJustDecodeBounds set, no pixels are allocated. If decoding fails, the out sizes
        // are -1, so the page counts as not landscape.
        val options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(file.path, options)
        return Point(options.outWidth, options.outHeight)
    }
}
