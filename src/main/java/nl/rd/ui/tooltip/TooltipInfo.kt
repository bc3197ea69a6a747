package nl.rd.ui.tooltip

import androidx.annotation.IdRes
import androidx.annotation.StringRes
import nl.rd.app.R

/**
 * The features that get a one-time tooltip; AppPreferencesImpl keeps a "seen" flag for each.
 * MainActivity anchors the tooltip to the view [anchorId] (a bottom navigation tab, or the mini
 * player) and shows [textRes].
 */
enum class TooltipInfo(@IdRes val anchorId: Int, @StringRes val textRes: Int) {
    /**
     * Each anchorId must be the id of a view on screen when MainActivity shows the tooltip.
     */
    NewsPaperTooltip(R.id.newspaper_graph, R.string.tooltip_newspaper),
    PuzzlesTooltip(R.id.puzzles_graph, R.string.tooltip_puzzles),
    MediaTooltip(R.id.mediaFragment, R.string.tooltip_media),
    MiniPlayerTooltip(R.id.mini_player_container, R.string.tooltip_mini_player),
}
