package app.feed

import androidx.lifecycle.coroutineScope
import app.consent.ConsentViewModel as ActionViewModel
import app.di4.KoinHolder
import app.player.PlayerViewModel
import app.teaser.TeaserListFragment
import org.koin.androidx.viewmodel.ext.android.getViewModel

data class TogglePodcast(val articleId: Int, val isPremium: Boolean) : FragmentAction, KoinHolder {

	override fun invoke(fragment: TeaserListFragment) {
		// The two view models come from different stores: the action model belongs to the
		// fragment, the player model to the activity.
		val dialog = fragment.getViewModel<ActionViewModel>(owner = OwnerStoreFactory(fragment))
		val repository = fragment.getViewModel<PlayerViewModel>(owner = ViewModelStoreFactory(fragment))
		// Tied to the view lifecycle, so the action stops when the fragment's view is destroyed,
		// even if the fragment lives on.
		dialog.checkConsent(fragment.viewLifecycleOwner.lifecycle.coroutineScope, TogglePodcastCallback(repository, this), BindDataCallback(fragment))
	}
}
