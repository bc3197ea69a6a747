/*
 * Declares an abstract main-thread coroutine dispatcher that also supports delayed execution.
 */
package app.dispatch

import kotlinx.coroutines.Delay
import kotlinx.coroutines.MainCoroutineDispatcher

internal abstract class HandlerDispatcherBase : MainCoroutineDispatcher(), Delay
