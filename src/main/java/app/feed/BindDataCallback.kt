package app.feed

import app.analytics3.DialogData
import app.teaser.TeaserListFragment

class BindDataCallback(private val fragment: TeaserListFragment) : (DialogData) -> Unit {
	/**
	 * The dialog is shown in the fragment's context.
	 */
	override fun invoke(data: DialogData) {
		data.show(fragment.requireContext())
	}
}
