/*
 * Marker for definitely-not-null types; adds no members to ConstructorMarker.
 */
package app.typesystem

interface DefinitelyNotNullMarker : ConstructorMarker
