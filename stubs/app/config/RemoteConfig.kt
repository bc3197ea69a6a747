// Stands in for Firebase Remote Config (firebase-config, which the registry does not serve), under
// the name the app imports: the flags the app reads, each false unless a value is given.
package app.config

class RemoteConfig(private val values: Map<String, String> = emptyMap()) {
    fun getValue(key: String) = Value(values[key])

    class Value(private val raw: String?) {
        fun asBoolean() = raw == "true"
    }
}
