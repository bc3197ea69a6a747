/*
 * Closed set of reader commands: show a section picker, move to a page position, or move to one
 * half of a given page.
 */
package app.reader

import app.newspaper2.IssuePage
import app.newspaper2.PagePosition
import app.newspaper2.SelectableItem as SelectableSection

sealed class ReaderCommand {
    data class ShowSectionSelection(val selectableSection: SelectableSection) : ReaderCommand()
    data class ToIssuePagePosition(val position: Int) : ReaderCommand()
    data class ToIssuePagePositionHalf(
        val position: Int,
        val page: IssuePage,
        val half: PagePosition
    ) : ReaderCommand()
}
