package nl.rd.api

import kotlinx.coroutines.flow.Flow
import nl.rd.api.dto.DtoPaywall

/**
 * The paywall service: the paywall for an article with the given tags, for a reader described by
 * the given parameters; null when none applies.
 */
interface ContentFlowSource {
    fun getPaywall(tags: List<String>, params: Map<String, List<String>>): Flow<DtoPaywall?>
}
