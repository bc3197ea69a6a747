/*
 * Checks that PianoContentFlowSource, built on the Composer instance and a default Moshi, returns
 * a paywall with its two actions for a premium article without appAccess. With appAccess true and
 * empty response variables, it returns none.
 */
package nl.rd.api

import com.squareup.moshi.Moshi
import io.piano.android.composer.Composer
import kotlinx.coroutines.flow.single
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class PianoContentFlowSourceTest {
    private val composer = Composer.getInstance()
    /**
     * Saved before any test changes it, so restore() can put back the map that the second check
     * empties.
     */
    private val defaultAnswer = composer.responseVariables
    private val source = PianoContentFlowSource(composer, Moshi.Builder().build())

    @After
    fun restore() {
        composer.responseVariables = defaultAnswer
    }

    @Test
    fun unpaidReaderGetsThePaywallAndAnOpenArticleGetsNone() = runBlocking {
        val paywall = source.getPaywall(listOf("premium"), mapOf("appAccess" to listOf("false"))).single()
        assertEquals(listOf("authenticate", "subscribe"), paywall!!.actions)

        composer.responseVariables = emptyMap()
        assertNull(source.getPaywall(listOf("premium"), mapOf("appAccess" to listOf("true"))).single())
    }
}
