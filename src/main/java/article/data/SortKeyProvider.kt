/*
 * Declares two suspending Uri getters and a non-suspending check for a sort key.
 */
package article.data

import android.net.Uri

interface SortKeyProvider {
    suspend fun getSortKey(): Uri
    suspend fun fetchSortKey(): Uri
    fun hasSortKey(): Boolean
}
