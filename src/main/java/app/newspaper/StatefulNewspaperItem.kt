/*
 * Diff rules for newspaper rows with an optional download state; rows match by item id and compare
 * by full equality.
 */
package app.newspaper

import androidx.recyclerview.widget.DiffUtil
import app.reader3.DownloadState

data class StatefulNewspaperItem(val item: NewspaperListItem, val downloadState: DownloadState?) {
    companion object {
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<StatefulNewspaperItem>() {
            override fun getChangePayload(oldItem: StatefulNewspaperItem, newItem: StatefulNewspaperItem): Any? {
                // The new download state itself becomes the payload; if it changed to null, the
                // payload is null, the same as no payload.
                return if (oldItem.downloadState == newItem.downloadState) {
                    null
                } else {
                    newItem.downloadState
                }
            }

            override fun areItemsTheSame(oldItem: StatefulNewspaperItem, newItem: StatefulNewspaperItem) =
                oldItem.item.id == newItem.item.id

            override fun areContentsTheSame(oldItem: StatefulNewspaperItem, newItem: StatefulNewspaperItem) =
                oldItem == newItem
        }
    }
}
