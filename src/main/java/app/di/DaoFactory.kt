/*
 * Hands Koin the Moshi instance given at construction; scope and parameters are ignored, so each
 * call returns that same object.
 */
package app.di

import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import com.squareup.moshi.Moshi

class DaoFactory(private val moshi: Moshi) :
    Lambda<Moshi>(2), (Scope, ParametersHolder) -> Moshi {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Moshi {
        return moshi
    }
}
