/*
 * Shows a contact's photo and lets the user replace it from the camera or an image chooser, or
 * delete it. The contact and its photo URL are read from the content provider using the contact_id
 * extra. A file or content URI is encoded, the encoded string is sent in an AddPhotoCommand, and
 * the new URL is then shown and written to the local database. Deletion sends a DeletePhotoCommand
 * and then clears the stored URL. Each step's result comes back through an onEventMainThread
 * overload, and isDeleted tells the shared UpdateContactPhotoResult handler whether it is
 * finishing a delete or a save.
 */
package com.dradenor.android.contacts.contactphoto


import android.app.Activity
import android.content.ContentResolver
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View

import com.dradenor.R
import com.dradenor.android.BaseActivityV2
import com.dradenor.android.api.contacts.photo.AddPhotoCommand
import com.dradenor.android.api.contacts.photo.AddPhotoResult
import com.dradenor.android.api.contacts.photo.DeletePhotoCommand
import com.dradenor.android.api.contacts.photo.DeletePhotoResult
import com.dradenor.android.attachments.AttachmentHelper
import com.dradenor.android.database.commands.UpdateContactPhotoCommand
import com.dradenor.android.database.commands.UpdateContactPhotoResult
import com.dradenor.android.database.contacts.ContactTable
import com.dradenor.android.device.photo.EncodedImageCommand
import com.dradenor.android.device.photo.EncodedImageResult
import com.dradenor.android.device.photo.PhotoHelper
import com.dradenor.android.exceptions.ExceptionHelper
import com.dradenor.android.utilities.AvatarMask
import com.dradenor.android.utilities.Utils
import com.dradenor.android.utilities.View.applyBottomAndSideInsets
import com.dradenor.android.utilities.View.applySideInsets
import com.dradenor.android.utilities.View.applyTopAndSideInsets
import com.dradenor.databinding.ActivityContactPhotoBinding
import com.dradenor.exceptions.OnePageException
import com.dradenor.models.Contact
import com.squareup.picasso.Picasso

class ContactPhotoActivity : BaseActivityV2() {

    private lateinit var binding: ActivityContactPhotoBinding

    /**
     * Set only by loadContactPhoto, and delete taps do nothing while it is null.
     */
    private var contact: Contact? = null
    private var contactId: String? = null
    /**
     * Set by captureImage and read back in onActivityResult.
     */
    private var mPhotoUri: Uri? = null
    /**
     * Encoded image from the last EncodedImageResult, which save sends.
     */
    private var contactPhotoString: String? = null
    /**
     * True from a delete request until its database update or a failure is handled, and it routes
     * UpdateContactPhotoResult to the deleted branch.
     */
    private var isDeleted = false
    /**
     * The URL currently shown, compared with the server's URL after an upload.
     */
    private var photoUrl: String? = null
    private lateinit var view: View

    override fun getBaseView(): View {
        return binding.view
    }

    override fun baseLayoutId(): Int {
        return R.layout.activity_contact_photo
    }

    override fun handleState(state: Bundle) {
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        intent: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, intent)
        // Example: with mPhotoUri set and request 8871, the stored URI is used. For SELECT_IMAGE,
        // or when mPhotoUri is null, the intent's data is used, and nothing happens if that is
        // null too.
        if (requestCode == SELECT_IMAGE || requestCode == 8871) {
            if (resultCode == Activity.RESULT_OK) {
                // mPhotoUri is only used for request 8871
                var photoUri = mPhotoUri
                if (photoUri == null || requestCode != 8871) {
                    photoUri = intent?.data
                }
                if (photoUri != null) {
                    displayPhoto(photoUri.toString())
                }
            }
        }
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        binding = ActivityContactPhotoBinding.inflate(layoutInflater)
        view = binding.root
        setContentView(view)
        applyWindowInsets()
        toolbar()
        // getExtra must run before loadContactPhoto, which needs contactId.
        getExtra()
        loadContactPhoto()
        toolbar()
        takePhoto()
        uploadPhoto()
        deletePhoto()
    }

    private fun deletePhoto() {
        binding.imgDeletePhoto.setOnClickListener { callDeleteCommand() }
        binding.tvDeletePhoto.setOnClickListener { callDeleteCommand() }
    }

    private fun takePhoto() {
        binding.imgTakePhoto.setOnClickListener { captureImage() }
        binding.tvTakePhoto.setOnClickListener { captureImage() }
    }

    private fun uploadPhoto() {
        binding.imgUploadPhoto.setOnClickListener { launchImageChooser() }
        binding.tvUploadPhoto.setOnClickListener { launchImageChooser() }
    }

    private fun applyWindowInsets() {
        binding.contactPhotoToolbar.layoutContactPhotoToolbar.applyTopAndSideInsets()
        binding.imgContactPhoto.applySideInsets()
        binding.vgParent.applyBottomAndSideInsets()
    }

    private fun toolbar() {
        binding.contactPhotoToolbar.imgToolbarBackAction.setOnClickListener { finish() }
    }

    override fun initializeUI() {
    }

    private fun getExtra() {
        // Without the extra, contactId stays null, so no photo is loaded and save sends nothing.
        if (intent.hasExtra("contact_id")) {
            contactId = intent.getStringExtra("contact_id")
            intent.getStringExtra("CONTACT_PHOTO")
        }
    }

    private fun launchImageChooser() {
        PhotoHelper.launchImageChooser(this)
    }

    private fun captureImage() {
        mPhotoUri = AttachmentHelper.captureImage(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        unregisterForEventBus()
    }

    override fun eventSubscriber(): Any {
        return this
    }

    @Suppress("UNUSED_PARAMETER")
    fun onEventMainThread(result: EncodedImageResult) {
        contactPhotoString = result.encodedImageString
        save()
    }

    /**
     * The action row's weightSum matches the number of visible actions: 3 with delete shown, 2
     * without.
     */
    private fun adjustPhotoActionsLayoutWeight(weight: Float) {
        binding.vgParent.weightSum = weight
    }

    private fun loadContactPhoto() {
        if (contactId != null) {

            // Matches the contact's id column, not _id, against contactId and reads the first row.
            val cursor = contentResolver.query(
                ContactTable.CONTENT_URI,
                PROJECTION,
                SELECTION,
                arrayOf(contactId),
                null
            )

            if (cursor != null) {
                cursor.moveToFirst()
                contact = ContactTable.photoUrlFromCursor(cursor)
                photoUrl = contact?.photoUrl
                cursor.close()
            }
            // Called even if the query returned no cursor, in which case photoUrl stays null and
            // the default avatar shows.
            displayPhoto(photoUrl)
        }
    }

    private fun displayPhoto(photoUrl: String?) {
        if (!photoUrl.isNullOrEmpty()) {
            val uri = Uri.parse(photoUrl)
            // Local file and content URIs are not drawn here but encoded, and the
            // EncodedImageResult then starts save, which uploads. Other schemes are loaded
            // straight into the image view.
            when (uri.scheme) {
                ContentResolver.SCHEME_FILE, ContentResolver.SCHEME_CONTENT -> {
                    performUtil(EncodedImageCommand(uri))
                }
                else -> {
                    loadPhotoUrl(photoUrl)
                }
            }
            toggleDeleteBtn(View.VISIBLE)
            adjustPhotoActionsLayoutWeight(THREE_ACTION_WEIGHT)
        } else {
            binding.imgContactPhoto.setImageResource(R.drawable.ic_map_default_avatar)
            toggleDeleteBtn(View.GONE)
            adjustPhotoActionsLayoutWeight(TWO_ACTION_WEIGHT)
        }
    }

    private fun loadPhotoUrl(photoUrl: String) {
        // Applies AvatarMask with the default avatar drawable, and fit() sizes the image to the
        // image view's bounds.
        Picasso.get()
            .load(photoUrl)
            .transform(AvatarMask(this, R.drawable.ic_map_default_avatar))
            .noFade()
            .fit()
            .into(binding.imgContactPhoto)
    }

    private fun toggleDeleteBtn(visibility: Int) {
        binding.vgDelete.visibility = visibility
    }

    fun save() {
        showProgress(true, R.string.label_saving)
        contactId?.let {
            // Sends the encoded image with a Contact that carries only the id.
            performAPI(AddPhotoCommand(Contact().setId(it), contactPhotoString))
        }
    }

    fun onEventMainThread(onePageException: OnePageException) {
        showProgress(false)
        ExceptionHelper.printMainMessage(this, onePageException)
    }

    /**
     * Any other failure also clears isDeleted, so the next database result is treated as a save.
     */
    override fun onEventMainThread(ex: Exception) {
        showProgress(false)
        isDeleted = false
    }

    fun onEventMainThread(result: AddPhotoResult) {
        showProgress(false)
        val contact = result.contact
        if (contact.isValid) {
            val newPhotoUrl = contact.photoUrl
            val oldPhotoUrl = photoUrl
            // The new photo is shown and stored locally when it differs from the old one (or
            // there was none), ignoring case. Otherwise only the progress is dismissed and no
            // saved message follows.
            if (newPhotoUrl != null && !newPhotoUrl.equals(oldPhotoUrl, true)
            ) {
                // The photo is also written locally. Because isDeleted is false here, the
                // resulting UpdateContactPhotoResult shows the saved message.
                loadPhotoUrl(contact.photoUrl)
                performDB(UpdateContactPhotoCommand(contact.photoUrl, contact.id))
            }
        }
    }

    private fun callDeleteCommand() {
        contact?.let {
            showProgress(true, R.string.label_saving)
            // Set before the request so that the later UpdateContactPhotoResult is handled as a
            // delete.
            isDeleted = true
            performAPI(DeletePhotoCommand(it))
        }
    }

    @Suppress("UNUSED_PARAMETER")
    fun onEventMainThread(deletePhotoResult: DeletePhotoResult) {
        if (deletePhotoResult.isDeleted) {
            // An empty URL clears the stored photo, and the progress stays up until
            // UpdateContactPhotoResult arrives.
            performDB(UpdateContactPhotoCommand("", deletePhotoResult.contact.id))
        } else {
            showProgress(false)
            isDeleted = false
        }
    }

    fun onEventMainThread(result: UpdateContactPhotoResult?) {
        showProgress(false)
        if (isDeleted) {

            // An empty string takes displayPhoto's default-avatar branch, which hides delete and
            // sets the action weight sum to 2.
            displayPhoto("")
            photoUrl = null
            Utils.longToast(this, getString(R.string.msg_contact_photo_deleted))
            isDeleted = false
            return
        }
        Utils.longToast(this, getString(R.string.msg_contact_photo_saved))
    }

    companion object {
        private val PROJECTION = arrayOf("_id", "id", "photo_url")
        private const val SELECTION = "id=?"
        private const val SELECT_IMAGE = 4684
        private const val THREE_ACTION_WEIGHT = 3f
        private const val TWO_ACTION_WEIGHT = 2f
    }
}
