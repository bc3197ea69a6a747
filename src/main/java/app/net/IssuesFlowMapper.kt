/*
 * Turns a flow of paged issue entities into a flow of paged Issue models. Each collect of this
 * flow collects the upstream flow, and every page it emits has its entities mapped through
 * PaywallEntityMapper.map.
 */
package app.net

import app.issue.IssueEntity
import app.paywall.mapper.PaywallEntityMapper
import app.reader3.Issue
import androidx.paging.map
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import androidx.paging.PagingData as PageData

class IssuesFlowMapper(
  private val upstream: Flow<PageData<IssueEntity>>,
) : Flow<PageData<Issue>> {
  override suspend fun collect(collector: FlowCollector<PageData<Issue>>) {
    upstream.collect(IssuesCollector(collector))
  }

  private class IssuesCollector(private val collector: FlowCollector<PageData<Issue>>) : FlowCollector<PageData<IssueEntity>> {
    override suspend fun emit(value: PageData<IssueEntity>) {
      collector.emit(value.map(PaywallEntityMapper::map))
    }
  }
}
