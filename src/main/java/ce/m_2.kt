package ce

import androidx.fragment.app.Fragment
import viewbinding.FragmentViewBindings

/** The view-binding delegate as its callers name it: m_2.v(fragment, onClear) { create }. */
object m_2 {
    /**
     * Passes fragment, onClear and create unchanged to FragmentViewBindings.autoCleared.
     */
    fun <T> v(fragment: Fragment, onClear: (T) -> Unit, create: () -> T) =
        FragmentViewBindings.autoCleared(fragment, onClear, create)
}
