package component

import coil.request.ImageRequest

/**
 * Coil's image request builder, on the app's context: the player's artwork requests start from it.
 */
typealias ImageRequestBuilder = ImageRequest.Builder
