// Stand-in for Firebase Remote Config (FirebaseRemoteConfig, imported under the renamed package
// app.config), which no registry serves. It fetches nothing: every flag keeps its default (false)
// unless a value is given here.
package app.config

class RemoteConfig(private val values: Map<String, String> = emptyMap()) {
    fun getValue(key: String) = Value(values[key])

    class Value(private val value: String?) {
        // Only the exact string "true" counts as true here; Firebase also accepts "1", "yes", "on"
        // and similar.
        fun asBoolean() = value == "true"
    }
}
