// Stand-in for the Facebook SDK's crash shield (CrashShieldHandler), imported under the renamed package
// crashguard: it marks a class whose code threw so that its entry points return at once.
package crashguard

object CrashGuard {
    private val crashing = mutableSetOf<Any>()

    fun isCrashing(o: Any) = o in crashing

    fun handleThrowable(o: Any, e: Throwable) {
        crashing.add(o)
    }
}
