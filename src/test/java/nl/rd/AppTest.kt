/*
 * Boots the real application and checks that its onCreate finishes by registering
 * AppDefaultLifecycleObserver on the process lifecycle. It also provides an in-memory
 * AndroidKeyStore for any test that boots App: installKeyStore registers a JCA provider whose key
 * store and AES key generator share one map of keys. The generator stores each key under the alias
 * from its KeyGenParameterSpec, and the key store hands the key back under that alias.
 */
package nl.rd

import android.security.keystore.KeyGenParameterSpec
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import nl.rd.lifecycle.AppDefaultLifecycleObserver
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.InputStream
import java.io.OutputStream
import java.security.Key
import java.security.KeyStoreSpi
import java.security.Provider
import java.security.SecureRandom
import java.security.Security
import java.security.cert.Certificate
import java.security.spec.AlgorithmParameterSpec
import java.util.Collections
import java.util.Date
import javax.crypto.KeyGenerator
import javax.crypto.KeyGeneratorSpi
import javax.crypto.SecretKey

// No @Config(application): Robolectric boots the manifest's nl.rd.App.
@RunWith(RobolectricTestRunner::class)
class AppTest {
    @After
    fun tearDown() = stopKoin()

    @Test
    fun onCreateRunsToTheEndAndAddsTheLifecycleObserver() {
        assertTrue(RuntimeEnvironment.getApplication() is App)
        // The observer is the Koin single, the same instance that onCreate has to have added.
        val observer = GlobalContext.get().get<AppDefaultLifecycleObserver>()
        // Removing the observer drops the count by one only if onCreate added it.
        val lifecycle = ProcessLifecycleOwner.get().lifecycle as LifecycleRegistry
        val count = lifecycle.observerCount
        lifecycle.removeObserver(observer)
        assertEquals(count - 1, lifecycle.observerCount)
    }

    companion object {
        // The host has no AndroidKeyStore; the secure preferences' master key is kept in memory.
        @BeforeClass @JvmStatic
        fun installKeyStore() {
            // Adds the provider only once per JVM, since more than one test class calls this.
            if (Security.getProvider("AndroidKeyStore") == null) {
                Security.addProvider(object : Provider("AndroidKeyStore", 1.0, "in-memory AndroidKeyStore") {
                    init {
                        // The provider names classes that the JCA creates by reflection, so both
                        // need public no-argument constructors.
                        put("KeyStore.AndroidKeyStore", MemoryKeyStore::class.java.name)
                        put("KeyGenerator.AES", MemoryKeyGenerator::class.java.name)
                    }
                })
            }
        }
    }
}

/**
 * Shared by MemoryKeyStore and MemoryKeyGenerator, and synchronized; it lives for the whole
 * process, so keys outlast a single test.
 */
private val keys = Collections.synchronizedMap(mutableMapOf<String, Key>())

class MemoryKeyStore : KeyStoreSpi() {
    // The password is ignored, and whatever key is stored under the alias is returned.
    override fun engineGetKey(alias: String, password: CharArray?): Key? = keys[alias]
    override fun engineGetCertificateChain(alias: String): Array<Certificate>? = null
    override fun engineGetCertificate(alias: String): Certificate? = null
    override fun engineGetCreationDate(alias: String): Date? = null
    override fun engineSetKeyEntry(alias: String, key: Key, password: CharArray?, chain: Array<out Certificate>?) { keys[alias] = key }
    override fun engineSetKeyEntry(alias: String, key: ByteArray, chain: Array<out Certificate>?) = throw UnsupportedOperationException()
    override fun engineSetCertificateEntry(alias: String, cert: Certificate) = throw UnsupportedOperationException()
    override fun engineDeleteEntry(alias: String) { keys.remove(alias) }
    // Enumerates a copy of the aliases, so later changes to the map do not disturb the
    // enumeration.
    override fun engineAliases() = Collections.enumeration(keys.keys.toList())
    override fun engineContainsAlias(alias: String) = keys.containsKey(alias)
    override fun engineSize() = keys.size
    override fun engineIsKeyEntry(alias: String) = keys.containsKey(alias)
    override fun engineIsCertificateEntry(alias: String) = false
    override fun engineGetCertificateAlias(cert: Certificate): String? = null
    // Nothing is written or read, so keys exist only in the map.
    override fun engineStore(stream: OutputStream?, password: CharArray?) = Unit
    override fun engineLoad(stream: InputStream?, password: CharArray?) = Unit
}

class MemoryKeyGenerator : KeyGeneratorSpi() {
    private var spec: KeyGenParameterSpec? = null
    override fun engineInit(random: SecureRandom?) = Unit
    /**
     * Only a KeyGenParameterSpec is accepted; any other spec fails the cast.
     */
    override fun engineInit(params: AlgorithmParameterSpec?, random: SecureRandom?) { spec = params as KeyGenParameterSpec }
    override fun engineInit(keysize: Int, random: SecureRandom?) = Unit
    /**
     * Needs the spec from the init above, since the key size and alias come from it. The host's
     * SunJCE AES generator makes the key, which is stored under the alias so that MemoryKeyStore
     * returns it from then on.
     */
    override fun engineGenerateKey(): SecretKey {
        val generator = KeyGenerator.getInstance("AES", "SunJCE")
        generator.init(spec!!.keySize)
        return generator.generateKey().also { keys[spec!!.keystoreAlias] = it }
    }
}
