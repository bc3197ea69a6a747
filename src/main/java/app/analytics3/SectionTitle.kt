/*
 * Gives each list section a heading that `resolve` turns into text. The three singleton sections
 * read string resources from the passed Context. WithItems also carries its queue items and
 * returns its stored title unchanged.
 */
package app.analytics3

import android.content.Context
import nl.rd.app.R

sealed interface SectionTitle {
    fun resolve(context: Context): String

    object LatestNewsTitle : SectionTitle {
        override fun resolve(context: Context): String {
            return context.getString(R.string.latest_news)
        }
    }

    object ReadTitle : SectionTitle {
        override fun resolve(context: Context): String {
            return context.getString(R.string.read)
        }
    }

    object PuzzlesTitle : SectionTitle {
        override fun resolve(context: Context): String {
            return context.getString(R.string.puzzles)
        }
    }

    data class WithItems(
        val id: Int,
        val title: String,
        val items: List<QueueItem>
    ) : SectionTitle {
        /**
         * The context is ignored here because the title is already plain text.
         */
        override fun resolve(context: Context): String {
            return title
        }
    }
}
