/*
 * Writes an issue's index.json into the app's files directory and reads it back through the DAO.
 * getMetaData parses the package and getReaderPageFromMetaData turns it into reader pages. The
 * first test checks section starts, page numbers and frame numbering across pages. The second test
 * expects a StorageException for a directory with no index.
 */
package app.pagedata

import android.app.Application
import app.error.StorageException
import app.newspaper2.IssuePage
import com.squareup.moshi.Moshi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.io.File

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PackageDaoImplTest {

    private val dao = PackageDaoImpl(Moshi.Builder().build(), Dispatchers.IO)

    /**
     * A minimal frame with the given id, article id "a" plus id, and rel "id.html".
     */
    private fun frame(id: String) =
        """{"url":null,"article_id":"a$id","title":null,"content":true,"id":"$id","type":"artikel","urn":null,"rel":"$id.html","images":[],"regions":[]}"""

    @Test
    fun pagesGetTheirSectionsAndFramesAreNumberedAcrossPages() = runBlocking {
        val dir = File(RuntimeEnvironment.getApplication().filesDir, "issue1").apply { mkdirs() }
        // Section s1 holds frames on pages 1 and 3. Page 2 has no frames, and the ad section has
        // none at all.
        File(dir, "index.json").writeText(
            """{"content_sections":[{"id":"s1","name":"Binnenland","frames":["f1","f2","f3"]},{"id":"ad","name":"Advertentie","frames":[]}],
               "pages":[{"id":"1","page_id":"p1","label":"1","images":[],"frames":[${frame("f1")},${frame("f2")}]},
                        {"id":"2","page_id":"p2","label":"2","images":[]},
                        {"id":"3","page_id":"p3","label":"3","images":[],"frames":[${frame("f3")}]}]}"""
        )
        val metaData = dao.getMetaData(dir.path)!!
        val pages = dao.getReaderPageFromMetaData(dir.path, metaData)

        assertTrue(pages[0] is IssuePage.ReaderSectionPage)
        // The frameless page 2 is expected to carry the Advertentie section.
        assertEquals("Advertentie", pages[1].section?.name)
        // The section starts once; its later page is a plain page.
        assertTrue(pages[2] is IssuePage.ReaderSinglePage)
        assertEquals(listOf(1, 2, 3), pages.map { it.pageNumber })
        // f1 and f2 sit on page 1 and f3 on page 3. Frames get 0, 1 and 2, counting on across
        // pages rather than restarting on each page.
        assertEquals(listOf(0, 1, 2), pages.flatMap { it.page.frames }.map { it.pageNumber })
    }

    @Test(expected = StorageException::class)
    fun packageWithoutIndexIsAStorageError() {
        // cacheDir holds no index.json. runBlocking rethrows the DAO's exception, so the expected
        // annotation sees it.
        runBlocking { dao.getMetaData(RuntimeEnvironment.getApplication().cacheDir.path) }
    }
}
