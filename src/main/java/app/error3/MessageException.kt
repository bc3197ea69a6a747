/*
 * Exception holding only the message passed in, with no cause.
 */
package app.error3

class MessageException(msg: String) : Exception(msg)
