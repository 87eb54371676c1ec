package com.dradenor.api.core

import com.dradenor.DradeNor
import com.dradenor.models.User
import java.util.concurrent.TimeUnit

/**
 * The API layer's defaults, and the config of the signed-in user that the models' calls
 * (net.request.Request) and OkHttpConfig's defaults use: sign-in sets LOGGED_USER.
 */
object DefaultConfig : APIConfig() {

    const val TIMEOUT: Long = 60

    @JvmField
    val TIMEOUT_UNIT: TimeUnit = TimeUnit.SECONDS

    const val LOGS: Boolean = false

    @JvmField
    @Volatile
    var LOGGED_USER: User? = null

    @JvmStatic
    fun get(): APIConfig = this

    override fun loggedUser(): User? = LOGGED_USER

    override fun serverId(): Int = DradeNor.SERVER

    override fun timeout(): Long = TIMEOUT

    override fun timeoutUnit(): TimeUnit = TIMEOUT_UNIT

    override fun logs(): Boolean = LOGS
}
