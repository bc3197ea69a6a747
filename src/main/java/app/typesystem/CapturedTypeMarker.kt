/*
 * Marker for captured types; adds no members to TypeConstructorMarker.
 */
package app.typesystem

interface CapturedTypeMarker : TypeConstructorMarker
