/*
 * Obtains the device's FCM token and records in SharedPrefs whether registering that token with
 * the server succeeded.
 */
package com.dradenor.android.notifications.firebase

import android.content.Context
import android.text.TextUtils
import com.google.android.gms.tasks.Tasks
import com.google.firebase.messaging.FirebaseMessaging
import com.dradenor.android.api.notifications.RegistrationHelper
import com.dradenor.android.preferences.SharedPrefs
import com.dradenor.android.utilities.analytics.ErrorHelper
import com.dradenor.exceptions.OnePageException
import java.util.concurrent.ExecutionException

object FcmRegistrationHelper {

    private val TAG = FcmRegistrationHelper::class.java.simpleName

    @JvmStatic
    @Throws(InterruptedException::class, ExecutionException::class)
    fun getToken(context: Context): String {
        // Tasks.await blocks the calling thread until Firebase answers, so this must not run on
        // the main thread; a failed task surfaces as ExecutionException.
        val token = Tasks.await(FirebaseMessaging.getInstance().token)
        return token!!
    }

    @JvmStatic
    fun sendTokenToServer(context: Context, token: String) {
        try {
            // An empty token short-circuits to false without calling registerDevice; an
            // OnePageException also stores false.
            SharedPrefs.setTokenSentToServer(context,
                    !TextUtils.isEmpty(token) && RegistrationHelper.registerDevice(token))
        } catch (e: OnePageException) {
            SharedPrefs.setTokenSentToServer(context, false)
            ErrorHelper.logException(e)
        }

    }
}
