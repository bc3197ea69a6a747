/*
 * Returns a new Calendar for the current time on every call.
 */
package app.repository

import java.util.Calendar

object CalendarProvider : () -> Calendar {
    override fun invoke(): Calendar {
        return Calendar.getInstance()
    }
}
