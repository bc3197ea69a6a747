/*
 * Wraps one RemoteConfig instance in an object exposing it read-only.
 */
package app.ui

import app.config.RemoteConfig

class RemoteConfigHolder(val remoteConfig: RemoteConfig)
