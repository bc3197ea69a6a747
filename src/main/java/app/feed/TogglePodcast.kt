package app.feed

import app.action.ActionViewModel
import app.di4.KoinHolder
import app.player.PlayerViewModel
import app.scope.scopeOf
import app.teaser.TeaserListFragment
import app.viewmodel.getViewModel

data class TogglePodcast(val articleId: Int, val isPremium: Boolean) : FragmentAction, KoinHolder {

	override fun invoke(fragment: TeaserListFragment) {
		// The two view models come from different stores: the action model belongs to the
		// fragment, the player model to P().
		val dialog = getKoin().getViewModel(null, null, OwnerStoreFactory(fragment), ActionViewModel::class, null)
		val repository = getKoin().getViewModel(null, null, ViewModelStoreFactory(fragment), PlayerViewModel::class, null)
		// Tied to the view lifecycle, so the action stops when the fragment's view is destroyed,
		// even if the fragment lives on.
		dialog.perform(scopeOf(fragment.viewLifecycleOwner.lifecycle), TogglePodcastCallback(repository, this), BindDataCallback(fragment))
	}
}
