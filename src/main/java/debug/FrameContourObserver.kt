/*
 * Observer that casts its argument to Boolean and sets the frame contour toggle; a null argument
 * throws at the cast.
 */
package debug

import functions.Function1
import kotlin.jvm.internal.Lambda
import nl.rd.ui.debug.DebugFragment

class FrameContourObserver(val fragment: DebugFragment) : Lambda<Unit>(1), Function1<Any?, Unit> {
    override fun invoke(arg: Any?) {
        val areEnabled = arg as Boolean
        fragment.binding.frameContourToggle.setChecked(areEnabled)
    }
}
