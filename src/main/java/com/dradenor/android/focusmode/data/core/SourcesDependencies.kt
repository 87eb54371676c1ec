package com.dradenor.android.focusmode.data.core

import android.app.Application

object SourcesDependencies {
    @JvmStatic
    fun with(application: Application) = apply {
        AppContext = application
    }
}
