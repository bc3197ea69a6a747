/*
 * Shows selectable sections as a list of text rows and gives each created holder the click
 * callback. Every row is dimmed except the one at selectedPosition. DiffUtil matches rows by name
 * and treats a row as unchanged while its id matches. The fragment sets selectedPosition before it
 * submits a list, so binding sees the current value.
 */
package sectionselection

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import ui.binding.HeaderTeaserBinding
import app.newspaper2.SelectableItem as SelectableSection
import nl.rd.app.R
import app.section.SectionViewHolder

class SectionAdapter(
    private val onSectionClick: (SelectableSection) -> Unit,
) : ListAdapter<SelectableSection, RecyclerView.ViewHolder>(DiffCallback) {

    /**
     * Identity is the name and content is the id. An item that keeps its name but gets a new id is
     * rebound in place. A renamed item counts as removed plus inserted.
     */
    class SectionItemCallback : DiffUtil.ItemCallback<SelectableSection>() {
        override fun areItemsTheSame(oldItem: SelectableSection, newItem: SelectableSection): Boolean {
            return oldItem.name == newItem.name
        }

        override fun areContentsTheSame(oldItem: SelectableSection, newItem: SelectableSection): Boolean {
            return oldItem.id == newItem.id
        }
    }

    /**
     * Setting this alone does not rebind visible rows; it takes effect on the next bind. The
     * default NO_POSITION (-1) matches no row, so every row is drawn at alpha 0.7.
     */
    var selectedPosition = RecyclerView.NO_POSITION

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // onCreateViewHolder only creates SectionViewHolder, so this cast holds for holders from
        // this adapter.
        holder as SectionViewHolder

        val item = getItem(position)
        val isSelected = position == selectedPosition
        holder.section = item
        val binding = holder.binding
        binding.textView.text = item.name
        // Full opacity marks the selected row; every other row is drawn at 0.7.
        binding.textView.alpha = if (isSelected) 1.0f else 0.7f
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // inflate normally returns a view; the elvis branch turns an unexpected null into a named
        // NullPointerException.
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_newspaper_section_item, parent, false)
            ?: throw NullPointerException("rootView")
        // The layout's root must itself be a TextView, or this cast throws ClassCastException.
        val textView = view as TextView
        return SectionViewHolder(
            HeaderTeaserBinding(textView, textView, 0),
            onSectionClick,
        )
    }

    companion object {
        /**
         * One shared callback instance serves every adapter, since it holds no state.
         */
        val DiffCallback = SectionItemCallback()
    }
}
