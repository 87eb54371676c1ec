/*
 * Holds the application context that SourcesDependencies.with sets before opening preferences.
 */
@file:JvmName("SourcesDependenciesKt")

package com.dradenor.android.focusmode.data.core

import android.content.Context

lateinit var AppContext: Context
    internal set
