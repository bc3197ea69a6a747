/*
 * Gives a RecyclerView view holder its own lifecycle, driven by explicit calls. start moves it to
 * STARTED and registers the holder as an observer of the lifecycle owner found in the view tree;
 * destroy moves it to DESTROYED and unregisters it. When that outer owner is destroyed, onDestroy
 * calls destroy, so the holder's lifecycle ends with it even without a separate destroy call.
 * Subclasses that override start or destroy must call super, as @CallSuper requires.
 */
package nl.selsaren.newspaperreader.ui.common

import android.view.View
import androidx.annotation.CallSuper
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.recyclerview.widget.RecyclerView

abstract class LifecycleViewHolder(
    view: View
) : RecyclerView.ViewHolder(view), LifecycleOwner, DefaultLifecycleObserver {

    private val lifecycleRegistry = LifecycleRegistry(this)

    /**
     * The view-tree lookup runs on the first start or destroy, and its result is kept for all
     * later calls even when it is null.
     */
    private val lazyOwner = lazy {
        view.findViewTreeLifecycleOwner()
    }

    init {
        lifecycleRegistry.currentState = Lifecycle.State.INITIALIZED
    }

    @CallSuper
    open fun start() {
        lifecycleRegistry.currentState = Lifecycle.State.STARTED
        lazyOwner.value?.lifecycle?.addObserver(this)
    }

    @CallSuper
    open fun destroy() {
        lifecycleRegistry.currentState = Lifecycle.State.DESTROYED
        lazyOwner.value?.lifecycle?.removeObserver(this)
    }

    override val lifecycle: Lifecycle
        get() = lifecycleRegistry

    override fun onCreate(owner: LifecycleOwner) = Unit

    override fun onStart(owner: LifecycleOwner) = Unit

    override fun onResume(owner: LifecycleOwner) = Unit

    override fun onPause(owner: LifecycleOwner) = Unit

    override fun onStop(owner: LifecycleOwner) = Unit

    override fun onDestroy(owner: LifecycleOwner) {
        destroy()
    }
}
