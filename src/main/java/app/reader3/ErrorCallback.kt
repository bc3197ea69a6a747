package app.reader3

interface ErrorCallback {
    /**
     * The throwable is non-null, so callers must always supply one.
     */
    fun onError(code: Int, message: String, throwable: Throwable)
}
