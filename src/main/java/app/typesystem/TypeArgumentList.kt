/*
 * An ArrayList of ArgumentMarker, created with an initial capacity, that also serves as an
 * ArgumentListMarker.
 */
package app.typesystem

class TypeArgumentList : ArrayList<ArgumentMarker>, ArgumentListMarker {
    constructor(capacity: Int) : super(capacity) {}
}
