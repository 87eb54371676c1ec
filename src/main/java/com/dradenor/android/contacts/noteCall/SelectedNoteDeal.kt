/*
 * Carries a deal's id, name and selection flag through a Parcel. The fields are read back in the
 * same order that writeToParcel writes them.
 */
package com.dradenor.android.contacts.noteCall

import android.os.Parcel
import android.os.Parcelable

class SelectedNoteDeal(
        val dealId: String,
        val dealName: String,
        var isSelected: Boolean = false
        ) : Parcelable {
    /**
     * Null strings read back as empty strings, and any non-zero byte means selected.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString() ?: "",
            parcel.readString() ?: "",
            parcel.readByte() != 0.toByte()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(dealId)
        parcel.writeString(dealName)
        parcel.writeByte(if (isSelected) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SelectedNoteDeal> {
        override fun createFromParcel(parcel: Parcel): SelectedNoteDeal {
            return SelectedNoteDeal(parcel)
        }

        override fun newArray(size: Int): Array<SelectedNoteDeal?> {
            return arrayOfNulls(size)
        }
    }
}
