/*
 * Caches one default, one alternative and one external client. Each is built through OkHttpFactory
 * on its first request, and the same instance is returned afterwards until resetClients clears all
 * three. MAP, ALL and details snapshot the current slots, with null for any client not yet built.
 */
package com.dradenor.api.core.io

import com.dradenor.api.core.APIConfig
import com.dradenor.logging.Log

import okhttp3.OkHttpClient

object OkHttpProvider {

    private const val DEFAULT_NAME = "DEFAULT"
    private const val ALTERNATIVE_NAME = "ALTERNATIVE"
    private const val EXTERNAL_NAME = "EXTERNAL"

    private val TAG = OkHttpProvider::class.java.simpleName

    @Volatile
    private var DEFAULT: OkHttpClient? = null
    @Volatile
    private var ALTERNATIVE: OkHttpClient? = null
    @Volatile
    private var EXTERNAL: OkHttpClient? = null

    /**
     * Rebuilt on every read, so it reflects the slots at that moment.
     */
    val MAP: Map<String, OkHttpClient?>
        get() = mapOf(
                DEFAULT_NAME to DEFAULT,
                ALTERNATIVE_NAME to ALTERNATIVE,
                EXTERNAL_NAME to EXTERNAL
        )

    val ALL: List<OkHttpClient?>
        get() = listOf(
                DEFAULT,
                ALTERNATIVE,
                EXTERNAL
        )

    /**
     * Nulls the slots only; the next accessor call builds a new client.
     */
    fun resetClients() {
        DEFAULT = null
        ALTERNATIVE = null
        EXTERNAL = null
    }

    /**
     * Once a client is cached, the config argument is ignored; call resetClients first to apply
     * new settings.
     */
    fun default(config: APIConfig): OkHttpClient = DEFAULT ?: OkHttpFactory.default(config).also { DEFAULT = it }

    fun alternative(config: APIConfig): OkHttpClient = ALTERNATIVE ?: OkHttpFactory.alternative(config).also { ALTERNATIVE = it }

    fun external(config: APIConfig): OkHttpClient = EXTERNAL ?: OkHttpFactory.external(config).also { EXTERNAL = it }

    fun default(config: OkHttpConfig): OkHttpClient = DEFAULT ?: OkHttpFactory.default(config).also { DEFAULT = it }

    fun alternative(config: OkHttpConfig): OkHttpClient = ALTERNATIVE ?: OkHttpFactory.alternative(config).also { ALTERNATIVE = it }

    /**
     * With no argument, settings come from DefaultConfig.get() via OkHttpConfig.create.
     */
    fun external(config: OkHttpConfig = OkHttpConfig.create()): OkHttpClient = EXTERNAL ?: OkHttpFactory.external(config).also { EXTERNAL = it }

    fun printDetails() = Log.e(TAG, details())

    fun details(): String = "$DEFAULT_NAME: $DEFAULT\n$ALTERNATIVE_NAME: $ALTERNATIVE\n$EXTERNAL_NAME: $EXTERNAL\nALL: $ALL"
}
