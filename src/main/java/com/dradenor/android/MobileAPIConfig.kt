/*
 * Supplies the API layer's settings: the logged-in user and server id from app state and
 * preferences, the default timeout and unit, and logging turned off. All callers share one lazily
 * created instance.
 */
package com.dradenor.android

import com.dradenor.android.preferences.SharedPrefs
import com.dradenor.api.core.APIConfig
import com.dradenor.api.core.DefaultConfig
import com.dradenor.models.User
import java.util.concurrent.TimeUnit

class MobileAPIConfig private constructor() : APIConfig() {

    companion object INSTANCE {

        @Volatile
        private var instance: MobileAPIConfig? = null

        @JvmStatic
        fun get(): MobileAPIConfig = instance ?: MobileAPIConfig().also { instance = it }
    }

    override fun loggedUser(): User = Application.getLoggedUser()

    override fun serverId() = SharedPrefs.getServerId(Application.getContext())

    override fun timeout() = DefaultConfig.TIMEOUT

    override fun timeoutUnit(): TimeUnit = DefaultConfig.TIMEOUT_UNIT

    override fun logs() = false
}
