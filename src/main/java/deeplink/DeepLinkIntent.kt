/*
 * Turns each kind of app entry target into a PendingIntent, built from the splash screen's
 * context. All variants except Landing use NavDeepLinkBuilder with MainActivity and main_graph.
 * Each picks one destination and may attach an arguments bundle, so firing the intent starts
 * MainActivity on that destination. Landing instead wraps an explicit intent for LandingActivity.
 * Variants that carry data are data classes and the rest are objects, so a when over the sealed
 * type can be exhaustive.
 */
package deeplink

import android.app.PendingIntent
import android.content.Intent
import android.os.Build
import androidx.core.os.bundleOf
import nl.rd.app.R
import nl.rd.ui.article.AdvertisementTrackParam
import nl.rd.ui.landing.LandingActivity
import nl.rd.ui.media.MediaTab
import nl.rd.ui.splash.SplashActivity
import media.MediaFragmentArgs
import androidx.navigation.NavDeepLinkBuilder
import nl.rd.ui.main.MainActivity

/**
 * The SplashActivity parameter is only used as the Context for the builder or the intent.
 */
sealed interface DeepLinkIntent {
    fun createPendingIntent(context: SplashActivity): PendingIntent

    object Home : DeepLinkIntent {
        override fun createPendingIntent(context: SplashActivity): PendingIntent {
            // Here the component is set after the destination; Article, Podcast, Newspaper and
            // ReadingList set it before the graph instead.
            return NavDeepLinkBuilder(context).apply {
                setGraph(R.navigation.main_graph)
                setDestination(R.id.homeFragment)
                setComponentName(MainActivity::class.java)
            }.createPendingIntent()
        }
    }

    data class Article(val id: Int, val trackParams: List<AdvertisementTrackParam>) : DeepLinkIntent {
        override fun createPendingIntent(context: SplashActivity): PendingIntent {
            return NavDeepLinkBuilder(context).apply {
                setComponentName(MainActivity::class.java)
                setGraph(R.navigation.main_graph)
                // article_graph is a nested graph id, so navigation lands on that graph's start
                // destination; Newspaper, ReadingList and Puzzles target nested graphs the same
                // way.
                setDestination(R.id.article_graph)
                // The keys must match the argument names declared for the destination or the
                // values will not be found there. The list becomes an array because bundleOf
                // stores arrays only when their element type is one it supports, such as
                // Parcelable or Serializable, and throws IllegalArgumentException otherwise.
                val args = bundleOf("articleId" to id, "trackParams" to trackParams.toTypedArray())
                setArguments(args)
            }.createPendingIntent()
        }
    }

    data class Podcast(val id: Int) : DeepLinkIntent {
        override fun createPendingIntent(context: SplashActivity): PendingIntent {
            return NavDeepLinkBuilder(context).apply {
                setComponentName(MainActivity::class.java)
                setGraph(R.navigation.main_graph)
                // A podcast opens the player activity node of the graph, with the id under the
                // podcastId key.
                setDestination(R.id.playerActivity)
                val args = bundleOf("podcastId" to id)
                setArguments(args)
            }.createPendingIntent()
        }
    }



    data class Tag(val tagId: Int) : DeepLinkIntent {
        override fun createPendingIntent(context: SplashActivity): PendingIntent {
            return NavDeepLinkBuilder(context).apply {
                setGraph(R.navigation.main_graph)
                setDestination(R.id.tagFragment)
                val args = bundleOf("tagId" to tagId)
                setArguments(args)
                setComponentName(MainActivity::class.java)
            }.createPendingIntent()
        }
    }

    /**
     * A section link reuses the home destination, so it opens the home screen with the section
     * name in its arguments.
     */
    data class Section(val section: String) : DeepLinkIntent {
        override fun createPendingIntent(context: SplashActivity): PendingIntent {
            return NavDeepLinkBuilder(context).apply {
                setGraph(R.navigation.main_graph)
                setDestination(R.id.homeFragment)
                val args = bundleOf("section" to section)
                setArguments(args)
                setComponentName(MainActivity::class.java)
            }.createPendingIntent()
        }
    }

    /**
     * Landing is a plain activity intent with request code 0, so it does not go through NavDeepLinkBuilder.
     */
    object Landing : DeepLinkIntent {
        override fun createPendingIntent(context: SplashActivity): PendingIntent {
            val intent = Intent(context, LandingActivity::class.java)
            // FLAG_IMMUTABLE only exists from API 23, so older versions pass no flags; Android 12
            // and later require a mutability flag on every PendingIntent.
            val flags = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                PendingIntent.FLAG_IMMUTABLE
            } else {
                0
            }
            // The intent and request code are the same on every call, so the system returns the
            // existing matching PendingIntent rather than a distinct one.
            return PendingIntent.getActivity(context, 0, intent, flags)
        }
    }

    object Newspaper : DeepLinkIntent {
        override fun createPendingIntent(context: SplashActivity): PendingIntent {
            return NavDeepLinkBuilder(context).apply {
                setComponentName(MainActivity::class.java)
                setGraph(R.navigation.main_graph)
                setDestination(R.id.newspaper_graph)
            }.createPendingIntent()
        }
    }
    object ReadingList : DeepLinkIntent {
        override fun createPendingIntent(context: SplashActivity): PendingIntent {
            return NavDeepLinkBuilder(context).apply {
                setComponentName(MainActivity::class.java)
                setGraph(R.navigation.main_graph)
                setDestination(R.id.reading_list_graph)
            }.createPendingIntent()
        }
    }


    object AuthSheet : DeepLinkIntent {
        override fun createPendingIntent(context: SplashActivity): PendingIntent {
            return NavDeepLinkBuilder(context).apply {
                setGraph(R.navigation.main_graph)
                setDestination(R.id.authenticationBottomSheet)
                setComponentName(MainActivity::class.java)
            }.createPendingIntent()
        }
    }


    object Puzzles : DeepLinkIntent {
        override fun createPendingIntent(context: SplashActivity): PendingIntent {
            return NavDeepLinkBuilder(context).apply {
                setGraph(R.navigation.main_graph)
                setDestination(R.id.puzzles_graph)
                setComponentName(MainActivity::class.java)
            }.createPendingIntent()
        }
    }

    /**
     * tab defaults to VIDEO, so Media() opens the video tab.
     */
    data class Media(val tab: MediaTab = MediaTab.VIDEO) : DeepLinkIntent {
        override fun createPendingIntent(context: SplashActivity): PendingIntent {
            return NavDeepLinkBuilder(context).apply {
                setGraph(R.navigation.main_graph)
                setDestination(R.id.mediaFragment)
                // The media arguments are built through MediaFragmentArgs and its toBundle rather
                // than a hand-written key as in the other variants.
                val args = MediaFragmentArgs(tab)
                setArguments(args.toBundle())
                setComponentName(MainActivity::class.java)
            }.createPendingIntent()
        }
    }
}
