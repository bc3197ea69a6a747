// Stand-in for the Facebook SDK's utility (Utility), imported under the renamed package sdk.
package sdk

import org.json.JSONArray

object SdkUtils {
    fun jsonArrayToList(array: JSONArray): List<String> = List(array.length()) { array.getString(it) }
}
