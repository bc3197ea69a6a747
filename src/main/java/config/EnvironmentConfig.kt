package config

/**
 * Which backend environment this build talks to.
 */
object EnvironmentConfig {
    /**
     * A compile-time constant, so code that branches on it is decided at build time.
     */
    const val SANDBOX = false
}
