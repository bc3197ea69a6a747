package article.data

interface SortKeyProvider {
    suspend fun getSortKey(): Any
    suspend fun fetchSortKey(): Any
    fun hasSortKey(): Boolean
}
