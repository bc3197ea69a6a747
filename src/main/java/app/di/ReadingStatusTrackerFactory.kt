/*
 * Wraps a PositionListener as a Koin definition; invoke ignores its scope and parameters, so each
 * call returns the same listener passed to the constructor.
 */
package app.di

import app.reader3.PositionListener
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ReadingStatusTrackerFactory(private val readingStatusTracker: PositionListener) :
    Lambda<PositionListener>(2), (Scope, ParametersHolder) -> PositionListener {
    override fun invoke(scope: Scope, parameters: ParametersHolder): PositionListener {
        return readingStatusTracker
    }
}
