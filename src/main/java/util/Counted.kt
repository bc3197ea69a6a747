package util

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

/**
 * An observer of this LiveData that passes on only the first [times] values it receives and then
 * stops observing.
 */
fun <T> LiveData<T>.counted(times: Int, block: (T) -> Unit): Observer<T> = object : Observer<T> {
    private var left = times

    override fun onChanged(value: T) {
        block(value)
        // Because the count drops only after block runs, at least one value always passes, even
        // when times is zero or negative.
        if (--left <= 0) removeObserver(this)
    }
}
