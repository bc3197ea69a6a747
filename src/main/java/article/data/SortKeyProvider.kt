package article.data

interface SortKeyProvider {
    fun getSortKey(sortKeyRequest: SortKeyRequest): Comparable<*>
    suspend fun fetchSortKey(): Comparable<*>
    /**
     * Nullable, so callers must handle a third, unknown answer.
     */
    fun hasSortKey(): Boolean?
}
