/*
 * Shows newspaper issues in a grid with pull-to-refresh and a retry error view. All data and
 * events come from the view model. The fragment hands itself to helper observers and handlers,
 * which update the list, loading state, paywall and metering flow. The adapter is created lazily
 * once per fragment instance and shared by the list and the span lookup.
 */
package nl.rd.ui.newspaper

import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.UnderlineSpan
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import dev.chrisbanes.insetter.applyInsetter
import app.reader2.observeEvent as collectWith
import nl.rd.app.R
import nl.rd.databinding.FragmentNewspaperOverviewBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import newspaper.overview.IssueClickHandler
import newspaper.overview.LoadingStateObserver
import newspaper.overview.MeteringDialogHandler
import newspaper.overview.NewspaperAdapter
import newspaper.overview.NewspaperOverviewViewModel
import newspaper.overview.NewspaperSpanSizeLookup
import newspaper.overview.NewspapersObserver
import newspaper.overview.PaywallNavigator
import newspaper.overview.SpacingDecoration
import viewbinding.viewBinding

/**
 * Fragment for displaying newspaper overview list
 *
 */
class NewspaperOverviewFragment : Fragment(R.layout.fragment_newspaper_overview) {

    /**
     * Internal so that the helper classes that receive this fragment can reach the views and the
     * view model.
     */
    internal val binding by viewBinding(FragmentNewspaperOverviewBinding::bind)
    internal val viewModel: NewspaperOverviewViewModel by viewModel()

    override fun onViewCreated(view: View, bundle: Bundle?) {
        with(binding) {
            toolbar.applyInsetter {
                type(statusBars = true) {
                    margin()
                }
            }
            toolbar.setNavigationOnClickListener { findNavController().navigateUp() }
            toolbar.setOnMenuItemClickListener { item -> onOptionsItemSelected(item) }

            // Assigned before the layout manager, whose span lookup reads the same adapter
            // instance.
            newspaperRecyclerView.adapter = adapterLazy.value

            newspaperRecyclerView.apply {
                // The span total is a resource, so it can differ per device configuration.
                layoutManager = GridLayoutManager(
                    requireContext(),
                    resources.getInteger(R.integer.newspaper_overview_total_span_count)
                ).apply {
                    spanSizeLookup = NewspaperSpanSizeLookup(requireContext(), adapterLazy.value)
                }
                addItemDecoration(SpacingDecoration(requireContext()))
            }

            // Pull-to-refresh is delegated to the view model.
            listContainer.setOnRefreshListener(viewModel::onRefresh)

            //setup error view and retry button
            errorContainer.apply {
                errorImage.setImageResource(R.drawable.ic_warning)
                errorTitle.text = getString(R.string.generic_error)

                errorSubtitle.apply {
                    isVisible = true
                    text = getString(R.string.check_connection)
                }

                errorButton.apply {
                    isVisible = true
                    val underLinedText = SpannableStringBuilder().apply {
                        val underlineSpan = UnderlineSpan()
                        val retryText = getString(R.string.retry)
                        // On a new builder the length is 0, so "Retry" would give the span range 0
                        // to 5.
                        val start = length
                        val end = length + retryText.length
                        append(retryText)
                        // With inclusive-exclusive, text inserted at the start is underlined but
                        // text appended at the end is not.
                        setSpan(underlineSpan, start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                    }
                    // Sets an immutable copy of the built text.
                    text = SpannedString(underLinedText)

                    setOnClickListener {
                        viewModel.onRetry()
                    }
                }
            }

            // Observers are bound to the view lifecycle, so they stop when the view is destroyed
            // and are registered again on every onViewCreated.
            viewModel.newspapers.observe(viewLifecycleOwner, NewspapersObserver(this@NewspaperOverviewFragment))
            viewModel.state.observe(viewLifecycleOwner, LoadingStateObserver(this@NewspaperOverviewFragment))

            // These streams go through the observeEvent helper rather than a plain LiveData
            // observe.
            viewModel.openNewspaper.collectWith(viewLifecycleOwner, PaywallNavigator(this@NewspaperOverviewFragment))
            viewModel.openDownloadedNewspaper.collectWith(viewLifecycleOwner, IssueClickHandler(this@NewspaperOverviewFragment))
            viewModel.navigationEvent.observe(viewLifecycleOwner, MeteringDialogHandler(this@NewspaperOverviewFragment))
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including returns from other screens, so each visit is tracked.
        viewModel.trackScreenView()
    }

    /**
     * Lazy and held by the fragment, so the same adapter survives view recreation. Clicks call the
     * view model with false as the second argument.
     */
    private val adapterLazy = lazy {
        NewspaperAdapter { newspaper -> viewModel.onNewspaperActionTriggered(newspaper, false) }
    }

    /**
     * Reading this creates the adapter if it does not exist yet.
     */
    internal val adapter: NewspaperAdapter
        get() = adapterLazy.value
}
