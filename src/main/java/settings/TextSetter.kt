/*
 * Passes nullable text straight to the wrapped TextView's setText via delegation.
 */
package settings

import android.widget.TextView
import kotlin.reflect.KFunction1

class TextSetter(view: TextView) : KFunction1<CharSequence?, Unit> by view::setText
