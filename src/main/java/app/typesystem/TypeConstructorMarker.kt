/*
 * Marker for type constructors; extends TypeMarker without adding members.
 */
package app.typesystem

interface TypeConstructorMarker : TypeMarker
