package util

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Dates as the e-paper shows them to its Dutch readers.
 */
object DateUtils {
    /**
     * The date written out in Dutch, e.g. "14 december 2026".
     */
    @JvmStatic
    fun formatDutchDate(date: Date): String = SimpleDateFormat("d MMMM yyyy", Locale("nl", "NL")).format(date)
}
