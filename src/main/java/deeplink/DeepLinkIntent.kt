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
import nav.lifecycle.r_2

/**
 * Each case builds a PendingIntent that the splash screen fires to open its target.
 */
sealed interface DeepLinkIntent {
    fun createPendingIntent(context: SplashActivity): PendingIntent

    object Home : DeepLinkIntent {
        override fun createPendingIntent(context: SplashActivity): PendingIntent {
            // Here e() runs after the destination is set; Article, Podcast, Newspaper and
            // ReadingList call it before g() instead.
            return r_2(context).apply {
                g()
                r_2.f(this, R.id.homeFragment)
                e()
            }.a()
        }
    }

    data class Article(val id: Int, val trackParams: List<AdvertisementTrackParam>) : DeepLinkIntent {
        override fun createPendingIntent(context: SplashActivity): PendingIntent {
            return r_2(context).apply {
                e()
                g()
                r_2.f(this, R.id.article_graph)
                // The track params travel as an array because a List cannot be put in a Bundle
                // directly.
                val args = bundleOf("articleId" to id, "trackParams" to trackParams.toTypedArray())
                d(args)
            }.a()
        }
    }

    data class Podcast(val id: Int) : DeepLinkIntent {
        override fun createPendingIntent(context: SplashActivity): PendingIntent {
            return r_2(context).apply {
                e()
                g()
                r_2.f(this, R.id.playerActivity)
                val args = bundleOf("podcastId" to id)
                d(args)
            }.a()
        }
    }



    data class Tag(val tagId: Int) : DeepLinkIntent {
        override fun createPendingIntent(context: SplashActivity): PendingIntent {
            return r_2(context).apply {
                g()
                r_2.f(this, R.id.tagFragment)
                val args = bundleOf("tagId" to tagId)
                d(args)
                e()
            }.a()
        }
    }

    data class Section(val section: String) : DeepLinkIntent {
        override fun createPendingIntent(context: SplashActivity): PendingIntent {
            return r_2(context).apply {
                g()
                r_2.f(this, R.id.homeFragment)
                val args = bundleOf("section" to section)
                d(args)
                e()
            }.a()
        }
    }

    /**
     * Landing is a plain activity intent with request code 0, so it does not go through r_2.
     */
    object Landing : DeepLinkIntent {
        override fun createPendingIntent(context: SplashActivity): PendingIntent {
            val intent = Intent(context, LandingActivity::class.java)
            // FLAG_IMMUTABLE exists only from API 23, so older versions pass no flags.
            val flags = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                PendingIntent.FLAG_IMMUTABLE
            } else {
                0
            }
            return PendingIntent.getActivity(context, 0, intent, flags)
        }
    }

    object Newspaper : DeepLinkIntent {
        override fun createPendingIntent(context: SplashActivity): PendingIntent {
            return r_2(context).apply {
                e()
                g()
                r_2.f(this, R.id.newspaper_graph)
            }.a()
        }
    }
    object ReadingList : DeepLinkIntent {
        override fun createPendingIntent(context: SplashActivity): PendingIntent {
            return r_2(context).apply {
                e()
                g()
                r_2.f(this, R.id.reading_list_graph)
            }.a()
        }
    }


    object AuthSheet : DeepLinkIntent {
        override fun createPendingIntent(context: SplashActivity): PendingIntent {
            return r_2(context).apply {
                g()
                r_2.f(this, R.id.authenticationBottomSheet)
                e()
            }.a()
        }
    }


    object Puzzles : DeepLinkIntent {
        override fun createPendingIntent(context: SplashActivity): PendingIntent {
            return r_2(context).apply {
                g()
                r_2.f(this, R.id.puzzles_graph)
                e()
            }.a()
        }
    }

    /**
     * With no tab given, the media screen opens on the video tab.
     */
    data class Media(val tab: MediaTab = MediaTab.VIDEO) : DeepLinkIntent {
        override fun createPendingIntent(context: SplashActivity): PendingIntent {
            return r_2(context).apply {
                g()
                r_2.f(this, R.id.mediaFragment)
                val args = MediaFragmentArgs(tab)
                d(args.toBundle())
                e()
            }.a()
        }
    }
}
