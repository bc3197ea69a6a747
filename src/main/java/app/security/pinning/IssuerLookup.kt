package app.security.pinning

import java.security.cert.X509Certificate

/**
 * Maps a certificate to the certificate that issued it, or null.
 */
internal interface IssuerLookup {
    /**
     * Retrieve the issuer of the certificate [cert]. Return null if the issuer is not available.
     */
    fun findIssuer(cert: X509Certificate): X509Certificate?
}
