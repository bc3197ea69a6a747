/*
 * Wraps a switch's setChecked as a KFunction1, so callers pass only the Boolean.
 */
package settings

import com.google.android.material.switchmaterial.SwitchMaterial
import kotlin.reflect.KFunction1

class SwitchCheckedSetter(view: SwitchMaterial) : KFunction1<Boolean, Unit> by view::setChecked
