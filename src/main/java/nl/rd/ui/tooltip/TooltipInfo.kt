package nl.rd.ui.tooltip

/**
 * The features that get a one-time tooltip; AppPreferencesImpl keeps a "seen" flag for each.
 */
enum class TooltipInfo {
    NewsPaperTooltip,
    PuzzlesTooltip,
    MediaTooltip,
    MiniPlayerTooltip,
}
