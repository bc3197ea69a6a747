/*
 * Base for launch contracts: createIntent builds the Intent, parseResult maps result code and
 * Intent to an output, and a non-null getSynchronousResult answers without launching.
 */
package app.result

import android.content.Intent
import androidx.activity.ComponentActivity
import java.io.Serializable

abstract class ActivityResultContract<I, O> {

    abstract fun createIntent(context: ComponentActivity, input: I): Intent

    abstract fun parseResult(resultCode: Int, intent: Intent?): O

    open fun getSynchronousResult(
        context: ComponentActivity,
        input: I
    ): SynchronousResult<O>? = null

    class SynchronousResult<T>(value: Serializable) {
        /**
         * Unchecked cast, so a value of the wrong type fails only where it is read as T.
         */
        val value: T = value as T
    }

}
