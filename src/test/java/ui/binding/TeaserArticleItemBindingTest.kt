/*
 * Checks generated view bindings against the app's layouts under the app theme. Inflating the
 * teaser item with attachToParent false has to leave the root unattached and find the more button.
 * Calling ErrorBinding.bind on a view without children has to fail, naming the view it could not
 * find.
 */
package ui.binding

import android.view.LayoutInflater
import android.view.ContextThemeWrapper
import android.widget.FrameLayout
import android.widget.LinearLayout
import nl.rd.app.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class TeaserArticleItemBindingTest {

    /**
     * Wrapping the application in Theme_RD lets theme attributes in the layouts resolve during
     * inflation.
     */
    private val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_RD)

    @Test
    fun teaserLayoutHoldsEveryViewTheBindingLooksUp() {
        val binding = TeaserArticleItemBinding.inflate(LayoutInflater.from(context), FrameLayout(context), false)
        assertNull(binding.root.parent)
        assertEquals(R.id.more_button, binding.moreButton.id)
    }

    @Test
    fun bindNamesTheFirstMissingView() {
        val e = runCatching { ErrorBinding.bind(LinearLayout(context)) }.exceptionOrNull()
        // The LinearLayout has no children, so the first lookup fails, and the message has to end
        // with that view's id name.
        assertTrue(e is NullPointerException && e.message!!.endsWith("id/error_button"))
    }
}
