package viewmodel

import android.app.Application
import android.os.Looper
import androidx.paging.AsyncPagingDataDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListUpdateCallback
import app.di3.AllModules
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import nl.rd.AppTest
import nl.rd.model.Article
import nl.rd.stub.ContentServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.koinApplication
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SearchViewModelTest {

    private val server = ContentServer(File("stubs/data")).start()

    private val koin = run {
        System.setProperty("rd.server", server.url)
        koinApplication {
            androidContext(RuntimeEnvironment.getApplication())
            modules(AllModules.modules)
        }.koin
    }

    @After
    fun stop() {
        koin.close()
        System.clearProperty("rd.server")
        server.stop()
    }

    @Test
    fun aTypedQueryListsTheServersHits() {
        val viewModel = koin.get<SearchViewModel>()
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
            viewModel.loadPagedItems().collectLatest { differ.submitData(it) }
        }
        val shown = mutableListOf<Boolean>()
        viewModel.showResults.observeForever { shown += it }
        viewModel.searchQuery.value = "kerk"
        repeat(100) {
            if (differ.snapshot().isEmpty()) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(20)
            }
        }
        job.cancel()
        assertEquals(listOf(false, true), shown)
        assertEquals(listOf(10, 6, 5), differ.snapshot().items.map { it.id })
    }

    companion object {
        @BeforeClass @JvmStatic
        fun installKeyStore() = AppTest.installKeyStore()
    }
}
