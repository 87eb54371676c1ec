/*
 * Open base item for email views whose compareTo ranks every item equal.
 */
package com.dradenor.android.emails.view

import com.dradenor.android.customui.view.ICustomViewItem

open class IEmailMessageViewItem : ICustomViewItem() {

    override fun compareTo(other: ICustomViewItem): Int = 0

}
