package app.net

import app.issue.IssueEntity
import app.paywall.mapper.PaywallEntityMapper
import app.reader3.Issue
import com.google.android.gms.internal.cast.f0_2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import paging.PageData

class IssuesFlowMapper(
  private val upstream: Flow<PageData<IssueEntity>>,
) : Flow<PageData<Issue>> {
  /**
   * Mapping is lazy: nothing runs until the result is collected.
   */
  override suspend fun collect(collector: FlowCollector<PageData<Issue>>) {
    upstream.collect(IssuesCollector(collector))
  }

  private class IssuesCollector(private val collector: FlowCollector<PageData<Issue>>) : FlowCollector<PageData<IssueEntity>> {
    override suspend fun emit(value: PageData<IssueEntity>) {
      collector.emit(f0_2.G(value, PaywallEntityMapper::toDomain))
    }
  }
}
