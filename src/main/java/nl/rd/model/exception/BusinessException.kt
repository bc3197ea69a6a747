/*
 * Exception carrying an integer error code, which defaults to UNKNOWN_ERROR when none is given.
 */
package nl.rd.model.exception

class BusinessException(
        val errorCode: Int = UNKNOWN_ERROR, message: String? = null) : Exception(message) {
    companion object {
        const val UNKNOWN_ERROR = 1
    }
}
