// Stand-in for the Facebook SDK's app-events logger (AppEventsLogger), imported under the renamed
// package events; it logs nothing.
package events

import android.content.Context

class EventLogger(context: Context, applicationId: String?)
