/*
 * Emits the repository's getAutoDownloadActive result into the LiveData scope it is given.
 */
package app.ui.bindings

import androidx.lifecycle.LiveDataScope

internal class ShowTitleLoader(
    private val viewModel: ArticleViewModel,
) {
    suspend operator fun invoke(data: LiveDataScope<Boolean>) {
        data.emit(viewModel.newspaperRepository.getAutoDownloadActive())
    }
}
