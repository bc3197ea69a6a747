package app.reader3

interface ErrorCallback {
    /**
     * The throwable may be null, for messages that come with no exception.
     */
    fun onError(code: Int, message: String, throwable: Throwable?)
}
