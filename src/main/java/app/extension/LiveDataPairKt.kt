package app.extension

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData

fun <A, B> combinePair(
    a: LiveData<A>,
    b: LiveData<B>,
    out: MutableLiveData<Pair<A, B>>
) {
    val va = a.value
    val vb = b.value
    // Emits only once both sources hold a value; until then the output keeps its previous value.
    if (va != null && vb != null) out.value = va to vb
}

/**
 * Pairs the latest values of this LiveData and other; emits once both hold a value, then on every
 * change of either.
 */
@Suppress("UNCHECKED_CAST")
fun <A, B> LiveData<A>.combinePair(other: LiveData<B>): LiveData<Pair<A, B>> {
    val merged = MediatorLiveData<Pair<A, B>>()
    val sourceA = this as LiveData<Any>
    val sourceB = other as LiveData<Any>
    val out = merged as MutableLiveData<Pair<Any, Any>>
    val onFirst = CombineLiveDataFirst(sourceA, sourceB, out)
    val onSecond = CombineLiveDataSecond(sourceA, sourceB, out)
    merged.addSource(this) { onFirst(it) }
    merged.addSource(other) { onSecond(it) }
    return merged
}
