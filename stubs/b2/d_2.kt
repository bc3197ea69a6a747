// Stand-in for the crash reporter (Firebase Crashlytics, obfuscated as b2.d_2), which the app
// reaches through its obfuscated copy: v() is the shared instance, b(key, value) sets a custom key.
// The keys stay on this machine.
package b2

class d_2 {
    val keys = mutableMapOf<String, String>()

    fun b(key: String, value: String) {
        keys[key] = value
    }

    companion object {
        private val instance = d_2()

        fun v() = instance
    }
}
