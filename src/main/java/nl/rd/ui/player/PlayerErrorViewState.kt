package nl.rd.ui.player

import android.content.Context
import androidx.annotation.StringRes
import app.analytics3.ErrorMessage
import app.extension.ColorResolver
import app.player.PlayerViewModel

/**
 * A playback error of the player screen, resolved to its text in the screen's context.
 */
class PlayerErrorViewState(val context: Context, val message: String)

/**
 * The message is resolved here, once, in this context, not when the toast is shown.
 */
fun Context.toPlayerErrorViewState(viewModel: PlayerViewModel, error: ErrorMessage) =
    PlayerErrorViewState(this, error.resolve(this))

/**
 * A string resource looked up in this context, so it follows that context's locale.
 */
fun Context.toPlayerErrorViewState(viewModel: PlayerViewModel, @StringRes error: Int) =
    PlayerErrorViewState(this, getString(error))

/**
 * Shown as a short message, so the error is seen over the player without leaving it.
 */
fun PlayerViewModel.showErrorNotification(errorState: PlayerErrorViewState) =
    ColorResolver.showToast(errorState.context, errorState.message)
