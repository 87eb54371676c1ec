/*
 * Prepares a WebView for use: it turns on JavaScript, file access and automatic image loading,
 * allows content debugging only in debuggable builds, and picks the cache mode from network
 * availability.
 */
package com.dradenor.android.utilities

import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.ApplicationInfo
import android.view.View
import android.webkit.WebSettings
import android.webkit.WebView

object WebViewHelper {
    private fun network(context: Context) = Utils.isNetworkAvailable(context)

    private const val CACHE_MAX_SIZE_BYTES = 1024 * 1024 * 5

    @SuppressLint("SetJavaScriptEnabled")
    fun applySettings(context: Context, view: WebView?) {
        // A null view is skipped without touching any settings.
        if (view == null) {
            return
        }
        WebView.setWebContentsDebuggingEnabled(
            (context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
        )

        view.settings.run {
            allowFileAccess = true
            // Offline, pages load from the cache even when stale, and fall back to the network
            // only when nothing is cached.
            cacheMode = if (network(context)) WebSettings.LOAD_DEFAULT else WebSettings.LOAD_CACHE_ELSE_NETWORK
            loadsImagesAutomatically = true
            javaScriptEnabled = true
        }

        view.scrollBarStyle = View.SCROLLBARS_INSIDE_OVERLAY
    }

}
