/*
 * Marker for intersection types; adds no members to TypeMarker.
 */
package app.typesystem

interface IntersectionTypeMarker : TypeMarker
