package com.dradenor.android.customui.forms.events

import android.text.Editable
import android.text.TextWatcher

/**
 * A TextWatcher that hands the field's new text (empty for none) to the callback after each
 * change.
 */
class AfterTextChangeWatcher(private val callback: (String) -> Unit) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) = callback(s?.toString() ?: "")
}
