/*
 * Opens SharedPreferences whose keys and values are encrypted with a master key held in the
 * Android keystore. getSecuredSharedPreferences first tries to open the file normally. If that
 * throws, it deletes the file and the keystore entry under the default master key alias, then
 * opens the file again. An exception from the second attempt reaches the caller.
 */
package com.dradenor.android.preferences

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey
import java.security.KeyStore

private const val KEYSTORE_PROVIDER = "AndroidKeyStore"

private const val TAG = "SecuredSharedPrefsUtil"

private fun createEncryptedSharedPref(
        fileName: String,
        context: Context
): SharedPreferences {
    // The master key is always stored under the library's default alias, whatever the file name
    // is.
    val masterKey = MasterKey.Builder(context, MasterKey.DEFAULT_MASTER_KEY_ALIAS)
            .setKeyScheme(MasterKey.KeyScheme.AES256_GCM)
            .build()

    // Key names are encrypted deterministically with AES256-SIV, so the same key name always maps
    // to the same stored entry, while values use AES256-GCM.
    return EncryptedSharedPreferences.create(
            context,
            fileName,
            masterKey,
            EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
            EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
    )
}

@SuppressLint("ApplySharedPref")
private fun deleteExistingPref(fileName: String, context: Context) {
    // deleteSharedPreferences exists only from API 24.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        context.deleteSharedPreferences(fileName)
    } else {
        // Older APIs cannot delete the file, so its contents are cleared synchronously.
        context.getSharedPreferences(fileName, Context.MODE_PRIVATE).edit().clear().commit()
    }
}

/**
 * Deletes the file and then the keystore entry in a single try, so if deleting the file throws,
 * the key is left in place.
 */
private fun deleteMasterKeyEntry(fileName: String, context: Context) {
    try {
        deleteExistingPref(fileName, context)
        // The Android keystore must be loaded, here with no parameters, before entries can be
        // removed.
        val keyStore = KeyStore.getInstance(KEYSTORE_PROVIDER).apply { load(null) }
        keyStore.deleteEntry(MasterKey.DEFAULT_MASTER_KEY_ALIAS)
    } catch (e: Exception) {
        // Failures are ignored; the preferences are recreated afterwards.
    }
}

fun getSecuredSharedPreferences(context: Context, fileName: String): SharedPreferences {
    return try {
        createEncryptedSharedPref(fileName, context)
    } catch (e: Exception) {
        // Delete both the file and the related encryption key, then recreate.
        deleteMasterKeyEntry(fileName, context)
        // Clears the file a second time, in case the delete inside deleteMasterKeyEntry failed
        // silently.
        deleteExistingPref(fileName, context)
        createEncryptedSharedPref(fileName, context)
    }
}
