/*
 * Exception with neither message nor cause, from the no-argument constructor.
 */
package app.error3

class GenericException : Exception()
