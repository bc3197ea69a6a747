package app.security.pinning

import java.security.cert.X509Certificate
import javax.security.auth.x500.X500Principal

/**
 * Several CAs can share one subject name, so each name maps to a set of candidates.
 */
internal class TrustedIssuerIndex(
        vararg caCerts: X509Certificate
) : IssuerLookup {

    // Store the trusted CAs in an index so we can efficiently find the issuer.
    private val issuersByPrincipal = mutableMapOf<X500Principal, MutableSet<X509Certificate>>()

    init {
        for (caCert in caCerts) issuersByPrincipal
                .getOrPut(caCert.subjectX500Principal) { mutableSetOf() }
                .add(caCert)
    }

    override fun findIssuer(cert: X509Certificate): X509Certificate? {
        // Null when no CA has this issuer name; orEmpty then skips the loop and null is returned.
        val trustedIssuers = issuersByPrincipal[cert.issuerX500Principal]

        // Only match the issuer on the trusted CA if it has also signed the certificate.
        for (trustedIssuer in trustedIssuers.orEmpty()) {
            // Any verification failure, such as a wrong key or bad signature, just rules out this
            // candidate.
            val verified = try {
                cert.verify(trustedIssuer.publicKey)
                true
            } catch (e: Exception) {
                false
            }
            if (verified)
                return trustedIssuer
        }

        return null
    }

    /**
     * Two indexes are equal when they hold the same certificates under the same names.
     */
    override fun equals(other: Any?) = other === this || (other is TrustedIssuerIndex
            && other.issuersByPrincipal == this.issuersByPrincipal)

    override fun hashCode() = issuersByPrincipal.hashCode()
}
