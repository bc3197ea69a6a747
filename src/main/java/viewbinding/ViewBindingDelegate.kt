/*
 * Caches a value built from a fragment's view: it is created on first read and dropped when that
 * view's lifecycle is destroyed. AutoClearedValue waits for the fragment's onCreate and then
 * watches viewLifecycleOwnerLiveData. Each new view owner gets a destroy observer, which nulls the
 * cache and passes the old value to onClear. The other functions only choose onClear and create.
 */
package viewbinding

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KFunction1
import kotlin.reflect.KProperty

/**
 * Holds a value made from the fragment's view (a view binding): made on first read, handed to
 * onClear and dropped when the view is destroyed, so no view outlives it.
 */
class AutoClearedValue<T>(
    fragment: Fragment,
    private val onClear: (T) -> Unit,
    private val create: () -> T
) : ReadOnlyProperty<Fragment, T> {
    private var value: T? = null

    init {
        fragment.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onCreate(owner: LifecycleOwner) {
                fragment.viewLifecycleOwnerLiveData.observe(fragment) { viewOwner ->
                    viewOwner?.lifecycle?.addObserver(object : DefaultLifecycleObserver {
                        override fun onDestroy(owner: LifecycleOwner) {
                            // A value never read for this view has nothing to release, so onClear
                            // is not called.
                            val cleared = value ?: return
                            // The cache is cleared before onClear runs, so a read inside onClear
                            // builds a new value instead of returning the old one.
                            value = null
                            onClear(cleared)
                        }
                    })
                }
            }
        })
    }

    override fun getValue(thisRef: Fragment, property: KProperty<*>): T =
        value ?: create().also { value = it }
}

fun <T> Fragment.viewBinding(onClear: (T) -> Unit = NoOpClear, create: () -> T): ReadOnlyProperty<Fragment, T> =
    AutoClearedValue(this, onClear, create)

fun <T> Fragment.viewBinding(bind: KFunction1<View, T>, onClear: (T) -> Unit = NoOpClear): ReadOnlyProperty<Fragment, T> =
    AutoClearedValue(this, onClear) { bind(requireView()) }

/** The onClear that does nothing. */
object NoOpClear : (Any?) -> Unit {
    override fun invoke(cleared: Any?) = Unit
}

enum class ClearMode { VIEW_LIFECYCLE }

object FragmentViewBindings {
    fun <T> autoCleared(fragment: Fragment, onClear: (T) -> Unit, create: () -> T): ReadOnlyProperty<Fragment, T> =
        AutoClearedValue(fragment, onClear, create)

    fun <T> viewBinding(fragment: Fragment, mode: ClearMode, create: () -> T): ReadOnlyProperty<Fragment, T> =
        AutoClearedValue(fragment, NoOpClear, create)
}
