/*
 * Models the error states a screen can show, from plain string resources to dialog-backed and
 * list-placeholder errors. `resolve` turns any variant into one display string, so callers can
 * show a message without checking the subtype.
 */
package app.analytics3

import android.content.Context
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import nl.rd.app.R

sealed class ErrorMessage {
    data class SimpleMessageError(@StringRes val messageResId: Int) : ErrorMessage()
    data class SimplePreformattedError(val message: String) : ErrorMessage()
    data class UnverifiedAccountError(val dialogData: DialogData) : ErrorMessage()
    /**
     * When no resource is given, this defaults to the reading-list sign-in message.
     */
    data class AuthenticationRequired(
        @StringRes val messageResId: Int = R.string.authentication_required_reading_list
    ) : ErrorMessage()

    data class ReadingListLimitReached(val dialogData: DialogData) : ErrorMessage()
    data class ListError(
        @DrawableRes val imageResId: Int,
        @StringRes val titleResId: Int,
        @StringRes val subtitleResId: Int?,
        @StringRes val buttonResId: Int?,
        val action: (() -> Unit)?
    ) : ErrorMessage()

    data class NewUserDuringLoginError(val dialogData: DialogData) : ErrorMessage()

    /**
     * The `when` is exhaustive over the sealed subclasses. Dialog-based variants read
     * dialogData.messageResId. ListError returns only its title, so its subtitle, button and
     * action are dropped. SimplePreformattedError returns its text as given, with no resource
     * lookup.
     */
    fun resolve(context: Context): String {
        return when (this) {
            is SimpleMessageError -> context.getString(messageResId)
            is SimplePreformattedError -> message
            is UnverifiedAccountError -> context.getString(dialogData.messageResId)
            is AuthenticationRequired -> context.getString(messageResId)
            is ReadingListLimitReached -> context.getString(dialogData.messageResId)
            is ListError -> context.getString(titleResId)
            is NewUserDuringLoginError -> context.getString(dialogData.messageResId)
        }
    }
}
