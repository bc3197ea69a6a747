/*
 * Exposes a switch's setChecked as a Boolean-taking function via delegation.
 */
package settings

import com.google.android.material.switchmaterial.SwitchMaterial
import kotlin.reflect.KFunction1

class SwitchCheckedBinder(view: SwitchMaterial) : KFunction1<Boolean, Unit> by view::setChecked
