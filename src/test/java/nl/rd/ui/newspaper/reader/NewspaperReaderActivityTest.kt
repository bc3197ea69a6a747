package nl.rd.ui.newspaper.reader

import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.koin.KoinInternalBridge
import app.net.NewspaperRepository
import app.reader.ReaderFragment
import app.ui.bindings.ArticlePagerFragment
import nl.selsaren.newspaperreader.ui.reader.PageReaderView
import nl.selsaren.newspaperreader.ui.reader.ScalingCoverView
import kotlinx.coroutines.runBlocking
import nl.rd.AppTest
import nl.rd.app.R
import nl.rd.stub.ContentServer
import nl.rd.stub.downloadEdition
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import sectionselection.SectionSelectionFragment
import java.io.File

// J13: an edition downloaded from the server stand-in (with the real DownloadWorker) opens in the
// reader activity, whose pager holds the edition's pages.
@RunWith(RobolectricTestRunner::class)
class NewspaperReaderActivityTest {

    @After
    fun tearDown() = stopKoin()

    @Test
    fun aDownloadedEditionOpensWithItsPages() {
        val paper = downloadEdition()
        val repository = KoinInternalBridge.application.koin.get<NewspaperRepository>()
        val pages = runBlocking { repository.getArticleDetail(paper.id) }!!.items

        val intent = Intent(RuntimeEnvironment.getApplication(), NewspaperReaderActivity::class.java)
            .putExtras(bundleOf("issueId" to paper.id))
        val activity = Robolectric.buildActivity(NewspaperReaderActivity::class.java, intent).setup().get()
        repeat(40) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(25) }
        val fragment = activity.supportFragmentManager.findFragmentByTag("ReaderFragment") as ReaderFragment
        val pager = fragment.requireView().findViewById<ViewPager2>(R.id.reader_pager)
        assertTrue(pages.isNotEmpty())
        assertEquals(pages.size, pager.adapter!!.itemCount)
        // The edition has two pages in one section: the pinch to the overview stays on.
        assertFalse(fragment.requireView().findViewById<ScalingCoverView>(R.id.scaling_cover_view).disableScaleGesture)

        // The next-page button turns the pager to the second page.
        fragment.requireView().findViewById<View>(R.id.go_next).performClick()
        repeat(10) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(25) }
        assertEquals(1, pager.currentItem)

        // A tap on the first page's article frame opens the article pager in the reader's place.
        val pageView = pager.findViewById<PageReaderView>(R.id.pageView)
        pageView.onArticleClickListener!!.onArticleClick(pages[0], pages[0].page.frames[0])
        repeat(40) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(25) }
        val articles = activity.supportFragmentManager.findFragmentByTag("ArticlePagerFragment") as ArticlePagerFragment
        assertTrue(articles.isResumed)
        assertTrue(articles.requireView().findViewById<ViewPager2>(R.id.article_pager).adapter!!.itemCount > 0)

        // Back from the article returns the reader to the article's page.
        activity.onBackPressedDispatcher.onBackPressed()
        repeat(40) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(25) }
        assertEquals(0, fragment.requireView().findViewById<ViewPager2>(R.id.reader_pager).currentItem)

        // The toolbar opens the section sheet; with the reader turned on to the second page, the
        // section chosen there turns the pager back to that section's first page.
        val view = fragment.requireView()
        view.findViewById<View>(R.id.toolbar_section_container).performClick()
        repeat(20) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(25) }
        view.findViewById<View>(R.id.go_next).performClick()
        repeat(10) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(25) }
        assertEquals(1, view.findViewById<ViewPager2>(R.id.reader_pager).currentItem)
        val sheet = fragment.childFragmentManager.findFragmentByTag("SectionSelectionFragment") as SectionSelectionFragment
        val sections = sheet.requireView().findViewById<RecyclerView>(R.id.sections_recycler_view)
        assertEquals(1, sections.adapter!!.itemCount)
        sections.measure(0, 0); sections.layout(0, 0, 1000, 1000)
        sections.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        repeat(20) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(25) }
        assertEquals(0, view.findViewById<ViewPager2>(R.id.reader_pager).currentItem)
    }

    companion object {
        @BeforeClass @JvmStatic
        fun start() {
            AppTest.installKeyStore()
            System.setProperty("rd.server", ContentServer(File("stubs/data")).start().url)
        }

        @AfterClass @JvmStatic
        fun end() {
            System.clearProperty("rd.server")
        }
    }
}
