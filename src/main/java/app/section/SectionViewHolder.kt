/*
 * View holder for a selectable section teaser row; its single click listener is installed once,
 * when the holder is created.
 */
package app.section

import androidx.recyclerview.widget.RecyclerView
import app.newspaper2.SelectableItem as SelectableSection
import ui.binding.HeaderTeaserBinding

internal class SectionViewHolder(
  val binding: HeaderTeaserBinding,
  sectionClickListener: (SelectableSection) -> Unit,
) : RecyclerView.ViewHolder(binding.root) {

  /**
   * Null until assigned; it is mutable so the holder can be reused for other items.
   */
  var section: SelectableSection? = null

  init {
    // The listener gets this holder and the callback once, not once per bound item.
    this.binding.root.setOnClickListener(ArticleActionListener(this, sectionClickListener))
  }
}
