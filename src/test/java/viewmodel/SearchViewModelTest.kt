/*
 * Checks that a typed query flips SearchViewModel's showResults from false to true and pages in
 * the server's hits in order. ServerGraph provides Koin and is closed after each test, and the
 * player service is declared unbindable before each test. Paging data is collected on the main
 * dispatcher into an AsyncPagingDataDiffer, and the main looper is pumped until the differ's
 * snapshot holds items.
 */
package viewmodel

import android.content.ComponentName
import nl.selsaren.pinchplayer.player.PlayerStreamService
import org.junit.Before
import org.robolectric.RuntimeEnvironment
import nl.rd.stub.ServerGraph
import android.app.Application
import android.os.Looper
import androidx.paging.AsyncPagingDataDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListUpdateCallback
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import nl.rd.AppTest
import nl.rd.model.Article
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SearchViewModelTest {

    private val graph = ServerGraph()
    private val koin = graph.koin

    @After
    fun stop() = graph.close()

    // The podcast player isn't part of this job: its service doesn't bind here.
    @Before
    fun noPlayer() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).declareComponentUnbindable(ComponentName(app, PlayerStreamService::class.java))
    }

    @Test
    fun aTypedQueryListsTheServersHits() {
        val viewModel = koin.get<SearchViewModel>()
        // Items count as the same when their ids match and as unchanged when they are equal. The
        // update callbacks do nothing, because only the snapshot is read.
        val differ = AsyncPagingDataDiffer(object : DiffUtil.ItemCallback<Article>() {
            override fun areItemsTheSame(oldItem: Article, newItem: Article) = oldItem.id == newItem.id
            override fun areContentsTheSame(oldItem: Article, newItem: Article) = oldItem == newItem
        }, object : ListUpdateCallback {
            override fun onInserted(position: Int, count: Int) {}
            override fun onRemoved(position: Int, count: Int) {}
            override fun onMoved(fromPosition: Int, toPosition: Int) {}
            override fun onChanged(position: Int, count: Int, payload: Any?) {}
        })
        val job = CoroutineScope(Dispatchers.Main).launch {
            // collectLatest cancels a submitData still running when newer PagingData arrives, so
            // the snapshot follows the latest query.
            viewModel.loadPagedItems().collectLatest { differ.submitData(it) }
        }
        val shown = mutableListOf<Boolean>()
        // observeForever also records the value held at the time of subscription, which is the
        // false expected first.
        viewModel.showResults.observeForever { shown += it }
        viewModel.searchQuery.value = "kerk"
        // At most 100 rounds of idling and a 20 ms sleep; rounds do nothing once the snapshot has
        // items.
        repeat(100) {
            if (differ.snapshot().isEmpty()) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(20)
            }
        }
        // Cancelling the collection before the assertions keeps paging work from running after the
        // test.
        job.cancel()
        assertEquals(listOf(false, true), shown)
        // The ids are expected in the order the server returns its hits for the query kerk.
        assertEquals(listOf(10, 6, 5), differ.snapshot().items.map { it.id })
    }

    companion object {
        @BeforeClass @JvmStatic
        fun installKeyStore() = AppTest.installKeyStore()
    }
}
