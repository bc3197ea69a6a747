/*
 * Reports a reading-list page screen view through the view model's analytics.
 */
package app.ui.listeners

import app.analytics3.ScreenName
import nl.rd.ui.readinglist.ReadingTeaserListViewModel

suspend fun ReadingTeaserListViewModel.trackScreenView() {
    analytics.trackScreenView(ScreenName.ReadingListPage.instance)
}
