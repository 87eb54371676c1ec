/*
 * Routes SearchView query events to optional callbacks, splitting each text change and each submit
 * into a case where the text passes notNullOrBlank, which receives the text, and a case where it
 * does not, which receives nothing.
 */
package com.dradenor.android.imprt.multi.selection.events

import androidx.appcompat.widget.SearchView

import com.dradenor.android.extensions.StringExt.notNullOrBlank

class SearchTextWatcher(
    private val textChangeValid: ((String) -> Unit)? = null,
    private val textChangeBlank: (() -> Unit)? = null,
    private val submitValid: ((String) -> Unit)? = null,
    private val submitBlank: (() -> Unit)? = null
) : SearchView.OnQueryTextListener {

    override fun onQueryTextSubmit(query: String): Boolean {
        if (query.notNullOrBlank()) submitValid?.invoke(query) else submitBlank?.invoke()
        // Returning true reports the submit as handled even when the matching callback is null, so
        // SearchView skips its own default submit action.
        return true
    }

    override fun onQueryTextChange(newText: String): Boolean {
        if (newText.notNullOrBlank()) textChangeValid?.invoke(newText) else textChangeBlank?.invoke()
        return true
    }
}
