/*
 * Exception carrying a caller's message and an optional, possibly null, cause.
 */
package app.error3

class CauseWrappingException(msg: String, cause: Exception?) : Exception(msg, cause)
