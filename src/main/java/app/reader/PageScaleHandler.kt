/*
 * Shows the navigation buttons whenever the reported scale is exactly 100; other values do
 * nothing.
 */
package app.reader

class PageScaleHandler(private val viewModel: ReaderViewModel) : (Int) -> Unit {
    override fun invoke(scale: Int) {
        if (scale == 100) {
            viewModel.showNavigationButtons()
        }
    }
}
