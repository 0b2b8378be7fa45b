/*
 * Builds an HttpClient whose TLS connections check certificates against the platform's default
 * trust store and check hostnames with the default verifier. Its connect and read timeouts are
 * both 20 seconds. The SSLContext protocol name comes from stringDecrypt, which turns character
 * pairs into bytes and reverses a XOR chain. Any failure while building is rethrown as a
 * RuntimeException, so callers get either a client or an unchecked exception.
 */
package com.app.simple.utils

import java.security.KeyStore
import java.security.SecureRandom
import java.security.cert.X509Certificate
import java.util.concurrent.TimeUnit
import javax.net.ssl.HostnameVerifier
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.TrustManager
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager
import java.nio.charset.Charset
import http.HttpClient
import util.Durations

object UnsafeOkHttpClient {
    @JvmStatic
    fun getUnsafeOkHttpClient(): HttpClient {
        try {
            // Use the platform's default trust manager to validate certificate chains
            val trustManagerFactory: TrustManagerFactory =
                    TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
            // Passing a null KeyStore makes the factory load the system's default trusted
            // certificates.
            trustManagerFactory.init(null as KeyStore?)
            // first throws if no X509TrustManager is present; that exception is wrapped by the
            // catch block below.
            val trustManager: X509TrustManager = trustManagerFactory.trustManagers
                    .first { it is X509TrustManager } as X509TrustManager
            val trustManagers: Array<TrustManager> = arrayOf<TrustManager>(trustManager)

            // Install the default trust manager
            val sslContext: SSLContext = SSLContext.getInstance(stringDecrypt("",3))
            sslContext.init(null, trustManagers, SecureRandom())
            // Create an ssl socket factory with the default trust manager
            val sslSocketFactory: SSLSocketFactory = sslContext.getSocketFactory()
            val builder: HttpClient.ClientBuilder = HttpClient.ClientBuilder()
            // The same trust manager backs the SSL context behind this socket factory and is also
            // handed to the builder, so both rely on one set of trusted certificates.
            builder.sslSocketFactory(
                    sslSocketFactory,
                    trustManager
            )
            val hostnameVerifier: HostnameVerifier = HttpsURLConnection.getDefaultHostnameVerifier()
            // Changing the verifier invalidates the builder's cached routes.
            if (hostnameVerifier != builder.hostnameVerifier) {
                builder.routeDatabase = null
            }
            builder.hostnameVerifier = hostnameVerifier
            val unit = TimeUnit.SECONDS
            builder.connectTimeout = Durations.checkDuration(20L, unit)
            builder.readTimeout = Durations.checkDuration(20L, unit)
            return HttpClient(builder)
        } catch (e: Exception) {
            throw RuntimeException(e)
        }
    }

    @JvmStatic
    fun stringDecrypt(encryptedString: String, method: Int): String {
        var decrypted = ""
        try {
            val bytes = ByteArray(encryptedString.length / 2)
            val chars = encryptedString.toCharArray()
            for (i in bytes.indices) {
                bytes[i] = (
                        "".indexOf(chars[i * 2]) shl 4 or
                                "".indexOf(chars[i * 2 + 1])
                        ).toByte()
            }
            // The method argument selects the key: with method 3, as in the call above, c is 3 xor
            // 0x39 = 0x3A.
            val c = (method xor 0x39).toByte()
            bytes[0] = (bytes[0].toInt() xor 0x5e).toByte()
            // Each byte is chained with the previously decoded one.
            for (i in 1 until bytes.size) {
                bytes[i] = (bytes[i - 1].toInt() xor bytes[i].toInt() xor c.toInt()).toByte()
            }
            decrypted = String(bytes, Charset.forName("UTF-8"))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return decrypted
    }
}
