/*
 * Shows one category: the toolbar sits below the status bar, its back button navigates up, its
 * title comes from the navigation arguments, and the embedded teaser list is given the category
 * id.
 */
package nl.rd.ui.queue

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import viewbinding.NoOpClear
import app.ui.category.CategoryFragmentArgs
import dev.chrisbanes.insetter.applyInsetter
import nl.rd.app.R
import nl.rd.databinding.FragmentCategoryBinding
import viewbinding.viewBinding

class CategoryFragment : Fragment(R.layout.fragment_category) {
    /**
     * Navigation arguments for this screen, which supply the toolbar title and the category id.
     */
    private val viewModel by navArgs<CategoryFragmentArgs>()

    /**
     * The binding is built from the already inflated view, so it may only be read once the view
     * exists.
     */
    private val binding by viewBinding(NoOpClear) {
        FragmentCategoryBinding.bind(requireView())
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        binding.toolbar.applyInsetter {
            type(statusBars = true) {
                padding()
            }
        }

        // Set up the toolbar
        binding.toolbar.setNavigationOnClickListener {
            findNavController().navigateUp()
        }
        binding.toolbarTitle.text = viewModel.title

        // Pass the category to the embedded list only on first creation
        if (bundle == null) {
            // Fragment arguments are saved with the fragment, so a recreated child still finds the
            // id.
            binding.categoryTeaserListFragmentContainer.getFragment<CategoryTeaserListFragment>().arguments = bundleOf(
                "CATEGORY_ID_KEY" to viewModel.categoryId
            )
        }
    }

}
