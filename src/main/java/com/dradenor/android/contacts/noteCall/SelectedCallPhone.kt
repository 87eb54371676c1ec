/*
 * Carries one phone choice through a Parcel: its position, number, type and selection flag. The
 * Parcel constructor reads the fields in the same order that writeToParcel writes them.
 */
package com.dradenor.android.contacts.noteCall

import android.os.Parcel
import android.os.Parcelable

class SelectedCallPhone(
        val position: Int,
        val phoneValue: String,
        var phoneType: String,
        var isSelected: Boolean = false
) : Parcelable {
    /**
     * Null strings read back as empty strings, and any non-zero byte counts as selected.
     */
    constructor(parcel: Parcel) : this(
            parcel.readInt(),
            parcel.readString() ?: "",
            parcel.readString() ?: "",
            parcel.readByte() != 0.toByte()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(position)
        parcel.writeString(phoneValue)
        parcel.writeString(phoneType)
        parcel.writeByte(if (isSelected) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SelectedCallPhone> {
        override fun createFromParcel(parcel: Parcel): SelectedCallPhone {
            return SelectedCallPhone(parcel)
        }

        override fun newArray(size: Int): Array<SelectedCallPhone?> {
            return arrayOfNulls(size)
        }
    }
}
