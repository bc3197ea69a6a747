/*
 * Defines an IOException subtype whose only input is a message string.
 */
package app.error

import java.io.IOException

class StorageException(message: String) : IOException(message)
