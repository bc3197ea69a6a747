// Stand-in for the Content Insights SDK's client, which no registry serves; see
// insights.ContentInsightsSdk.
package contentinsights

import insights.ContentInsightsSdk

class ContentInsightsClient : ContentInsightsSdk()
