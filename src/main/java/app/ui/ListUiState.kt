package app.ui

import app.analytics3.ErrorMessage

/**
 * The state of a screen that loads its content: loading, the loaded content, or an error to show.
 */
sealed class ListUiState<out T> {
    /**
     * Loading and Error carry Nothing, so with out T they fit any ListUiState<T>.
     */
    object Loading : ListUiState<Nothing>()

    data class Content<out T>(val value: T) : ListUiState<T>() {
        // Callers name the content after what it holds.
        val items: T get() = value
        val data: T get() = value
    }

    data class Error(val error: ErrorMessage) : ListUiState<Nothing>() {
        val message: ErrorMessage get() = error
    }
}
