/*
 * Calls setText with a string resource id on the wrapped TextView.
 */
package settings

import android.widget.TextView
import kotlin.reflect.KFunction1

class TextResourceSetter(view: TextView) : KFunction1<Int, Unit> by view::setText
