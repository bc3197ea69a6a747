/*
 * Loads deprecated event names and per-event deprecated parameters from the app's fetched settings
 * into shared collections, then removes events with deprecated names from outgoing lists.
 * Filtering acts only while enabled is true, which this object never sets itself. Both methods
 * check CrashShieldHandler first and hand failures to it instead of throwing.
 */
package app.analytics2

import com.facebook.FacebookSdk
import com.facebook.appevents.AppEvent
import com.facebook.internal.instrument.crashshield.CrashShieldHandler
import org.json.JSONArray
import org.json.JSONObject
import com.facebook.internal.FetchedAppSettingsManager
import com.facebook.internal.Utility

object DeprecatedEventManager {

    /**
     * Gate for filterDeprecatedEvents: while false, lists pass through untouched, and loading does
     * not change it.
     */
    var enabled: Boolean = false

    val deprecatedEvents: MutableList<DeprecatedEvent> = java.util.ArrayList()
    /**
     * Names that filterDeprecatedEvents checks against; loadDeprecatedEvents only ever adds to
     * this set.
     */
    val deprecatedEventNames: MutableSet<String> = java.util.HashSet()

    /**
     * A deprecated event that contains the names of its deprecated parameters
     */
    class DeprecatedEvent constructor(
        val eventName: String,
        var deprecatedParams: List<String>
    )

    /**
     * Filters out all deprecated events from the given list.
     */
    @JvmStatic
    fun filterDeprecatedEvents(events: java.util.ArrayList<AppEvent>) {
        // When CrashShieldHandler flags this object, filtering is skipped and the list stays as
        // given.
        if (CrashShieldHandler.isObjectCrashing(DeprecatedEventManager::class.java)) {
            return
        }

        try {
            if (!enabled) {
                return
            }

            // Removing through the iterator edits the caller's list in place without a
            // ConcurrentModificationException; for example, [open, legacy, buy] with legacy
            // deprecated becomes [open, buy].
            val iterator = events.iterator()
            while (iterator.hasNext()) {
                val event = iterator.next()
                if (deprecatedEventNames.contains(event.name)) {
                    // Remove deprecated events
                    iterator.remove()
                }
            }
        } catch (e: Throwable) {
            CrashShieldHandler.handleThrowable(e, DeprecatedEventManager::class.java)
        }
    }

    /**
     * Loads all deprecated definitions from the fetched app settings.
     */
    @Synchronized
    fun loadDeprecatedEvents() {
        if (CrashShieldHandler.isObjectCrashing(this)) {
            return
        }

        try {
            val gateKeepers = FetchedAppSettingsManager.queryAppSettings(FacebookSdk.getApplicationId(), false) ?: return
            val eventsStr = gateKeepers.restrictiveDataSetting
            if (eventsStr != null && eventsStr.isNotEmpty()) {
                // Each top-level key is an event name, and its object is read in one of two ways.
                // If is_deprecated_event is true, the name goes into deprecatedEventNames.
                // Otherwise any deprecated_param array becomes a DeprecatedEvent, so
                // {"view":{"deprecated_param":["a"]}} gives DeprecatedEvent("view", [a]).
                val eventsJson = JSONObject(eventsStr)
                // The parameter list is rebuilt from scratch on each parse that reaches this
                // point.
                deprecatedEvents.clear()
                val keys = eventsJson.keys()
                while (keys.hasNext()) {
                    val key = keys.next()
                    val event = eventsJson.getJSONObject(key) ?: continue
                    if (event.optBoolean("is_deprecated_event")) {
                        deprecatedEventNames.add(key)
                    } else {
                        val params: JSONArray? = event.optJSONArray("deprecated_param")
                        val deprecatedEvent = DeprecatedEvent(
                            key,
                            java.util.ArrayList(),
                        )
                        // Without a deprecated_param array, the event keeps an empty parameter
                        // list.
                        if (params != null) {
                            deprecatedEvent.deprecatedParams =
                                Utility.convertJSONArrayToList(params)
                        }
                        deprecatedEvents.add(deprecatedEvent)
                    }
                }
            }
        } catch (e: Exception) {
            // Swallow
        } catch (e: Throwable) {
            // Non-Exception throwables go to CrashShieldHandler. Ordinary exceptions, such as malformed
            // JSON, are dropped above.
            CrashShieldHandler.handleThrowable(e, this)
        }
    }
}
