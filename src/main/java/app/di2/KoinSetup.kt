package app.di2

import org.koin.core.module.Module

object KoinSetup {

  // registers the app dispatchers as a single
  @JvmField
  val koin = Module(false).apply {
    // Only the dispatchers are registered here; other definitions need their own registration.
    single(definition = DefaultSettingsDefinition.instance)
  }

}
