/*
 * Applies a list UI state to the fragment's views: loading drives the refresh spinner, while the
 * error container and the list are shown only for error and content states respectively. Error
 * states fill the image, title, optional subtitle and optional underlined retry button.
 */
package app.downloads

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.style.UnderlineSpan
import androidx.core.view.isVisible
import app.model.BusinessError
import app.ui.ListUiState
import nl.rd.ui.downloads.DownloadsOverviewFragment

class DownloadsStateRenderer(private val fragment: DownloadsOverviewFragment) : (ListUiState<*>) -> Unit {

    override fun invoke(state: ListUiState<*>) = fragment.binding.run {

        swipeRefresh.isRefreshing = state is ListUiState.Loading
        errorContainer.root.isVisible = state is ListUiState.Error
        recycler.isVisible = state is ListUiState.Content

        // Handle the error state specially to prepare the correct error presentation.
        if (state is ListUiState.Error) {
            // Errors reaching this renderer must be ListError, or the cast throws.
            val listError = state.error as BusinessError.ListError
            errorContainer.errorImage.setImageResource(listError.imageResId)
            errorContainer.errorTitle.setText(listError.titleResId)
            errorContainer.errorSubtitle.isVisible = listError.subtitleResId != null
            // Subtitle text is set only when present; a null id just hides the view.
            listError.subtitleResId?.let(errorContainer.errorSubtitle::setText)
            errorContainer.errorButton.isVisible = listError.buttonResId != null
            if (listError.buttonResId != null) {
                val builder = SpannableStringBuilder()
                val underlineSpan = UnderlineSpan()

                val start = builder.length
                builder.append(fragment.getString(listError.buttonResId))
                val end = builder.length
                // The span covers the whole appended label, from 0 to its length, e.g. 0 to 5 for
                // a five-letter label.
                builder.setSpan(underlineSpan, start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

                errorContainer.errorButton.text = SpannedString(builder)
                errorContainer.errorButton.setOnClickListener(fragment::onRetryClicked)
            }
        }
    }
}
