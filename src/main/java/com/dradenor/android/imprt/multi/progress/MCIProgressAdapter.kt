/*
 * Adapter for the import progress list. It creates MCIProgressBinder holders for rows of the
 * device-contact view type and hands every other view type to ICustomAdapter, which also keeps the
 * items passed in or swapped in later.
 */
package com.dradenor.android.imprt.multi.progress

import android.content.Context
import android.view.ViewGroup

import com.dradenor.android.customui.view.AdapterHelper
import com.dradenor.android.customui.view.ICustomAdapter
import com.dradenor.android.customui.view.ICustomViewItem
import com.dradenor.android.customui.view.ICustomViewItemHolder
import com.dradenor.android.imprt.multi.progress.bind.MCIProgressBinder

class MCIProgressAdapter(context: Context, items: List<ICustomViewItem>? = null) :
    ICustomAdapter(context, items) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int):
            ICustomViewItemHolder<ICustomViewItem> {
        return when (viewType) {
            // view type of the MCIProgressBinder rows
            AdapterHelper.VIEW_TYPE_DEVICE_CONTACT ->
                MCIProgressBinder.inflate(inflater, parent) as ICustomViewItemHolder<ICustomViewItem>
            else ->
                super.onCreateViewHolder(parent, viewType)
        }
    }

}
