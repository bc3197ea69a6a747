package app.feed

import org.koin.androidx.viewmodel.ViewModelOwner as ViewModelStoreProvider
import app.teaser.TeaserListFragment

class ViewModelStoreFactory(private val owner: TeaserListFragment) : () -> ViewModelStoreProvider {
	/**
	 * Uses the store of owner.requireActivity(), not of the fragment itself, so the player model is shared
	 * beyond it.
	 */
	override fun invoke(): ViewModelStoreProvider = ViewModelStoreProvider(owner.requireActivity(), null)
}
