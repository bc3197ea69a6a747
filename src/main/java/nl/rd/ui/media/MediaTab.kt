/*
 * Lists the pager's tabs, where each ordinal is also the page index.
 */
package nl.rd.ui.media

import androidx.annotation.Keep
import androidx.annotation.StringRes
import nl.rd.app.R

@Keep
enum class MediaTab(@StringRes val title: Int) {
    VIDEO(R.string.video),
    PODCAST(R.string.podcast),
}
