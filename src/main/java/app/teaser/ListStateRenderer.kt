/*
 * Renders a list UI state onto the fragment's views. The refresh spinner, error panel and list are
 * each shown only while the state is Loading, Error or Content respectively. For Error, the
 * panel's image, title, optional subtitle and optional underlined button are filled from the
 * state's ListError resources.
 */
package app.teaser

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.UnderlineSpan
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import app.analytics3.ErrorMessage as BusinessError
import app.ui.ListUiState

internal class ListStateRenderer(private val fragment: TeaserListFragment) : Observer<ListUiState<*>> {
    override fun onChanged(state: ListUiState<*>) {
        fragment.binding.refresh.isRefreshing = state is ListUiState.Loading
        fragment.binding.errorContainer.root.isVisible = state is ListUiState.Error
        fragment.binding.teaserRecyclerView.isVisible = state is ListUiState.Content<*>
        if (state is ListUiState.Error) {
            // The cast assumes every Error state carries a ListError; any other error type throws
            // ClassCastException here.
            with(state.error as BusinessError.ListError) {
                fragment.binding.errorContainer.run {
                    errorImage.setImageResource(imageResId)
                    errorTitle.text = fragment.getString(titleResId)
                    errorSubtitle.run {
                        isVisible = subtitleResId != null
                        // Text is only replaced when a resource is present, so a hidden subtitle
                        // keeps whatever text it had before.
                        subtitleResId?.let { text = fragment.getString(it) }
                    }
                    errorButton.run {
                        isVisible = buttonResId != null
                        buttonResId?.let {
                            // The builder starts empty, so start is 0 and the underline covers the
                            // whole label.
                            val spanString = SpannableStringBuilder()
                            val underline = UnderlineSpan()
                            val start = spanString.length
                            spanString.append(fragment.getString(it))
                            spanString.setSpan(underline, start, spanString.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                            text = SpannedString(spanString)
                        }
                        // This listener is set on every Error render and replaces the one set in
                        // onViewCreated; with no action it falls back to reloadContent.
                        setOnClickListener { action?.invoke() ?: fragment.reloadContent() }
                    }
                }
            }
        }
    }
}
