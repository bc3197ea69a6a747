/*
 * Supplies a Counter constructed with 0 each time the definition is invoked.
 */
package app.di3

import app.state.Counter
import org.koin.core.definition.Definition

val ZeroValueDefinition: Definition<Counter> = {
    Counter(0)
}
