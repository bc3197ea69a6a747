/*
 * Three filter-mode constants for synthesized items, with no logic attached.
 */
package rendering

enum class SynthesizedFilterMode {
    ALL,
    ONLY_NON_SYNTHESIZED,
    NONE
}
