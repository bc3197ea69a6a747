/*
 * Implements the Logging.Logger contract by passing every message unchanged to LogWriter.write.
 */
package app.log

import app.logging.LogWriter

class LogcatLogger : Logging.Logger {

    override fun log(
        message: String,
    ) {
        LogWriter.write(message)
    }
}
