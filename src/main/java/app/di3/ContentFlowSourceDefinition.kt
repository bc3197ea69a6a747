/*
 * A Koin definition that builds the paywall content source from Piano's shared Composer and the
 * graph's Moshi.
 */
package app.di3

import com.squareup.moshi.Moshi
import io.piano.android.composer.Composer
import nl.rd.api.ContentFlowSource
import nl.rd.api.PianoContentFlowSource
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * The paywall source is the shared Piano Composer.
 */
internal object ContentFlowSourceDefinition : Function2<Scope, ParametersHolder, ContentFlowSource> {
    /**
     * The caller's parameters go unused; only the Moshi is resolved from the scope.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): ContentFlowSource =
        PianoContentFlowSource(Composer.getInstance(), scope.get<Moshi>())
}
