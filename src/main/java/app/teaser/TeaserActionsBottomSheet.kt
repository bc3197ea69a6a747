/*
 * Shows a bottom sheet of actions for the article whose id newInstance stores in the arguments.
 * Each click hands the id to the activity-shared view model and closes the sheet. The bookmark and
 * remove buttons swap by observing isBookmarked, which is kept current by collecting the
 * repository's events.
 */
package app.teaser

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import viewbinding.viewBinding
import viewbinding.NoOpClear as ClearOnDestroyView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import kotlinx.coroutines.launch
import nl.rd.app.R
import nl.rd.databinding.FragmentTeaserActionsBinding
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class TeaserActionsBottomSheet : BottomSheetDialogFragment() {

    private val binding by viewBinding(ClearOnDestroyView) {
        FragmentTeaserActionsBinding.bind(requireView())
    }

    /**
     * Lazy so the arguments are read on first use, after the fragment exists; requireArguments
     * throws if the sheet was built without newInstance.
     */
    private val articleId by lazy {
        requireArguments().getInt(ARTICLE_ID_KEY)
    }

    private val viewModel: TeaserActionsViewModel by sharedViewModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        inflater.inflate(R.layout.fragment_teaser_actions, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.share.setOnClickListener {
            viewModel.openArticle(articleId)
            dismiss()
        }

        binding.bookmark.setOnClickListener {
            // Silent is false, so on success the view model posts the "added" message and sets
            // isBookmarked itself.
            viewModel.toggleBookmarkClicked(articleId, false)
            dismiss()
        }

        binding.deleteBookmark.setOnClickListener {
            lifecycleScope.launch {
                // Silent is true, so a success posts no message and leaves isBookmarked for the
                // collector below to update; failures are still reported.
                viewModel.toggleBookmarkClicked(articleId, true)
                dismiss()
            }
        }

        // Resets before the first emission arrives, because the shared view model may still hold
        // the previous article's value.
        viewModel.isBookmarked.value = false
        // Keeps the bookmark state in sync with the stored reading list
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.userRepository.observeEvents().collect {
                viewModel.isBookmarked.value = it.contains(articleId)
            }
        }

        viewModel.isBookmarked.observe(this) {
            binding.bookmark.isVisible = !it
            binding.deleteBookmark.isVisible = it
        }
    }

    companion object {
        private const val ARTICLE_ID_KEY = "article_id_key"

        fun newInstance(articleId: Int) = TeaserActionsBottomSheet().apply {
            arguments = bundleOf(ARTICLE_ID_KEY to articleId)
        }
    }
}
