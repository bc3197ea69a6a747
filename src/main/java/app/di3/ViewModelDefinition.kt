/*
 * Builds the player view model from the tooltip store, audio player, analytics tracker and app
 * repository, each resolved from Koin when the definition runs.
 */
package app.di3

import app.domain.TooltipStore
import app.player.PlayerViewModel
import player.AudioPlayer
import repository.Analytics2 as AnalyticsTracker
import article.data.AppRepository
import org.koin.core.definition.Definition

val ViewModelDefinition: Definition<PlayerViewModel> = {
    PlayerViewModel(
        get<TooltipStore>(),
        get<AudioPlayer>(),
        get<AnalyticsTracker>(),
        get<AppRepository>()
    )
}
