/*
 * Exception holding just the given message and no cause attached.
 */
package app.error3

class ReasonException(msg: String) : Exception(msg)
