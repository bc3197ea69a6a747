/*
 * Maps a stream of preference snapshots to a stream of booleans read from one key.
 */
package app.ui

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FeatureSeenFlow(
    private val upstream: Flow<Preferences>,
    private val key: Preferences.Key<Boolean>,
) : Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) =
        upstream.collect { preferences ->
            val isSeen = preferences[key] ?: false
            collector.emit(isSeen)
        }
}
