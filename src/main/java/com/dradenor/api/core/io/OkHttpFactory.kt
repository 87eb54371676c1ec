/*
 * Builds OkHttp clients that share one base setup: TLS through a trust manager that hands every
 * check to the platform default store, and a single timeout applied to connect, read and write.
 * Default and alternative clients add an interceptor that stamps source, version, user agent and
 * API headers on each request, plus a basic-auth signature when a valid user is given, followed by
 * a logging interceptor. External clients get only the logger. Each public method has an APIConfig
 * and an OkHttpConfig overload that read the same four settings, and every call builds a fresh
 * client.
 */
package com.dradenor.api.core.io

import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.instrumentation.okhttp3.OkHttp3Instrumentation
import com.dradenor.DradeNor
import com.dradenor.api.core.APIConfig
import com.dradenor.logging.Log
import com.dradenor.models.User
import com.dradenor.net.BasicAuthData

import java.security.KeyStore
import java.security.SecureRandom
import java.security.cert.X509Certificate
import java.util.concurrent.TimeUnit

import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

@Instrumented
object OkHttpFactory {

    private const val NEW_NA_HEADER = "X-DradeNor-New-NA-API"
    private const val NEW_NA_HEADER_VALUE = "true"
    private const val X_AUTH = "X-DradeNor-AUTH"
    private const val X_TS = "X-DradeNor-TS"
    private const val X_UID = "X-DradeNor-UID"
    private const val X_SOURCE = "X-DradeNor-SOURCE"
    private const val X_APP_VERSION = "X-DradeNor-APP-VERSION"
    private const val AUTHORIZATION = "Authorization"
    private const val USER_AGENT = "User-Agent"

    private const val LOG_TAG_REQUESTS = "OkHttp"

    /**
     * Read once, when the object is first used; falls back to USER_AGENT_DEFAULT when the
     * http.agent property is unset.
     */
    private val userAgent: String = System.getProperty(USER_AGENT_PROP) ?: USER_AGENT_DEFAULT

    /**
     * Finishes a builder, such as one from builder() that a caller has extended.
     */
    fun build(builder: OkHttpClient.Builder): OkHttpClient = builder.build()

    fun builder(config: APIConfig) = builder(config.timeout(), config.timeoutUnit())

    /**
     * Builds the same kind of client as default, from the same settings.
     */
    fun alternative(config: APIConfig) = buildDefaultClient(config.loggedUser(), config.logs(), config.timeout(), config.timeoutUnit())

    fun default(config: APIConfig) = buildDefaultClient(config.loggedUser(), config.logs(), config.timeout(), config.timeoutUnit())

    fun external(config: APIConfig) = basic(config.logs(), config.timeout(), config.timeoutUnit())

    fun builder(config: OkHttpConfig) = builder(config.timeout, config.timeoutUnit)

    fun alternative(config: OkHttpConfig) = buildDefaultClient(config.loggedUser, config.logs, config.timeout, config.timeoutUnit)

    fun default(config: OkHttpConfig) = buildDefaultClient(config.loggedUser, config.logs, config.timeout, config.timeoutUnit)

    fun external(config: OkHttpConfig) = basic(config.logs, config.timeout, config.timeoutUnit)

    /**
     * Each call creates its own trust manager and SSL context. One timeout value covers all three
     * phases, so 30 SECONDS gives 30 s each for connect, read and write.
     */
    private fun builder(timeout: Long, unit: TimeUnit): OkHttpClient.Builder {
        val trustManager = TrustManager()
        return OkHttpClient.Builder()
                .sslSocketFactory(buildSslSocketFactory(trustManager), trustManager)
                .connectTimeout(timeout, unit)
                .readTimeout(timeout, unit)
                .writeTimeout(timeout, unit)
    }

    private fun buildSslSocketFactory(trustManager: X509TrustManager): SSLSocketFactory {
        val sslContext = SSLContext.getInstance(PROTOCOL_SSL)
        // No key managers are passed, so no client certificate is offered; trust decisions go to
        // the given manager.
        sslContext.init(null, arrayOf<X509TrustManager>(trustManager), SecureRandom())
        return sslContext.socketFactory
    }

    private fun buildDefaultClient(loggedUser: User?, logs: Boolean, timeout: Long, unit: TimeUnit): OkHttpClient {
        // The authenticator is added before the logger, so the logged request already carries the
        // added headers, which is why Authorization is redacted there.
        return builder(timeout, unit)
                .addInterceptor(authenticator(loggedUser))
                .addInterceptor(logger(logs))
                .build()
    }

    private fun basic(logs: Boolean, timeout: Long, unit: TimeUnit): OkHttpClient {
        return builder(timeout, unit)
                .addInterceptor(logger(logs))
                .build()
    }

    private fun authenticator(loggedUser: User?): Interceptor {
        return Interceptor { interceptorChain ->

            val request = interceptorChain.request()

            // The user is captured when the client is built, not per request; a null or invalid
            // user yields the same headers minus Authorization.
            val newRequest = if (loggedUser != null && loggedUser.isValid) {
                val authData = BasicAuthData(loggedUser)

                // addHeader appends, so a header already on the request keeps its value and gains
                // a second one.
                val newRequestBuilder = request.newBuilder()
                        .addHeader("Accept", "*/*")
                        .addHeader(X_SOURCE, DradeNor.SOURCE)
                        .addHeader(X_APP_VERSION, DradeNor.APP_VERSION)
                        .addHeader(USER_AGENT, userAgent)
                        .addHeader(AUTHORIZATION, authData.getSignature())
                        .addHeader(NEW_NA_HEADER, NEW_NA_HEADER_VALUE)
                // Both branches finish the builder through OkHttp3Instrumentation.build rather
                // than calling build on the builder directly.
                OkHttp3Instrumentation.build(newRequestBuilder)
            } else {
                val newRequestBuilder = request.newBuilder()
                        .addHeader("Accept", "*/*")
                        .addHeader(X_SOURCE, DradeNor.SOURCE)
                        .addHeader(X_APP_VERSION, DradeNor.APP_VERSION)
                        .addHeader(USER_AGENT, userAgent)
                        .addHeader(NEW_NA_HEADER, NEW_NA_HEADER_VALUE)
                OkHttp3Instrumentation.build(newRequestBuilder)
            }

            interceptorChain.proceed(newRequest)
        }
    }

    private fun logger(logs: Boolean): Interceptor {
        val loggingInterceptor = HttpLoggingInterceptor { message -> Log.i(LOG_TAG_REQUESTS, message) }
        // Keeps the auth signature out of the request logs.
        loggingInterceptor.redactHeader(AUTHORIZATION)

        // The interceptor is installed either way; at NONE it passes traffic through without
        // logging anything.
        return if (logs) {
            loggingInterceptor.apply { level = HttpLoggingInterceptor.Level.BODY }
        } else {
            loggingInterceptor.apply { level = HttpLoggingInterceptor.Level.NONE }
        }
    }

    /**
     * Checks certificates against the platform's default trust store.
     */
    private class TrustManager : X509TrustManager {

        /**
         * init with a null KeyStore loads the platform's default trust store; first() throws if
         * the factory yields no X509TrustManager.
         */
        private val defaultTrustManager: X509TrustManager = TrustManagerFactory
                .getInstance(TrustManagerFactory.getDefaultAlgorithm())
                .apply { init(null as KeyStore?) }
                .trustManagers
                .filterIsInstance<X509TrustManager>()
                .first()

        override fun checkClientTrusted(x509Certificates: Array<X509Certificate>, s: String) {
            defaultTrustManager.checkClientTrusted(x509Certificates, s)
        }

        override fun checkServerTrusted(x509Certificates: Array<X509Certificate>, s: String) {
            defaultTrustManager.checkServerTrusted(x509Certificates, s)
        }

        override fun getAcceptedIssuers(): Array<X509Certificate> = defaultTrustManager.acceptedIssuers
    }

    private const val USER_AGENT_PROP = "http.agent"
    private const val USER_AGENT_DEFAULT = "Java/1.8"
    private const val PROTOCOL_SSL = "SSL"
}
