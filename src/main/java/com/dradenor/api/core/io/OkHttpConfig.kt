/*
 * Holds the logged-in user, the logging switch and the timeout used to build HTTP clients. Each
 * field defaults to a DefaultConfig constant, while create copies the current values from an
 * APIConfig, which is DefaultConfig.get() unless one is passed.
 */
package com.dradenor.api.core.io

import com.dradenor.api.core.APIConfig
import com.dradenor.api.core.DefaultConfig
import com.dradenor.models.User

import java.util.concurrent.TimeUnit

data class OkHttpConfig(
        val loggedUser: User? = DefaultConfig.LOGGED_USER,
        val logs: Boolean = DefaultConfig.LOGS,
        val timeout: Long = DefaultConfig.TIMEOUT,
        val timeoutUnit: TimeUnit = DefaultConfig.TIMEOUT_UNIT
) {

    companion object Factory {

        fun create(config: APIConfig = DefaultConfig.get()): OkHttpConfig {
            return OkHttpConfig(
                    loggedUser = config.loggedUser(),
                    logs = config.logs(),
                    timeout = config.timeout(),
                    timeoutUnit = config.timeoutUnit()
            )
        }
    }
}
