/*
 * Date helpers that build Dutch-locale labels: resource strings for today and yesterday, otherwise
 * a capitalized weekday name, a day-month label, a full date-time, or an ISO 8601 timestamp.
 * Yesterday is found by moving the date one day forward and testing whether that lands on today.
 */
package app.extension

import android.content.Context
import android.text.format.DateUtils
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import nl.rd.app.R

val DUTCH_LOCALE = Locale("nl", "NL")

fun Date.formatDayLabel(context: Context): String =
    when {
        isToday -> context.getString(R.string.today)
        isYesterday -> context.getString(R.string.yesterday)
        else -> {
            // EEEE yields the full weekday name, which Dutch writes in lowercase, so it is
            // capitalized with the same locale.
            val dayName = SimpleDateFormat("EEEE", DUTCH_LOCALE).format(this)
            dayName.capitalizeFirst(DUTCH_LOCALE)
        }
    }

/**
 * Reads the current device date and takes no Date receiver.
 */
fun isSunday(): Boolean =
    Calendar.getInstance().get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY

val Date.isToday: Boolean
    get() {
        val c = Calendar.getInstance().apply { time = this@isToday }
        return DateUtils.isToday(c.timeInMillis)
    }

val Date.isYesterday: Boolean
    get() {
        val c = Calendar.getInstance().apply {
            time = this@isYesterday
            // One day forward, so a date from yesterday lands on today; for example, 14:00
            // yesterday becomes 14:00 today.
            add(Calendar.DATE, 1)
        }
        return c.time.isToday
    }

fun Date.formatDayMonth(): String =
    SimpleDateFormat("dd MMMM", DUTCH_LOCALE).format(this)

fun Date.formatDateTime(context: Context): String {
    // Today and yesterday show only the time after their label, for example "HH:mm" giving 09:05.
    val dateFormat = SimpleDateFormat("HH:mm", DUTCH_LOCALE)
    return when {
        isToday ->
            "${context.getString(R.string.today)}, ${dateFormat.format(this)}"
        isYesterday ->
            "${context.getString(R.string.yesterday)}, ${dateFormat.format(this)}"
        else ->
            SimpleDateFormat("d MMMM yyyy HH:mm", DUTCH_LOCALE).format(this)
    }
}

/**
 * Z renders the zone offset without a colon, for example +0100.
 */
fun Date.formatIso8601(): String =
    SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", DUTCH_LOCALE).format(this)
