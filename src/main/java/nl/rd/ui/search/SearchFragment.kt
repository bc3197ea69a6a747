/*
 * Builds the search screen: it binds the layout, sends every edit of the input field into the
 * SearchViewModel's query, and shows or hides the result container as that view model's
 * showResults value changes. The view model lives in this fragment's own store, which is the store
 * SearchTeaserListFragment reaches through requireParentFragment, so the input and the result list
 * share one instance. Loading starts in onStart, after onViewCreated has set up the view and its
 * observers.
 */
package nl.rd.ui.search

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentContainerView
import viewbinding.FragmentViewBindings.autoCleared
import viewbinding.NoOpClear as BindingCleanup
import dev.chrisbanes.insetter.windowInsetTypesOf
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import databinding.FragmentSearchBinding
import org.koin.androidx.viewmodel.ext.android.getViewModel
import toolbar.ToolbarHelper as InsetApplier
import toolbar.ToolbarSettings as InsetSides
import nl.rd.app.R
import org.koin.androidx.viewmodel.ViewModelOwner as ViewModelStoreHolder
import viewmodel.SearchViewModel
import androidx.viewbinding.ViewBindings as ViewLookup

class SearchFragment : Fragment(R.layout.fragment_search) {

    // Scoped to this fragment's own view model store
    private val viewModel: SearchViewModel by lazy(LazyThreadSafetyMode.NONE) {
        getViewModel(null, { ViewModelStoreHolder(this, this) })
    }

    /**
     * Built lazily from requireView(), so the first access must come after the view exists. Each
     * required child is looked up in turn and id keeps the last one tried, so the exception names
     * the first view that is missing.
     */
    private val binding: FragmentSearchBinding by autoCleared(this, BindingCleanup) {
        val view = requireView()
        var id = R.id.result_container
        val resultContainer = ViewLookup.findChildViewById(view, R.id.result_container) as FragmentContainerView?
        if (resultContainer != null) {
            id = R.id.search_input_text
            val searchInputText = ViewLookup.findChildViewById(view, R.id.search_input_text) as TextInputEditText?
            if (searchInputText != null) {
                id = R.id.search_text_layout
                // The text layout must be present, though the binding keeps only the other three
                // views.
                if ((ViewLookup.findChildViewById(view, R.id.search_text_layout) as TextInputLayout?) != null) {
                    id = R.id.toolbar
                    val toolbar = ViewLookup.findChildViewById(view, R.id.toolbar) as Toolbar?
                    if (toolbar != null) {
                        view as ConstraintLayout
                        return@autoCleared FragmentSearchBinding(view, resultContainer, searchInputText, toolbar)
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(id)}")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.searchInputText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(p0: Editable?) {
                // Each edit writes the whole current text rather than the change, so the query
                // always matches the field.
                viewModel.searchQuery.value = p0.toString()
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
        })

        // Apply the window insets to the toolbar
        val paddingSides = InsetSides()
        val marginSides = InsetSides()
        val animatingViews = ArrayList<View>()
        // Insets are added as padding on the toolbar only: the status bar's, on all four sides (15).
        paddingSides.setFlags(windowInsetTypesOf(statusBars = true), 15)
        InsetApplier(paddingSides, marginSides, null, 0, animatingViews).attach(binding.toolbar)

        binding.toolbar.setNavigationOnClickListener { requireActivity().onBackPressed() }

        // Tied to the view's lifecycle, so the observer stops when the view is destroyed and a
        // recreated view registers a fresh one.
        viewModel.showResults.observe(viewLifecycleOwner) { showResults ->
            binding.resultContainer.isVisible = showResults
        }
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so coming back to the screen loads again.
        viewModel.loadAsync()
    }
}
