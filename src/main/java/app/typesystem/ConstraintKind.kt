/*
 * The three constraint kinds that getConstraintKind returns for captured types.
 */
package app.typesystem

enum class ConstraintKind {
    FOR_SUBTYPING,
    FOR_INCORPORATION,
    FROM_EXPRESSION
}
