/*
 * Supplies the coroutine scope of the process-wide lifecycle from ProcessLifecycleOwner, rather
 * than the scope of a single activity or fragment.
 */
package app.di3

import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.coroutineScope
import org.koin.core.definition.Definition

val LifecycleAwareDefinition: Definition<LifecycleCoroutineScope> = {
    ProcessLifecycleOwner.get().lifecycle.coroutineScope
}
