/*
 * Models the pages of a newspaper issue as one sealed hierarchy: section pages, fixed single and
 * spread pages, a placeholder empty page and a web-backed interstitial. Each variant supplies
 * section, page data, optional file, page number, spread flag and display size. Single pages take
 * the portrait size from PageSizes and spreads take the double-width size. describePosition reads
 * these fields and branches on the concrete subtype to build a label. EmptyPage also provides the
 * blank page data and zero size that InterstitialPage reuses.
 */
package app.newspaper2

import android.content.Context
import android.graphics.Point
import java.io.File
import nl.selsaren.newspaperreader.data.dto.Page
import nl.selsaren.newspaperreader.data.dto.Section
import nl.rd.app.R

sealed class IssuePage {
    /** The section the page belongs to. */
    abstract val section: Section?

    /** The page data. */
    abstract val page: Page

    /** The file of the page, if any. */
    abstract val file: File?

    /** the number of the page in the publication. */
    abstract val pageNumber: Int

    /** Whether the page is a full spread */
    abstract val isSpread: Boolean

    /** The size of the page */
    abstract val size: Point

    /**
     * A textual depiction of the section name followed by the page position.
     */
    fun describePosition(context: Context): String {
        // Only ReaderSectionPage contributes a section name; every other subtype gets an empty
        // name, so the returned label then starts with a space.
        val sectionName = when (this) {
            is ReaderSectionPage -> section?.name ?: ""
            else -> ""
        }
        val position = when {
            // A spread names both of its pages, the previous number and this one; pageNumber 5
            // gives positions 4 and 5.
            isSpread -> context.getString(R.string.page_position_spread, pageNumber - 1, pageNumber)
            this is InterstitialPage -> context.getString(R.string.ad)
            else -> context.getString(R.string.page_position, pageNumber)
        }
        return "$sectionName $position"
    }

    /**
     * The size defaults from isSpread at construction, but a caller inside the module can pass a
     * different one.
     */
    data class ReaderSectionPage internal constructor(
        override val section: Section?,
        override val page: Page,
        override val file: File?,
        override val pageNumber: Int,
        override val isSpread: Boolean,
        private val defaultSize: Point = if (isSpread) PageSizes.spreadSize else PageSizes.portraitSize,
    ) : IssuePage() {
        override val size: Point
            get() = defaultSize
    }

    data class ReaderSinglePage(
        override val section: Section?,
        override val page: Page,
        override val file: File?,
        override val pageNumber: Int,
    ) : IssuePage() {
        override val isSpread = false
        override val size = PageSizes.portraitSize
    }

    data class ReaderSpreadPage(
        override val section: Section?,
        override val page: Page,
        override val file: File?,
        override val pageNumber: Int,
    ) : IssuePage() {
        override val isSpread = true
        override val size = PageSizes.spreadSize
    }

    object EmptyPage : IssuePage() {
        private val DUMMY_SECTION = Section("dummy_section_id", "dummy_section_name", emptyList())
        private val DUMMY_PAGE = Page("dummy_id", "dummy_page_id", "dummy_label", emptyList(), emptyList())
        private val DUMMY_SIZE = Point()
        override val section = DUMMY_SECTION
        override val page = DUMMY_PAGE
        override val file: File? = null
        override val pageNumber = 0
        override val size: Point = DUMMY_SIZE
        override val isSpread: Boolean = false
    }

    data class InterstitialPage(val webData: WebData) : IssuePage() {
        override val section: Section? = null
        /**
         * Copies EmptyPage's placeholder page and blanks its label.
         */
        override val page: Page = EmptyPage.page.copy(label = "")
        override val file: File? = null
        override val pageNumber: Int = 0
        override val size: Point = EmptyPage.size
        override val isSpread: Boolean = false
    }
}
