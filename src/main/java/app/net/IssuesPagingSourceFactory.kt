package app.net

import androidx.paging.DataSource
import androidx.paging.PagingSource
import app.issue.IssueEntity

/**
 * The paged source of the downloaded issues, read from the dao's live query.
 */
class IssuesPagingSourceFactory(
    private val repository: NewspaperRepositoryImpl,
) : () -> PagingSource<Int, IssueEntity> {
    /**
     * Bridges the dao's DataSource to Paging 3. Each invocation yields a fresh PagingSource, which
     * the pager needs after every invalidation.
     */
    private val sources = object : DataSource.Factory<Int, IssueEntity>() {
        override fun create(): DataSource<Int, IssueEntity> = repository.dao.getDownloadedIssuesSource()
    }.asPagingSourceFactory()

    override operator fun invoke() = sources()
}
