/*
 * Exception whose fixed message reports that a Koin application has already started.
 */
package app.error3

class AppAlreadyStartedException : Exception("A Koin Application has already been started")
