/*
 * Three constants for override and open rendering choices, with no logic.
 */
package rendering

enum class OverrideRenderMode {
    RENDER_OVERRIDE,
    RENDER_OPEN,
    RENDER_OPEN_OVERRIDE
}
