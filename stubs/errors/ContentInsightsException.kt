// Stand-in for the Content Insights SDK (article read-time tracking), which no registry serves;
// imported under the renamed package errors.
package errors

class ContentInsightsException(message: String) : Exception(message)
