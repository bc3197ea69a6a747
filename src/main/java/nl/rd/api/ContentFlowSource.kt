package nl.rd.api

import kotlinx.coroutines.flow.Flow
import nl.rd.api.dto.DtoPaywall

/**
 * Piano decides whether an article is behind the paywall: the flow gives the paywall to show, or
 * null when the article is open to the reader.
 */
interface ContentFlowSource {
    /**
     * customVariables maps each name to its values; a name may have several.
     */
    fun getPaywall(tags: List<String>, customVariables: Map<String, List<String>>): Flow<DtoPaywall?>
}
