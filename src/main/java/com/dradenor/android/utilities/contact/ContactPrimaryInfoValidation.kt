package com.dradenor.android.utilities.contact

/**
 * Check If exist Contact Info
 */
fun checkIfContactInfoExist(existInfo: String, enhancedInfo: String): Boolean {
    // Empty existing info always counts as new. Otherwise the result is true only when the two
    // values differ.
    return existInfo == "" || existInfo != enhancedInfo
}
