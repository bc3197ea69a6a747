package nl.rd.ui.tooltip

/**
 * The app sections whose tooltip is shown once; each has its own "seen" flag in the preferences.
 */
enum class TooltipInfo {
    Newspaper,
    Puzzles,
    Media,
    Player,
}
