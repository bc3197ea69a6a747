package app.section

import android.view.View
import app.newspaper2.SelectableItem as SelectableSection

/**
 * A tap on a section row hands the holder's current section to the click callback; a row not yet
 * bound does nothing.
 */
internal class ArticleActionListener(
  private val holder: SectionViewHolder,
  private val sectionClickListener: (SelectableSection) -> Unit,
) : View.OnClickListener {
  /**
   * Reads holder.section at tap time, so a recycled holder reports its current section.
   */
  override fun onClick(v: View) {
    holder.section?.let(sectionClickListener)
  }
}
