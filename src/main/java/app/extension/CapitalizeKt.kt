/*
 * Uppercases a lowercase first character using the given locale; any other string, including an
 * empty one, comes back unchanged.
 */
package app.extension

import java.util.Locale

internal fun String.capitalizeFirst(locale: Locale): String =
    replaceFirstChar { char ->
        if (char.isLowerCase()) {
            char.uppercase(locale)
        } else {
            char.toString()
        }
    }
