/*
 * Checks whether an existing contact URL and an enhanced one carry the same type and value.
 */
package com.dradenor.android.utilities.contact

import com.dradenor.models.Url

fun checkExistUrlNotNull(url: Url?): Boolean {
    return url?.type != null || url?.value != null
}

fun checkEnhancedUrlNotNull(url: Url?): Boolean {
    return url?.type != null || url?.value != null
}

fun checkIfContactUrlsUnique(existUrl: Url, enhancedUrl: Url): Boolean {
    // This returns false when both URLs have neither type nor value set. Otherwise it returns true
    // only when type and value are both equal; two null values count as equal.
    return if (checkExistUrlNotNull(existUrl) || checkEnhancedUrlNotNull(enhancedUrl)) {
        existUrl.type.equals(enhancedUrl.type) && existUrl.value.equals(enhancedUrl.value)
    } else false
}
