package nl.rd.api

/**
 * The one setting that points the app at another server, such as the content server stand-in in
 * stubs/: with the system property rd.server set (for example http://localhost:8080), each fixed
 * URL https://host/path becomes rd.server/host/path. Without it the given URL stays.
 */
object Hosts {
    fun url(given: String): String {
        val server = System.getProperty("rd.server") ?: return given
        val rest = given.substringAfter("://")
        return server.trimEnd('/') + "/" + if ('/' in rest) rest else "$rest/"
    }
}
