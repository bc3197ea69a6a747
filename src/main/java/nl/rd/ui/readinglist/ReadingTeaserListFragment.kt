package nl.rd.ui.readinglist

import android.os.Bundle
import android.view.View
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController
import flowutil.observe
import app.ui.listeners.LoggedOutDialogHandler
import viewmodel.ItemListViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.teaser.TeaserListFragment

class ReadingTeaserListFragment : TeaserListFragment() {

    private val readingListViewModel: ReadingTeaserListViewModel by viewModel()

    override fun onStart() {
        super.onStart()
        // Tracked in onStart, so it fires on every return to the screen, not just first creation.
        readingListViewModel.trackScreenView()
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        // Observed with the view lifecycle so navigation stops once the view is destroyed and is
        // not duplicated after recreation.
        readingListViewModel.navigation.observe(viewLifecycleOwner) { navDirections: NavDirections ->
            findNavController().navigate(navDirections)
        }
        readingListViewModel.openUrl.observe(viewLifecycleOwner, LoggedOutDialogHandler(this))
    }

    override val viewModel: ItemListViewModel
        get() = readingListViewModel

    override fun reloadContent() {
        // trySend does not suspend; if the channel cannot accept the value the refresh request is
        // dropped.
        readingListViewModel.refreshChannel.trySend(Unit)
    }

    companion object {

        const val INITIAL_VALUE: Int = 0
    }
}
