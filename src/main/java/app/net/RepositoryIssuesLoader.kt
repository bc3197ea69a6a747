/*
 * Function object that, when invoked, returns all issues from the repository's dao.
 */
package app.net

class RepositoryIssuesLoader(
  private val repository: NewspaperRepositoryImpl,
) : () -> Any? {
  override operator fun invoke() = repository.dao.getAllIssues()
}
