/*
 * Builds a Koin ViewModelOwner on the fragment itself, so view models obtained through it are
 * scoped to that fragment.
 */
package app.feed

import org.koin.androidx.viewmodel.ViewModelOwner as ViewModelStoreProvider
import app.teaser.TeaserListFragment

class OwnerStoreFactory(private val owner: TeaserListFragment) : () -> ViewModelStoreProvider {
	override fun invoke(): ViewModelStoreProvider = ViewModelStoreProvider(owner, null)
}
