/*
 * Hosts the tag list screen for the tag id passed in the navigation arguments, embedding the list
 * as a child fragment and adding a toolbar on top. The child fragment receives the id under
 * "tag_id_key". The toolbar's navigation button pops the navigation back stack.
 */
package nl.rd.ui.tag

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.commit
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.tag.TagFragmentArgs
import app.tag.TagFragment as TagListFragment
import toolbar.ToolbarHelper
import toolbar.ToolbarSettings
import dev.chrisbanes.insetter.windowInsetTypesOf
import nl.rd.app.R
import nl.rd.databinding.FragmentTagsBinding
import viewbinding.viewBinding

class TagFragment : Fragment(R.layout.fragment_tags) {

    private val navArgs by navArgs<TagFragmentArgs>()
    private val binding by viewBinding { FragmentTagsBinding.bind(requireView()) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Add the child only on first creation. After a restore, the child fragment manager
        // recreates it, so adding it again would stack a second list in R.id.tag_list.
        if (savedInstanceState == null) {
            childFragmentManager.commit {
                setReorderingAllowed(true)
                add(R.id.tag_list, TagListFragment::class.java, bundleOf("tag_id_key" to navArgs.tagId))
            }

        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Only the toolbar settings get status-bar inset handling; the status settings are left at
        // their defaults.
        val toolbarSettings = ToolbarSettings().apply { setFlags(windowInsetTypesOf(statusBars = true), 15) }
        val statusSettings = ToolbarSettings()
        ToolbarHelper(toolbarSettings, statusSettings, null, 0, ArrayList()).attach(binding.toolbar)

        binding.toolbar.setNavigationOnClickListener {
            findNavController().popBackStack()
        }
    }

}
