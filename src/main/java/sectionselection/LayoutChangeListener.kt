package sectionselection

import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import nl.rd.app.R
import kotlin.math.roundToInt

/**
 * Once the sheet's root is laid out, caps its section list at 40% of the window when the sheet
 * would fill the whole window; it then removes itself.
 */
internal class LayoutChangeListener(private val fragment: SectionSelectionFragment) : View.OnLayoutChangeListener {
    override fun onLayoutChange(v: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
        // Removed first, because the layoutParams assignment below lays the view out again and
        // would otherwise run this again.
        v.removeOnLayoutChangeListener(this)
        val list = fragment.requireView().findViewById<RecyclerView>(R.id.sections_recycler_view)
        val lp = list.layoutParams as LinearLayout.LayoutParams
        if (v.height >= v.rootView.height) {
            // For example, a window 2000 px high gives a list 800 px high. Otherwise the list
            // keeps its height.
            lp.height = (v.rootView.height * 0.4).roundToInt()
        }
        // Assigned even when unchanged, which requests another layout.
        list.layoutParams = lp
    }
}
