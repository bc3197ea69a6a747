/*
 * Property delegate that throws IllegalStateException on every assignment once the linked options
 * report isReadOnly, and accepts the change otherwise.
 */
package rendering

import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class ReadOnlyOptionsProperty<T : Any>(
    initialValue: T,
    private val options: RendererOptions
) : ObservableProperty<T>(initialValue) {
    override fun beforeChange(
        property: KProperty<*>,
        oldValue: T,
        newValue: T
    ): Boolean {
        // The check runs on each write, so options frozen after construction still block later
        // changes.
        if (options.isReadOnly) throw IllegalStateException("Cannot modify readonly DescriptorRendererOptions")
        return true
    }
}
