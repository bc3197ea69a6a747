package nl.rd.ui.common.adapter

import android.view.View
import androidx.annotation.CallSuper
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.recyclerview.widget.RecyclerView

/**
 * Base class for [RecyclerView.ViewHolder] items that implement [LifecycleOwner].
 * To work properly, the view tree of [view] must have a parent [LifecycleOwner] set,
 * whose lifecycle is observed by this [LifecycleViewHolder].
 */
abstract class LifecycleViewHolder(view: View) : RecyclerView.ViewHolder(view), LifecycleOwner, DefaultLifecycleObserver {

	override val lifecycle: Lifecycle
		get() = registry

	/**
	 * Resolved on first use, which is startLifecycle or stopLifecycle; by then the view must be
	 * attached to a tree with an owner, or requireNotNull throws.
	 */
	private val lazyOwner by lazy { requireNotNull(view.findViewTreeLifecycleOwner()) }
	private val lazyRegistry by lazy { LifecycleRegistry(this).apply { currentState = Lifecycle.State.INITIALIZED } }
	/**
	 * Reading lazyRegistry here creates the registry during construction, so lifecycle always
	 * returns this same instance.
	 */
	private val registry = lazyRegistry

	/**
	 * Moves this holder's lifecycle to STARTED and starts listening to the parent owner's lifecycle.
	 */
	@CallSuper
	open fun startLifecycle() {
		// Setting STARTED from INITIALIZED also passes through CREATED for any observers of this
		// holder.
		lazyRegistry.currentState = Lifecycle.State.STARTED
		lazyOwner.lifecycle.addObserver(this)
	}

	/**
	 * Moves this holder's lifecycle to DESTROYED and stops listening to the parent owner's lifecycle.
	 */
	@CallSuper
	open fun stopLifecycle() {
		// Once DESTROYED the registry cannot move to another state, so a holder cannot be started
		// again after this.
		lazyRegistry.currentState = Lifecycle.State.DESTROYED
		lazyOwner.lifecycle.removeObserver(this)
	}

	override fun onCreate(owner: LifecycleOwner) {
	}

	override fun onStart(owner: LifecycleOwner) {
	}

	override fun onResume(owner: LifecycleOwner) {
	}

	override fun onPause(owner: LifecycleOwner) {
	}

	override fun onStop(owner: LifecycleOwner) {
	}

	/**
	 * When the parent owner is destroyed this holder is destroyed too and removes itself as an
	 * observer.
	 */
	override fun onDestroy(owner: LifecycleOwner) {
		stopLifecycle()
	}
}
