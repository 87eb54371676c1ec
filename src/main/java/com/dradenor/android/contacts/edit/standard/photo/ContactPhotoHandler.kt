/*
 * Holds the contact's photo URL, shows it in the edit screen's image view, and sends an add-photo
 * command on save. The URL comes from a contact-table loader, from a Contact passed to update, or
 * from saved state, and every route ends in populate. populate decodes content and file URIs
 * locally, loads other URIs through Picasso, and shows a placeholder when the URL is null or
 * empty. For local images it also issues an EncodedImageCommand. save sends contactPhotoString,
 * which is set from outside, together with the contact.
 */
package com.dradenor.android.contacts.edit.standard.photo

import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.os.Bundle
import android.widget.ImageView

import androidx.loader.app.LoaderManager
import androidx.loader.content.CursorLoader
import androidx.loader.content.Loader

import com.dradenor.R
import com.dradenor.android.api.contacts.photo.AddPhotoCommand
import com.dradenor.android.contacts.edit.BaseHandler
import com.dradenor.android.contacts.edit.EditContactFragment
import com.dradenor.android.contacts.edit.LoaderConsumedListener
import com.dradenor.android.database.contacts.ContactTable
import com.dradenor.android.device.photo.EncodedImageCommand
import com.dradenor.android.device.photo.PhotoHelper
import com.dradenor.databinding.FragmentEditContactBinding
import com.dradenor.models.Contact
import com.squareup.picasso.Picasso

class ContactPhotoHandler(context: Context?,
                          val binding: FragmentEditContactBinding,
                          contactId: String?,
                          clonedContactId: String?,
                          listener: LoaderConsumedListener?) : BaseHandler(context, contactId, clonedContactId, listener), LoaderManager.LoaderCallbacks<Cursor> {

    var photoUrl: String? = null
        private set

    /**
     * Payload sent by save. This class never assigns it, so it stays null unless a caller sets it.
     */
    var contactPhotoString: String? = null

    private var contact: Contact? = null
    private var previousUrl: String? = null

    private val contactPhoto: ImageView
        get() = binding.editContactPrimaryInfo.editContactImgPhoto

    override fun extractValues(contact: Contact) {
        contact.setPhotoUrl(this.photoUrl)
    }

    override fun populate() {
        // Both null and "" take the placeholder branch.
        if (photoUrl != null && photoUrl != "") {

            // One integer resource gives both the width and the height, so the photo is drawn
            // square.
            val photoSize = mContext.getResources().getInteger(R.integer.photo_size)

            val uri = Uri.parse(photoUrl)
            val scheme = uri.scheme

            // Only these two schemes are decoded here; http and any other scheme go to Picasso.
            if ("content" == scheme || "file" == scheme) {
                // local image: decode it here and request its encoded form
                val source = PhotoHelper.handleImageSamplingAndRotation(mContext, uri, photoSize, photoSize)

                contactPhoto.setImageBitmap(source)

                performUtil(EncodedImageCommand(uri))

                // Returning here keeps Picasso from also loading the local URI into the same view.
                return
            }

            // resize followed by centerCrop scales the image to cover the square and trims
            // whatever overflows.
            Picasso.get()
                    .load(photoUrl)
                    .noFade()
                    .resize(photoSize, photoSize)
                    .centerCrop()
                    .into(contactPhoto)

        } else {
            contactPhoto.setImageResource(R.drawable.image_user_dark_small)
        }
    }

    override fun restoreState(savedInstanceState: Bundle?) {
        if (savedInstanceState != null && savedInstanceState.containsKey(EXTRA_CONTACT)) {
            // This goes through update, so a null Contact leaves the current URL unchanged.
            val contact = savedInstanceState.getSerializable(EXTRA_CONTACT) as Contact?
            update(contact)
        }
    }

    override fun saveState(outState: Bundle) {
        val contactToSave = Contact()
        // Only the photo URL is copied into the saved Contact.
        extractValues(contactToSave)

        outState.putSerializable(EXTRA_CONTACT, contactToSave)
    }

    override fun update(contact: Contact?) {
        if (contact != null) {
            updatePhotoUrl(contact.photoUrl)
        }
    }

    fun updatePhotoUrl(photoUrl: String?) {
        previousUrl = this.photoUrl
        this.photoUrl = photoUrl

        // populate runs on every change, including a change to null, which shows the placeholder.
        populate()
    }

    override fun onCreateLoader(id: Int, args: Bundle?): CursorLoader {
        return when (id) {
            // Reads the contact row whose id column equals mContactId.
            LOADER_ID -> CursorLoader(
                    mContext,
                    ContactTable.CONTENT_URI,
                    PROJECTION,
                    SELECTION,
                    arrayOf(mContactId),
                    null
            )
            else -> throw IllegalArgumentException("Invalid loader id.")
        }
    }

    override fun onLoadFinished(loader: Loader<Cursor>, data: Cursor?) {
        if (EditContactFragment.UI_PAUSED || data == null) {
            return
        }

        when (loader.id) {
            LOADER_ID -> {
                // Only the first row of the cursor is used.
                data.moveToFirst()
                contact = ContactTable.photoUrlFromCursor(data)
                // If the cursor gives a null contact, the URL becomes null and the placeholder is
                // shown.
                photoUrl = contact?.photoUrl
                populate()
                listener.onConsumed(LOADER_ID)
            }
        }
    }

    override fun onLoaderReset(loader: Loader<Cursor>) {}

    override fun destroyLoaders(loaderManager: LoaderManager) {
        loaderManager.destroyLoader(LOADER_ID)
    }

    fun save() {
        // && binds tighter than ||, so the command is sent when the loaded contact is valid or,
        // failing that, when an id is known. Example: a loaded but invalid contact with mContactId
        // "c1" makes a new Contact whose id is "c1".
        if (contact != null && contact!!.isValid || mContactId != null) {
            val photoContact = contact?.takeIf { it.isValid } ?: Contact().setId(mContactId)

            performAPI(AddPhotoCommand(photoContact, contactPhotoString))
        }
    }

    companion object {

        private val TAG = ContactPhotoHandler::class.java.simpleName

        private const val SELECTION = "id=?"

        private val PROJECTION = arrayOf("_id", "id", "photo_url")

        private const val EXTRA_BASE = "photo."
        private const val EXTRA_CONTACT = EXTRA_BASE + "contact"

        /**
         * The only id accepted by onCreateLoader and handled in onLoadFinished.
         */
        const val LOADER_ID = 1462
    }
}
