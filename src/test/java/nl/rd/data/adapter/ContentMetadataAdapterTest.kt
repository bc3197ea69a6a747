/*
 * Parses edition metadata with ContentMetadataAdapter registered in Moshi, and checks how the
 * frames of pages that no content section lists get grouped. Robolectric with a plain Application
 * runs it without booting the app.
 */
package nl.rd.data.adapter

import com.squareup.moshi.Moshi
import nl.selsaren.newspaperreader.data.dto.ContentMetaData
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ContentMetadataAdapterTest {

    /**
     * Builds one content frame whose rel file is named after its id, and whose article_id can
     * differ from that id.
     */
    private fun frame(id: String, article: String) =
        """{"article_id":"$article","content":true,"id":"$id","type":"artikel","rel":"$id.html","images":[],"regions":[]}"""

    private fun page(label: String, vararg frames: String) =
        """{"id":"$label","page_id":"$label","label":"$label","images":[],"frames":[${frames.joinToString(",")}]}"""

    @Test
    fun pagesOutsideAnyListedSectionFallUnderThePreviousSection() {
        val json = """{"content_sections":[{"id":"s1","name":"Binnenland","frames":["f1"]}],
            "pages":[${page("1", frame("f1", "a1"))},${page("2", frame("f2", "a2"))},${page("3")}]}"""
        val metadata = Moshi.Builder().add(ContentMetadataAdapter()).build().adapter(ContentMetaData::class.java).fromJson(json)!!
        // Page 2's frame f2 is listed nowhere, so it adds a second section that reuses s1's id and
        // name and holds the article id a2, not the frame id. Page 3 has no frames, so it adds no
        // section but is still counted as a page.
        assertEquals(
            listOf(Triple("s1", "Binnenland", listOf("f1")), Triple("s1", "Binnenland", listOf("a2"))),
            metadata.sections.map { Triple(it.id, it.name, it.frameIds) },
        )
        assertEquals(3, metadata.pages.size)
    }
}
