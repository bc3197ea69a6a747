/*
 * Navigates from the teaser list to the tag fragment, passing the tag id under "tagId".
 */
package app.feed

import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import app.teaser.TeaserListFragment
import nl.rd.app.R

@JvmInline
value class TagClick(private val tagId: Int) : FragmentAction {
    override operator fun invoke(fragment: TeaserListFragment) {
        fragment.findNavController()
            .navigate(R.id.action_to_tag_fragment, bundleOf("tagId" to tagId))
    }
}
