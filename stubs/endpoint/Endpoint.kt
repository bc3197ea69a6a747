// Stand-in for the Content Insights SDK (article read-time tracking), which no registry serves;
// imported under the renamed package endpoint. A ping address.
package endpoint

class Endpoint(val url: String)
