/*
 * The reading list teaser screen tracks a screen view on each start, follows navigation events
 * from its view model, and sends URL events to a logged-out dialog handler.
 */
package nl.rd.ui.readinglist

import android.os.Bundle
import android.view.View
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController
import androidx.lifecycle.lifecycleScope
import app.reader2.observeEvent
import kotlinx.coroutines.launch
import app.ui.listeners.LoggedOutDialogHandler
import app.ui.listeners.trackScreenView
import viewmodel.ItemListViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.teaser.TeaserListFragment

class ReadingTeaserListFragment : TeaserListFragment() {

    private val readingListViewModel: ReadingTeaserListViewModel by viewModel()

    override fun onStart() {
        super.onStart()
        // lifecycleScope cancels the tracking call if the fragment is destroyed first.
        lifecycleScope.launch { readingListViewModel.trackScreenView() }
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        // Tying observers to viewLifecycleOwner removes them with the view, so returning from the
        // back stack does not add them twice.
        readingListViewModel.navigation.observeEvent(viewLifecycleOwner) { navDirections: NavDirections ->
            findNavController().navigate(navDirections)
        }
        readingListViewModel.openUrl.observeEvent(viewLifecycleOwner, LoggedOutDialogHandler(this))
    }

    override val viewModel: ItemListViewModel<*>
        get() = readingListViewModel

    override fun reloadContent() {
        // tryEmit does not suspend; if the channel cannot accept the value the refresh request is
        // dropped.
        readingListViewModel.refreshChannel.tryEmit(Unit)
    }

    companion object {

        const val INITIAL_VALUE: Int = 0
    }
}
