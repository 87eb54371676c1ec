/*
 * Forwards each spinner selection to a typed callback, reading the value through getValue from the
 * stored spinner rather than from the event's position; clearing the selection is ignored.
 */
package com.dradenor.android.customui.forms.events

import android.view.View
import android.widget.AdapterView
import android.widget.Spinner

class SpinnerSelectionWatcher<T>(
    private val spinner: Spinner,
    private val callback: (T?) -> Unit,
    private val getValue: (Spinner) -> T?
) : AdapterView.OnItemSelectedListener {

    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) =
        callback(getValue(spinner))

    override fun onNothingSelected(parent: AdapterView<*>?) {}
}
