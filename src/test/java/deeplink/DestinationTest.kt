/*
 * Checks how Destination.parse maps links to article, podcast, tag and section destinations; a
 * link on any other host becomes Unknown and keeps the whole link.
 */
package deeplink

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class DestinationTest {

    @Test
    fun articleLinkWinsOverSectionAndReadsThePodcastFlag() {
        assertEquals(Destination.Article(123), Destination.parse("https://www.rd.nl/artikel/123-titel"))
        // With podcast=true, the id from the /a/ path becomes a Podcast rather than an Article.
        assertEquals(Destination.Podcast(45), Destination.parse("https://www.rd.nl/a/45?podcast=true"))
    }

    @Test
    fun tagSlugAndUnknownLinks() {
        assertEquals(Destination.Tag(7), Destination.parse("https://www.rd.nl/tag/7"))
        assertEquals(Destination.Section("meditatie"), Destination.parse("https://www.rd.nl/meditatie/"))
        // A trailing slash makes no difference to the section that is parsed.
        assertEquals(Destination.Section("meditatie"), Destination.parse("https://www.rd.nl/meditatie"))
        assertEquals(Destination.Unknown("https://example.org/"), Destination.parse("https://example.org/"))
    }

    @Test
    fun theLastKnownSectionNeedsNoExtraCharacter() {
        assertEquals(Destination.Section("video"), Destination.parse("https://www.rd.nl/video"))
    }
}
