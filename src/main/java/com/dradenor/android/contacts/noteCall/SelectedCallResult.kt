/*
 * Carries one call result choice through a Parcel: its id, result, text and selection flag. The
 * fields are read back in the order that writeToParcel writes them.
 */
package com.dradenor.android.contacts.noteCall

import android.os.Parcel
import android.os.Parcelable

class SelectedCallResult (
        callId: String,
        val callResult: String,
        var callText: String,
        var isSelected: Boolean = false
) : Parcelable {
    /**
     * The constructor's callId is kept only as resultId, which is also the first field written to
     * the Parcel.
     */
    val resultId: String = callId

    /**
     * A null id reads back as "-1" and null texts as empty strings; any non-zero byte means
     * selected.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString() ?: "-1",
            parcel.readString() ?: "",
            parcel.readString() ?: "",
            parcel.readByte() != 0.toByte()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(resultId)
        parcel.writeString(callResult)
        parcel.writeString(callText)
        parcel.writeByte(if (isSelected) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SelectedCallResult> {
        override fun createFromParcel(parcel: Parcel): SelectedCallResult {
            return SelectedCallResult(parcel)
        }

        override fun newArray(size: Int): Array<SelectedCallResult?> {
            return arrayOfNulls(size)
        }
    }
}
