/*
 * Shows the given dialog data with the fragment's context, so the fragment must be attached to a
 * context.
 */
package app.article.ui

import app.analytics3.DialogData
import nl.rd.ui.article.ArticleDetailFragment

class DataConsumer(
    private val fragment: ArticleDetailFragment,
) : Function1<DialogData, Unit> {
    override fun invoke(data: DialogData) {
        data.show(fragment.requireContext())
    }
}
