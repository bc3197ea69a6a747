package app.feed

import androidx.recyclerview.widget.DiffUtil
import app.tag.TagHeaderItem

/**
 * A common interface for items that can be compared with [Diffable.ITEM_CALLBACK].
 */
interface Diffable {
	companion object {
		val ITEM_CALLBACK = object : DiffUtil.ItemCallback<Diffable>() {
			override fun areItemsTheSame(oldItem: Diffable, newItem: Diffable): Boolean {
				// Items of different classes are never the same item, and this check makes the
				// casts below safe.
				if (oldItem.javaClass != newItem.javaClass) {
					return false
				}

				// Only FeedRow and TagHeaderItem are compared; any other Diffable is always
				// treated as a different item.
				return when (newItem) {
					is FeedRow -> FeedRow.DiffCallback.areItemsTheSame(oldItem as FeedRow, newItem)
					is TagHeaderItem -> TagHeaderItem.DiffCallback.areItemsTheSame(oldItem as TagHeaderItem, newItem)
					else -> false
				}
			}

			override fun areContentsTheSame(oldItem: Diffable, newItem: Diffable): Boolean {
				if (oldItem.javaClass != newItem.javaClass) {
					return false
				}

				return when (newItem) {
					is FeedRow -> FeedRow.DiffCallback.areContentsTheSame(oldItem as FeedRow, newItem)
					is TagHeaderItem -> TagHeaderItem.DiffCallback.areContentsTheSame(oldItem as TagHeaderItem, newItem)
					else -> false
				}
			}

			// A class mismatch or an unknown type returns false as the payload rather than null.
			override fun getChangePayload(oldItem: Diffable, newItem: Diffable): Any? {
				if (oldItem.javaClass != newItem.javaClass) {
					return false
				}

				return when (newItem) {
					is FeedRow -> FeedRow.DiffCallback.getChangePayload(oldItem as FeedRow, newItem)
					is TagHeaderItem -> TagHeaderItem.DiffCallback.getChangePayload(oldItem as TagHeaderItem, newItem)
					else -> false
				}
			}
		}
	}
}
