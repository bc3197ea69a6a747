package nl.rd.ui.newspaper.reader

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.koin.KoinInternalBridge
import app.net.NewspaperRepository
import app.reader.ReaderFragment
import app.ui.bindings.ArticleImageFragment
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
import java.time.Duration

// J13: an edition downloaded from the server stand-in (with the real DownloadWorker) opens in the
// reader activity, whose pager holds the edition's pages.
@RunWith(RobolectricTestRunner::class)
class NewspaperReaderActivityTest {

    /**
     * Koin's global context is stopped after each test, so the next test's application can start
     * it anew.
     */
    @After
    fun tearDown() = stopKoin()

    @Test
    fun aDownloadedEditionOpensWithItsPages() {
        val paper = downloadEdition()
        val repository = KoinInternalBridge.application.koin.get<NewspaperRepository>()
        // The edition's items as the repository holds them after the download; the pager must show
        // exactly this many.
        val pages = runBlocking { repository.getArticleDetail(paper.id) }!!.items

        val intent = Intent(RuntimeEnvironment.getApplication(), NewspaperReaderActivity::class.java)
            .putExtras(bundleOf("issueId" to paper.id))
        val activity = Robolectric.buildActivity(NewspaperReaderActivity::class.java, intent).setup().get()
        // The reader loads off the main thread: each round runs the main looper's queued work,
        // then gives other threads 25 ms, about one second in all.
        repeat(40) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(25) }
        val fragment = activity.supportFragmentManager.findFragmentByTag("ReaderFragment") as ReaderFragment
        val pager = fragment.requireView().findViewById<ViewPager2>(R.id.reader_pager)
        assertTrue(pages.isNotEmpty())
        assertEquals(pages.size, pager.adapter!!.itemCount)
        // The edition has two pages in one section: the pinch to the overview stays on.
        assertFalse(fragment.requireView().findViewById<ScalingCoverView>(R.id.scaling_cover_view).disableScaleGesture)

        // The front page is fitted to the screen: its width or its height fills the page view.
        val page = pager.findViewById<PageReaderView>(R.id.pageView)
        // Up to 100 rounds, about 2.5 s, until the page view is ready; scale, sWidth and sHeight
        // are read only after that.
        repeat(100) { if (!page.isReady) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(25) } }
        // Fitted means the larger of the two ratios is 1. For example, a 1000×1500 source at scale
        // 0.4 in a 500×600 view gives 400/500 = 0.8 and 600/600 = 1.0, and the max is 1.
        assertEquals(1f, maxOf(page.sWidth * page.scale / page.width, page.sHeight * page.scale / page.height), 0.01f)

        // A finger tap on the front page's article frame opens the article page in the reader's
        // place: the frame's HTML file from the downloaded edition, its two images with a counter.
        tapFrame(activity, fragment.requireView().findViewById(R.id.reader_pager))
        val articles = activity.supportFragmentManager.findFragmentByTag("ArticlePagerFragment") as ArticlePagerFragment
        assertTrue(articles.isResumed)
        val article = articles.childFragmentManager.fragments.filterIsInstance<ArticleImageFragment>().single().binding
        val url = shadowOf(article.webView).lastLoadedUrl
        // The URL is the assertion message, so a failure shows what was loaded.
        assertTrue(url, url.startsWith("file:/") && url.endsWith("/${paper.id}/frames/f1"))
        assertTrue(article.webviewContainer.isShown && article.articleImagesViewPager.isShown)
        assertEquals(2, article.articleImagesViewPager.adapter!!.itemCount)
        assertEquals("1/2", article.articleImageCollection.text.toString())
        assertFalse(article.errorMessage.isShown)

        // Its back button returns to the reader on the article's page.
        article.backButton.performClick()
        repeat(40) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(25) }
        assertTrue(fragment.isResumed)
        // The article page reported its reading: its view when it showed, its end when it was left.
        repeat(40) { if (server.events.count { it["readId"] != null } < 2) Thread.sleep(25) }
        assertEquals(listOf("detailView", "readEnd"), server.events.filter { it["readId"] != null }.map { it["event_name"] })
        // Item 0 is the front page that held the tapped frame.
        assertEquals(0, fragment.requireView().findViewById<ViewPager2>(R.id.reader_pager).currentItem)

        // A frame whose file the edition lacks shows the page's error text.
        val file = File(Uri.parse(url).path!!)
        val html = file.readBytes()
        assertTrue(file.delete())
        tapFrame(activity, fragment.requireView().findViewById(R.id.reader_pager))
        val missing = (activity.supportFragmentManager.findFragmentByTag("ArticlePagerFragment") as ArticlePagerFragment)
            .childFragmentManager.fragments.filterIsInstance<ArticleImageFragment>().single().binding
        assertTrue(missing.errorMessage.isShown)
        assertFalse(missing.webviewContainer.isShown)
        file.writeBytes(html)
        // Closes the article page with the missing frame, returning to the reader before the
        // section steps.
        activity.onBackPressedDispatcher.onBackPressed()
        repeat(40) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(25) }

        // The toolbar opens the section sheet; with the reader turned on to the second page, the
        // section chosen there turns the pager back to that section's first page.
        val view = fragment.requireView()
        view.findViewById<View>(R.id.toolbar_section_container).performClick()
        repeat(20) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(25) }
        // The sheet is already open; the pager is moved to the second page so that choosing the
        // section has a page to turn back from.
        view.findViewById<View>(R.id.go_next).performClick()
        repeat(10) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(25) }
        assertEquals(1, view.findViewById<ViewPager2>(R.id.reader_pager).currentItem)
        val sheet = fragment.childFragmentManager.findFragmentByTag("SectionSelectionFragment") as SectionSelectionFragment
        val sections = sheet.requireView().findViewById<RecyclerView>(R.id.sections_recycler_view)
        assertEquals(1, sections.adapter!!.itemCount)
        // The RecyclerView makes no view holders until it is measured and laid out; 1000×1000
        // gives the single row room.
        sections.measure(0, 0); sections.layout(0, 0, 1000, 1000)
        sections.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        repeat(20) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(25) }
        assertEquals(0, view.findViewById<ViewPager2>(R.id.reader_pager).currentItem)
    }

    companion object {
        /**
         * One stub server for the whole class, started in start().
         */
        private val server = ContentServer(File("stubs/data"))

        @BeforeClass @JvmStatic
        fun start() {
            AppTest.installKeyStore()
            // The stub's URL stays in rd.server for every test in the class and is cleared in
            // end().
            System.setProperty("rd.server", server.start().url)
        }

        @AfterClass @JvmStatic
        fun end() {
            System.clearProperty("rd.server")
        }
    }
}

/** Taps the shown page at the middle of its first frame's contour, as a finger does. */
fun tapFrame(activity: Activity, pager: ViewPager2) {
    val pageView = pager.findViewById<PageReaderView>(R.id.pageView)
    repeat(100) { if (!pageView.isReady) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(25) } }
    // Contour points are fractions of the page and are scaled by sWidth and sHeight to source
    // pixels. For example, the points (0.1, 0.2) and (0.3, 0.4) average to (0.2, 0.3); on a
    // 1000×1500 page that is (200, 450).
    val points = pageView.page!!.page.frames[0].frameRegions[0].parsePoints()
    // sourceToViewCoord gives null when it cannot map the point; the !! then fails the test there.
    val point = pageView.sourceToViewCoord(points.map { it.first }.average().toFloat() * pageView.sWidth, points.map { it.second }.average().toFloat() * pageView.sHeight)!!
    // The decor view takes window coordinates, so the page view's offset in the window is added.
    val location = IntArray(2).also { pageView.getLocationInWindow(it) }
    val (x, y) = point.x + location[0] to point.y + location[1]
    val time = SystemClock.uptimeMillis()
    activity.window.decorView.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0))
    // Same point, released 50 ms after the down: a tap, not a drag or long press.
    activity.window.decorView.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, y, 0))
    // Advances the looper clock 500 ms, so delayed messages run, such as a tap held back to tell a
    // single tap from a double.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
    repeat(40) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(25) }
}
