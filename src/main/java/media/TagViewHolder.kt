/*
 * Binds one tag row. The image ratio is set once at creation, and clicks are forwarded as the
 * row's adapter position.
 */
package media

import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import ui.binding.FlowBadgeBinding

class TagViewHolder(
    val binding: FlowBadgeBinding,
    @StringRes labelResId: Int,
    onClick: (Int) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    init {
        val layoutParams =
            binding.tagImageImageView.layoutParams as ConstraintLayout.LayoutParams
        // The image's dimension ratio comes from the given string resource
        layoutParams.dimensionRatio = itemView.resources.getString(labelResId)
        binding.tagImageImageView.layoutParams = layoutParams
        // The position is read when the click happens, so the holder stays correct after items
        // move.
        itemView.setOnClickListener { onClick(absoluteAdapterPosition) }
    }
}
