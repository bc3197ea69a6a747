package app.reader

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData

/**
 * The latest values of this and [other] as a pair, once both hold one, emitted again whenever
 * either changes.
 */
fun <A, B> LiveData<A>.combineWith(other: LiveData<B>): LiveData<Pair<A, B>> = MediatorLiveData<Pair<A, B>>().apply {
    fun update() {
        // A null value counts as not yet set, so a null from either source emits nothing.
        val first = this@combineWith.value ?: return
        val second = other.value ?: return
        value = first to second
    }
    addSource(this@combineWith) { update() }
    addSource(other) { update() }
}
