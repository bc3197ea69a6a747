package media

import androidx.recyclerview.widget.DiffUtil
import nl.rd.model.Tag

object TagDiffCallbacks {

    val diffCallback = object : DiffUtil.ItemCallback<Tag>() {
        override fun areContentsTheSame(oldItem: Tag, newItem: Tag): Boolean {
            // Relies on Tag's equals, so any field change counts as changed content.
            return oldItem == newItem
        }

        // Identity is the tag id alone, so two tags sharing an id are treated as the same row.
        override fun areItemsTheSame(oldItem: Tag, newItem: Tag): Boolean {
            return oldItem.id == newItem.id
        }
    }
}
