// Stand-in for the Facebook SDK's app event (AppEvent), imported under the renamed package appevents.
package appevents

class AppEvent(val name: String)
