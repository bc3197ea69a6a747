/*
 * Idle and Loading extend ViewState<Nothing>, so covariance lets them stand in for any
 * ViewState<T>.
 */
package app.reader2

/**
 * Used for viewState livedata
 */
sealed class ViewState<out T> {
    object Idle : ViewState<Nothing>()
    object Loading : ViewState<Nothing>()
    class Success<T>(val item: T) : ViewState<T>()
}
