/*
 * Three alternative rendering modes; the constants carry no behavior themselves.
 */
package rendering

enum class RenderMode {
    PRETTY,
    DEBUG,
    NONE
}
