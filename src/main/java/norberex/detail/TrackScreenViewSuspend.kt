package norberex.detail

import app.analytics3.ScreenName

class TrackScreenViewSuspend(private val viewModel: NorberexDetailViewModel) {
    /**
     * Records a page view for the norberex article screen through the view model's analytics.
     */
    suspend operator fun invoke() {
        viewModel.analytics.trackScreenView(ScreenName.NorberexScreen.NorberexArticlePage.instance)
    }
}
