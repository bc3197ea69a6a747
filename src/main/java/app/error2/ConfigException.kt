package app.error2

/**
 * Indicates that there is a problem with current configuration.
 */
class ConfigException : Exception {
    /**
     * Built from a message only, or wrapping an IllegalAccessException.
     */
    constructor(message: String) : super(message)
    constructor(throwable: IllegalAccessException) : super(throwable)
}
