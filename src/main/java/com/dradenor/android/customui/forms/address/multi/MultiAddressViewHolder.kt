/*
 * Binds one AddressForm row and passes its events on to a MultiFormListener, tagged with the row's
 * layout position. The holder registers itself on the form for content and remove events. Content
 * changes go to an AddressWatcher, while empty, non-empty and remove events are passed on only
 * while listening. Updates made from code run through silently, which mutes events during the
 * update and unpauses afterwards.
 */
package com.dradenor.android.customui.forms.address.multi

import android.util.Log
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.dradenor.DradeNor
import com.dradenor.R
import com.dradenor.android.customui.forms.address.AddressForm
import com.dradenor.android.customui.forms.address.CountrySpinnerModel
import com.dradenor.android.customui.forms.events.ContentChangedListener
import com.dradenor.android.customui.forms.events.MultiFormListener
import com.dradenor.android.customui.forms.events.RemoveClickListener
import com.dradenor.models.Address
import com.dradenor.models.internal.DefaultTypes

class MultiAddressViewHolder(
    itemView: View
) : RecyclerView.ViewHolder(itemView), AddressChangedListener,
    ContentChangedListener,
    RemoveClickListener {

    companion object {
        private val TAG = MultiAddressViewHolder::class.java.simpleName
    }

    private val form: AddressForm by lazy {
        itemView.findViewById<AddressForm>(R.id.addressView)
    }

    private val watcher: AddressWatcher by lazy {
        AddressWatcher(this)
    }

    var listener: MultiFormListener? = null

    /**
     * Starts true, so no events reach the listener until the first show, populateCountryData or
     * setDefaultTypes call has run through silently.
     */
    private var paused = true

    init {
        form.addressListener = this
        form.removeListener = this
    }

    private val listening: Boolean
        get() = listener != null && !paused

    /**
     * Unpauses after the action even if the holder was paused before it, so any silent update
     * turns listening on.
     */
    private fun silently(action: () -> Unit) {
        stopListening()
        action.invoke()
        startListening()
    }

    private fun startListening() {
        paused = false
    }

    private fun stopListening() {
        paused = true
    }

    fun extract(): Address = form.extractAddress()

    /**
     * Lets the parent form trigger this row's remove handling from code, as clearPosition does.
     */
    fun handleRemoveClick() {
        form.handleRemoveClick()
    }

    override fun onChanged(data: Address) {
        if (DradeNor.DEBUG) {
            Log.v(TAG, "onChanged $layoutPosition : $data")
        }

        watcher.onChanged(data)
    }

    override fun onEmpty() {
        if (DradeNor.DEBUG) {
            Log.v(TAG, "onEmpty $layoutPosition")
        }

        // The listening check has already confirmed that listener is set.
        if (listening) {
            listener!!.onItemCleared(layoutPosition)
        }
    }

    override fun onNonEmpty() {
        if (DradeNor.DEBUG) {
            Log.v(TAG, "onNonEmpty $layoutPosition")
        }

        if (listening) {
            listener!!.onNewEmptyNeeded(layoutPosition)
        }
    }

    override fun onRemoveClicked() {
        if (DradeNor.DEBUG) {
            Log.v(TAG, "onRemoveClicked $layoutPosition")
        }

        if (listening) {
            listener!!.onItemRemoved(layoutPosition)
        }
    }

    fun populateCountryData(data: CountrySpinnerModel?) {
        silently {
            form.populateCountryData(data)
        }
    }

    fun setDefaultTypes(defaultTypes: DefaultTypes) {
        silently {
            form.setDefaultTypes(defaultTypes)
        }
    }

    fun show(data: Address?) {
        silently {
            form.show(data)
        }
    }
}
