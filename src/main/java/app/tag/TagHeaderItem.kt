/*
 * Wraps a tag as a list entry shown ahead of the teasers, with equality delegated to the wrapped
 * tag. Its DiffUtil callback treats two headers as the same entry when their tag ids match. It
 * treats them as unchanged only when the tags are fully equal.
 */
package app.tag

import androidx.recyclerview.widget.DiffUtil
import app.feed.Diffable
import nl.rd.model.Tag

class TagHeaderItem(val tag: Tag): Diffable {
    override fun equals(other: Any?): Boolean {
        val isItem = other is TagHeaderItem
        if (isItem) {
            val otherItem = other as TagHeaderItem
            val sameTag = tag == otherItem.tag
            return sameTag
        } else {
            return false
        }
    }

    override fun hashCode(): Int {
        return tag.hashCode()
    }

    override fun toString(): String {
        return "TagHeaderItem(tag=$tag)"
    }

    class TagHeaderItemCallback :
        DiffUtil.ItemCallback<TagHeaderItem>() {
        override fun areItemsTheSame(oldItem: TagHeaderItem, newItem: TagHeaderItem): Boolean {
            val oldTag = oldItem.tag
            val newTag = newItem.tag
            val oldId = oldTag.id
            val newId = newTag.id
            // Comparing only ids lets a header whose tag details changed be updated in place
            // rather than removed and reinserted.
            val sameId = oldId == newId
            return sameId
        }

        override fun areContentsTheSame(oldItem: TagHeaderItem, newItem: TagHeaderItem): Boolean {
            val oldTag = oldItem.tag
            val newTag = newItem.tag
            val sameTag = oldTag == newTag
            return sameTag
        }
    }

    companion object {
        val diffCallback = TagHeaderItemCallback()
    }
}
