/*
 * Wraps a possibly null email message, a listing id and a divider flag as a list item. Equality
 * and hashing follow the email alone, and ordering follows its send time.
 */
package com.dradenor.android.customui.view.model

import com.dradenor.android.customui.view.AdapterHelper
import com.dradenor.android.customui.view.ICustomViewItem
import com.dradenor.models.EmailMessage

class EmailMessageItem(
        val email: EmailMessage?,
        val listingId: Int,
        val showDivider: Boolean = true) : ICustomViewItem() {
    override fun getItemViewType(): Int = AdapterHelper.VIEW_TYPE_EMAIL_MESSAGE

    override fun equals(other: Any?): Boolean {
        // Two items match only when both emails are non-null and equal; listingId and showDivider
        // play no part.
        return other is EmailMessageItem && email != null && other.email != null && email == other.email
    }

    override fun hashCode(): Int = email?.hashCode() ?: 0

    override fun toString(): String = "EmailMessageItem{" +
            "listingId=" + listingId +
            ", email=" + email +
            '}'

    override fun compareTo(other: ICustomViewItem): Int {
        if (other is EmailMessageItem) {
            val thisTime = email?.sendTime
            val otherTime = other.email?.sendTime
            // Gives 0 when this item's email or send time is null, and any item of another type
            // also compares as 0.
            return thisTime?.compareTo(otherTime) ?: 0
        }
        return 0
    }
}
