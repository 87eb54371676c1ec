/*
 * Creates Retrofit service interfaces that read JSON with GsonProvider.default and return RxJava 3
 * types. The first two overloads only work out a client and base URL, either from an APIConfig or
 * from a user, a log flag and an explicit URL, and pass them to the third overload, which builds
 * the Retrofit instance.
 */
package com.dradenor.api.core

import com.dradenor.api.core.io.GsonProvider
import com.dradenor.api.core.io.OkHttpConfig
import com.dradenor.api.core.io.OkHttpProvider
import com.dradenor.models.User
import okhttp3.OkHttpClient
import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Builds the Retrofit interfaces: JSON through GsonProvider.default, RxJava 3 Observables, the
 * API URL of the config's server.
 */
object API {

    /**
     * Both the client and the base URL come from the given config.
     */
    fun <T> create(cls: Class<T>, config: APIConfig): T =
        create(cls, client = OkHttpProvider.default(config), baseUrl = config.apiUrl())

    /**
     * A client passed in is used as is; the user and log flag only shape the default client.
     */
    fun <T> create(
        cls: Class<T>,
        loggedUser: User?,
        logs: Boolean,
        baseUrl: String,
        okHttpClient: OkHttpClient = OkHttpProvider.default(OkHttpConfig(loggedUser, logs))
    ): T = create(cls, client = okHttpClient, baseUrl = baseUrl)

    /**
     * Kotlin evaluates omitted default arguments on each call, so DefaultConfig is read afresh and
     * a call made after sign-in gets the current user's config.
     */
    fun <T> create(
        cls: Class<T>,
        converter: Converter.Factory = GsonConverterFactory.create(GsonProvider.default),
        client: OkHttpClient = OkHttpProvider.default(OkHttpConfig.create()),
        baseUrl: String = DefaultConfig.get().apiUrl()
    ): T = Retrofit.Builder()
        .baseUrl(baseUrl)
        .client(client)
        .addConverterFactory(converter)
        .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
        .build()
        .create(cls)
}
