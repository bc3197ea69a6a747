package app.core.flags

/**
 * Object holding a zero constant and two shared lambdas.
 */
object Flags {
    /**
     * Integer constant with the value `0`.
     */
    const val NONE: Int = 0

    /**
     * Lambda that resolves to `true` with one argument
     */
    val AlwaysTrue: (Any?) -> Any?
        get() = { true }

    /**
     * Lambda taking three arguments and resolving to unit.
     */
    val ReturnUnit: (Any?, Any?, Any?) -> Unit
        get() = { _, _, _ -> }
}
