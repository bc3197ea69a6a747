/*
 * Adapts a ReaderActionHandler to a plain (Any?) -> Unit function by forwarding each call
 * unchanged.
 */
package app.reader2

import app.reader.ReaderActionHandler

class FunctionWrapper(private val function: ReaderActionHandler) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        function.invoke(p1)
    }
}
