/*
 * Checks that the viewBinding delegate hands the value it created to its onClear callback once the
 * fragment's view is destroyed. BoundFragment's factory returns requireView(), so the binding is
 * the fragment's root FrameLayout. Adding and removing the fragment with commitNow runs both
 * transactions synchronously.
 */
package viewbinding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ViewBindingDelegateTest {

    class BoundFragment : Fragment() {
        /**
         * Filled in by the onClear callback; it stays null until the view is destroyed.
         */
        var cleared: View? = null
        val binding by viewBinding({ cleared = it }) { requireView() }

        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, state: Bundle?): View =
            FrameLayout(requireContext())
    }

    @Test
    fun bindingIsHandedToOnClearWhenTheViewIsDestroyed() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = BoundFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        // Read while the view exists, because the factory's requireView() throws once there is no
        // view.
        val bound = fragment.binding
        activity.supportFragmentManager.beginTransaction().remove(fragment).commitNow()
        // assertSame compares identity, so onClear has to receive this very instance, not an equal
        // one.
        assertSame(bound, fragment.cleared)
    }
}
