/*
 * Marker for flexible types; adds no members to TypeConstructorMarker.
 */
package app.typesystem

interface FlexibleTypeMarker : TypeConstructorMarker
