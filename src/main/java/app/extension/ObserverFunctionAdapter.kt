/*
 * Turns a one-argument Kotlin function into a LiveData Observer and passes each changed value on
 * to it. Equality and hash code follow the wrapped function, so two adapters around one function
 * count as equal.
 */
package app.extension

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class ObserverFunctionAdapter(
    private val function: kotlin.jvm.functions.Function1<Any?, Unit>
) : androidx.lifecycle.Observer<Any?>, kotlin.jvm.internal.FunctionAdapter {
    

    override fun getFunctionDelegate(): kotlin.Function<*> = function

    override fun onChanged(value: Any?) {
        function.invoke(value)
    }

    /**
     * Any other Observer that is also a FunctionAdapter matches when its delegate equals this
     * function, whatever its class.
     */
    override fun equals(other: Any?): Boolean =
        other is Observer<*> &&
            other is FunctionAdapter && function == other.getFunctionDelegate()

    override fun hashCode(): Int = function.hashCode()
}
