/*
 * Is the base for a countdown fixed at 2000 ms that is tied to a view: a listener added at
 * construction starts it when the view attaches to a window and cancels it on detach.
 */
package app.snackbar

import android.os.CountDownTimer
import android.view.View

abstract class AttachAwareTimer(view: View, countDownInterval: Long) : CountDownTimer(2000, countDownInterval) {

    init {
        val onAttachStateChangeListener = AttachListener(this)

        view.addOnAttachStateChangeListener(onAttachStateChangeListener)
    }

}
