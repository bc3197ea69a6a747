/*
 * Supplies Koin with one prebuilt ItemSource through a two-argument function matching Koin's
 * (Scope, ParametersHolder) definition signature.
 */
package app.di

import app.contract.ItemSource
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin definition that returns the given [interstitialProvider].
 */
class InterstitialProviderFactory(private val interstitialProvider: ItemSource) :
    Lambda<ItemSource>(2), (Scope, ParametersHolder) -> ItemSource {
    /**
     * Neither argument is read, so each call returns the constructor's instance.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): ItemSource {
        return interstitialProvider
    }
}
