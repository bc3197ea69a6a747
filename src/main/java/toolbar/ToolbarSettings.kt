package toolbar

import dev.chrisbanes.insetter.Side

/**
 * The window inset types applied on each side of a view (insetter keeps the same per side).
 */
class ToolbarSettings {
    /**
     * 0 on a side applies no insets there.
     */
    var left = 0
    var top = 0
    var right = 0
    var bottom = 0

    /**
     * Adds insetTypes to each side flagged in sides (a mask of insetter's Side values).
     */
    fun setFlags(insetTypes: Int, sides: Int) {
        // Flags only accumulate by OR and are never cleared. For example, sides LEFT or TOP with
        // insetTypes adds them to left and top, leaving right and bottom as they were.
        if (sides and Side.LEFT != 0) left = left or insetTypes
        if (sides and Side.TOP != 0) top = top or insetTypes
        if (sides and Side.RIGHT != 0) right = right or insetTypes
        if (sides and Side.BOTTOM != 0) bottom = bottom or insetTypes
    }
}
