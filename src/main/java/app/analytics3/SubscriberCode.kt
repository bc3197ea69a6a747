/*
 * Holds one subscriber key and code, with an end date that may be null.
 */
package app.analytics3

import java.util.Date

data class SubscriberCode (
    val key: String,
    val code: String,
    val endDate: Date?
)
