/*
 * Opens the URL with the fragment's context; nothing happens when the fragment is detached and has
 * no context.
 */
package app.feed

import app.extension.openUrl
import app.teaser.TeaserListFragment

@JvmInline
value class OpenWebPage(private val url: String) : FragmentAction {
    override operator fun invoke(fragment: TeaserListFragment) {
        fragment.context?.openUrl(url)
    }
}
