/*
 * Each slot constant carries its own variable-length list of integer ids.
 */
package app.ads

enum class AdSlot(vararg val ids: Int) {
    HOME_PAGE(0, 2, 5, 8),
    CATEGORY_PAGE(0, 1);
}
