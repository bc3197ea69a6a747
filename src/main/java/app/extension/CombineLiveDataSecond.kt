/*
 * Change handler for the second source in combinePair, identical in effect to
 * CombineLiveDataFirst: both current values are re-read and paired into merged.
 */
package app.extension

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

class CombineLiveDataSecond(
    private val sourceA: LiveData<Any>,
    private val sourceB: LiveData<Any>,
    private val merged: MutableLiveData<Pair<Any, Any>>
) : kotlin.jvm.functions.Function1<Any?, Unit> {
    
    /**
     * The emitted value is ignored, so the pair is built the same way whichever source changed.
     */
    override fun invoke(p1: Any?) {
        combinePair(sourceA, sourceB, merged)
    }
}
