/*
 * A single subtype check, which TypeSystemContext inherits and builds on.
 */
package app.typesystem

interface TypeSystemSubtyping {
    fun isSubtypeOf(subType: TypeConstructorMarker, superType: TypeConstructorMarker): Boolean
}
