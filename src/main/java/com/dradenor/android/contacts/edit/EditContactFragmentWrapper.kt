/*
 * Subclasses the edit-contact fragment so that each photo event it handles on the main thread is
 * stored in a field first and then passed to the parent handler. The two getters return the latest
 * event of each kind, or null if none has arrived. newInstance builds the fragment with its
 * arguments bundle.
 */
package com.dradenor.android.contacts.edit

import android.os.Bundle

import com.dradenor.android.api.contacts.photo.AddPhotoResult
import com.dradenor.android.device.photo.EncodedImageResult

/**
 * Edit-contact fragment that remembers the last photo events it receives.
 */
class EditContactFragmentWrapper : EditContactFragment() {

    private var addPhotoResult: AddPhotoResult? = null
    private var encodedImageResult: EncodedImageResult? = null

    /**
     * The event is stored before the parent call, so the getter already returns it while the
     * parent handles it. A null event overwrites any earlier one.
     */
    override fun onEventMainThread(addPhotoResult: AddPhotoResult?) {
        this.addPhotoResult = addPhotoResult
        super.onEventMainThread(addPhotoResult)
    }

    override fun onEventMainThread(encodedImageResult: EncodedImageResult?) {
        this.encodedImageResult = encodedImageResult
        super.onEventMainThread(encodedImageResult)
    }

    fun interceptedEncodedImageEvent() : EncodedImageResult? {
        return encodedImageResult
    }

    fun interceptedAddPhotoEvent() : AddPhotoResult? {
        return addPhotoResult
    }


    companion object {

        @JvmStatic
        fun newInstance(contactId: String?, clonedContactId: String?,
                        singleTab: Boolean): EditContactFragmentWrapper {
            val fragment = EditContactFragmentWrapper()

            // The keys are the inherited EXTRA_ constants. Null ids are put into the bundle as
            // null strings.
            val b = Bundle()
            b.putString(EXTRA_CONTACT_ID, contactId)
            b.putString(EXTRA_CLONED_CONTACT_ID, clonedContactId)
            b.putBoolean(EXTRA_SINGLE_TAB, singleTab)

            fragment.arguments = b
            return fragment
        }
    }
}
