/*
 * Holds a one-based image position and the image count shown beside it.
 */
package app.ui.bindings

data class ImageCollectionLabel(val position: Int, val total: Int)
