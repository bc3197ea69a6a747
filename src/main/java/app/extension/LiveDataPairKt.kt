package app.extension

import androidx.lifecycle.LiveData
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
