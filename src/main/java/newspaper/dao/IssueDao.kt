package newspaper.dao

import app.issue.IssueEntity
import kotlinx.coroutines.flow.Flow

/**
 * Access to newspaper_table; NewspaperDao is the implementation that NewspaperDatabase_Impl
 * creates.
 */
interface IssueDao {
    /** Downloaded issues, newest publication first; emits again whenever the table changes. */
    fun getAllIssues(): Flow<List<IssueEntity>>

    /** The same downloaded issues as a paged source. */
    fun getDownloadedIssuesSource(): DownloadedNewspapersLiveQuery

    /** Ids of issues downloaded at least [days] whole days ago. */
    suspend fun getIssueIdsOlderThan(days: Int): List<String>

    /**
     * Returns null when no issue has this id, instead of throwing.
     */
    suspend fun getIssueById(id: String): IssueEntity?

    /** Downloaded issues with a package directory among [ids]. */
    suspend fun getIssuesByIds(ids: Set<String>): List<IssueEntity>

    /** Inserts the issue, replacing a row with the same id. */
    suspend fun insertIssue(issue: IssueEntity)

    /**
     * A set, so each id is passed at most once.
     */
    suspend fun deleteIssuesByIds(ids: Set<String>)
}
