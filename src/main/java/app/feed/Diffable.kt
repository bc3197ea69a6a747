/*
 * Compares mixed feed list items for DiffUtil. It first requires both items to have the same
 * runtime class, then hands off to the diffCallback of StatefulTeaser or TagHeaderItem.
 */
package app.feed

import androidx.recyclerview.widget.DiffUtil
import app.tag.TagHeaderItem

/**
 * A common interface for items that can be compared with [Diffable.ITEM_CALLBACK].
 */
interface Diffable {
	companion object {
		/**
		 * All three callbacks share one shape, so a new Diffable type needs a branch added to all
		 * three when blocks.
		 */
		val ITEM_CALLBACK = object : DiffUtil.ItemCallback<Diffable>() {
			override fun areItemsTheSame(oldItem: Diffable, newItem: Diffable): Boolean {
				// This class check guarantees oldItem has newItem's type, so the casts in the when
				// branches cannot throw ClassCastException.
				if (oldItem.javaClass != newItem.javaClass) {
					return false
				}

				// Only StatefulTeaser and TagHeaderItem are compared; any other Diffable is always
				// treated as a different item.
				return when (newItem) {
					is StatefulTeaser -> StatefulTeaser.diffCallback.areItemsTheSame(oldItem as StatefulTeaser, newItem)
					is TagHeaderItem -> TagHeaderItem.diffCallback.areItemsTheSame(oldItem as TagHeaderItem, newItem)
					else -> false
				}
			}

			override fun areContentsTheSame(oldItem: Diffable, newItem: Diffable): Boolean {
				if (oldItem.javaClass != newItem.javaClass) {
					return false
				}

				return when (newItem) {
					is StatefulTeaser -> StatefulTeaser.diffCallback.areContentsTheSame(oldItem as StatefulTeaser, newItem)
					is TagHeaderItem -> TagHeaderItem.diffCallback.areContentsTheSame(oldItem as TagHeaderItem, newItem)
					else -> false
				}
			}

			// A class mismatch or an unhandled type yields false, not null, as the payload.
			override fun getChangePayload(oldItem: Diffable, newItem: Diffable): Any? {
				if (oldItem.javaClass != newItem.javaClass) {
					return false
				}

				return when (newItem) {
					is StatefulTeaser -> StatefulTeaser.diffCallback.getChangePayload(oldItem as StatefulTeaser, newItem)
					is TagHeaderItem -> TagHeaderItem.diffCallback.getChangePayload(oldItem as TagHeaderItem, newItem)
					else -> false
				}
			}
		}
	}
}
