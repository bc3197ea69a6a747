/*
 * Change handler for the first source in combinePair: every call re-pairs both sources' current
 * values into merged and ignores the emitted value.
 */
package app.extension

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

class CombineLiveDataFirst(
    private val sourceA: LiveData<Any>,
    private val sourceB: LiveData<Any>,
    private val merged: MutableLiveData<Pair<Any, Any>>
) : kotlin.jvm.functions.Function1<Any?, Unit> {
    
    /**
     * p1 goes unused; combinePair reads both values afresh and writes nothing while either is
     * null.
     */
    override fun invoke(p1: Any?) {
        combinePair(sourceA, sourceB, merged)
    }
}
