/*
 * Bottom-sheet dialog that lets the reader jump to a section of the current issue. It reads the
 * newspaper and issue LiveData from the parent ReaderFragment's view model and shows the cover and
 * date. It feeds a deduplicated section list to SectionAdapter, with the initial section
 * highlighted. Choosing a section posts a page command and a direction to the view model, then
 * dismisses the sheet. The view model's fullscreen flag is held true while the view exists:
 * onViewCreated sets it and onDestroyView resets it. The list's height is capped relative to the
 * window.
 */
package sectionselection

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.map
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import coil.load
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import databinding.FragmentNewspaperSectionSelectionBinding
import viewbinding.FragmentViewBindings
import app.di.AppComponent
import app.newspaper2.PagePosition
import app.newspaper2.SelectableItem as SelectableSection
import nl.rd.app.R
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.viewModel
import viewbinding.NoOpClear
import util.DateUtils
import app.reader.ReaderFragment
import app.reader.SectionFlagSelector
import app.reader.SectionSelectionMapper
import app.reader.ReaderCommand
import app.reader.ReaderViewModel
import kotlin.math.roundToInt

class SectionSelectionFragment: BottomSheetDialogFragment(), AppComponent {

    private val initialSection by lazy {
        // Requires the arguments bundle to carry a parcelable under this key; without it, the !!
        // throws on first access.
        requireArguments().getParcelable<SelectableSection>("bundle_key_initial_section")!!
    }

    /**
     * Resolved on every access, so the fragment must be hosted by a ReaderFragment or each use
     * throws ClassCastException.
     */
    private val viewModel: ReaderViewModel get() = (requireParentFragment() as ReaderFragment).viewModel
    /**
     * Builds the binding by hand from the created view, checking the required children in a fixed
     * order. missingId always holds the id currently being checked, so the exception names the
     * first child that is absent. The divider and logo are only checked for presence and are not
     * kept in the binding.
     */
    private val binding: FragmentNewspaperSectionSelectionBinding by FragmentViewBindings.autoCleared(this, NoOpClear) {
        val view = requireView()
        val rootView = view as LinearLayout
        var missingId = R.id.cover_image_view
        val coverImageView = ViewBindings.findChildViewById<ImageView>(view, R.id.cover_image_view)
        if (coverImageView != null) {
            missingId = R.id.divider
            if (ViewBindings.findChildViewById<View>(view, R.id.divider) != null) {
                missingId = R.id.issue_date_text_view
                val issueDateTextView = ViewBindings.findChildViewById<TextView>(view, R.id.issue_date_text_view)
                if (issueDateTextView != null) {
                    missingId = R.id.logo_image_view
                    if (ViewBindings.findChildViewById<ImageView>(view, R.id.logo_image_view) != null) {
                        missingId = R.id.sections_recycler_view
                        val sectionsRecyclerView = ViewBindings.findChildViewById<RecyclerView>(view, R.id.sections_recycler_view)
                        if (sectionsRecyclerView != null) {
                            return@autoCleared FragmentNewspaperSectionSelectionBinding(
                                rootView,
                                coverImageView,
                                issueDateTextView,
                                sectionsRecyclerView
                            )
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * Created once without synchronization, so it must be first touched on a single thread, here
     * the main thread.
     */
    private val sectionAdapter by lazy(LazyThreadSafetyMode.NONE) {
        SectionAdapter { selectedSection ->
            viewModel.issue.value?.let { issue ->
                val index = issue.items.map { it.section }.indexOfFirst { section ->
                    section?.name?.equals(selectedSection.name, ignoreCase = true) == true
                }
                viewModel.pageSelection.value = ReaderCommand.ToIssuePagePosition(index)
                viewModel.lastDirectionData.value = PagePosition.LEFT
            }
            // The sheet closes even when no issue has loaded yet, in which case nothing is posted.
            dismiss()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_newspaper_section_selection, container, false)
    }

    override fun onDestroyView() {
        // Resets the flag raised in onViewCreated before the view is torn down.
        viewModel.fullscreenOptionData.value = false

        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Each newspaper emission reloads the cover thumbnail and rewrites the formatted
        // publication date.
        viewModel.newspaper.observe(viewLifecycleOwner) { binding.coverImageView.load(it.thumbnailUrl); binding.issueDateTextView.text = DateUtils.formatDutchDate(it.publicationDate) }
        // Issue items become their non-null sections, filtered by SectionFlagSelector, mapped by
        // SectionSelectionMapper and deduplicated. selectedPosition is set before submitList so
        // the new rows bind with it. indexOf gives -1 when initialSection is absent, which
        // highlights nothing.
        viewModel.issue.map { index -> index.items.mapNotNull { it.section }.filterNot(SectionFlagSelector).map(SectionSelectionMapper).distinct() }
          .observe(viewLifecycleOwner) { sectionAdapter.selectedPosition = it.indexOf(initialSection); sectionAdapter.submitList(it) }

        // Set the fullscreen option to true while the section selection is shown
        viewModel.fullscreenOptionData.value = true

        binding.sectionsRecyclerView.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = sectionAdapter
            // Fixed size lets the list skip relayout of its own bounds when items change.
            setHasFixedSize(true)
        }

        binding.root.let { fragmentRoot ->
            // make this bottom sheet up to 40% of the screen
            if (fragmentRoot.isLaidOut && !fragmentRoot.isLayoutRequested) {
                binding.sectionsRecyclerView.apply {
                    val lp = layoutParams as LinearLayout.LayoutParams
                    // The list is capped only when the sheet is at least as tall as the window.
                    // For example, a 2000 px root view gives a list height of 800 px.
                    if (fragmentRoot.height >= fragmentRoot.rootView.height) {
                        lp.height = (fragmentRoot.rootView.height * 0.4).roundToInt()
                    }
                    // Reassigning the params makes the view pick up the new height.
                    layoutParams = lp
                }
            } else {
                // apply the height once the root has been laid out
                fragmentRoot.addOnLayoutChangeListener(
                  LayoutChangeListener(this)
                )
            }
        }

    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The parent dialog must be a BottomSheetDialog for this cast; the default one for this
        // fragment type is.
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        dialog.behavior.apply {
            // The sheet opens fully expanded and, when hidden, goes straight down without stopping
            // collapsed.
            skipCollapsed = true
            isHideable = true
            state = BottomSheetBehavior.STATE_EXPANDED
        }
        return dialog
    }

    companion object
}
