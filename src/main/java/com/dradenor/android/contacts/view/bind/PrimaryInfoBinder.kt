/*
 * Fills the contact screen's header from a PrimaryInfo item: name, job and company,
 * owner/status/tags line, a photo or initials, a star toggle and an enhancement icon. bind drives
 * all of it. It stores the item's contact in lContact and, when enhancement sync is on, highlights
 * changed lines and merges enhanced values into that same contact. It then renders text through
 * ContactHelper, loads the photo with Picasso and wires clicks that post EventBus events. The
 * merge writes into the item's contact object itself, so later renders and events see the merged
 * values.
 */
package com.dradenor.android.contacts.view.bind

import android.content.Context
import android.text.Spanned
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import de.greenrobot.event.EventBus
import com.dradenor.R
import com.dradenor.android.contacts.ContactEnhancement
import com.dradenor.android.contacts.ContactHelper
import com.dradenor.android.contacts.view.events.EnhancementClickEvent
import com.dradenor.android.contacts.view.events.PhotoClickEvent
import com.dradenor.android.contacts.view.events.ShowAnimationEvent
import com.dradenor.android.contacts.view.events.StarContactEvent
import com.dradenor.android.contacts.view.model.PrimaryInfo
import com.dradenor.android.customui.view.ICustomViewItemHolder
import com.dradenor.android.utilities.Utils
import com.dradenor.databinding.ContactViewPrimaryInfoBinding
import com.dradenor.models.Contact
import com.dradenor.models.Status
import com.dradenor.models.Tag
import com.dradenor.models.User
import com.squareup.picasso.Picasso
import java.util.Locale

class PrimaryInfoBinder(private val binding: ContactViewPrimaryInfoBinding) :
    ICustomViewItemHolder<PrimaryInfo>(
        binding.root,
    ) {
    /**
     * Set from the item on each bind. The private helpers read and write it, so they may only run
     * after bind has assigned it.
     */
    private lateinit var lContact: Contact
    /**
     * Captured once from the layout at construction, so it can be restored when a bound contact
     * has no photo URL.
     */
    private val defaultPhoto = binding.contactViewPrimaryInfoImgContactPhoto.drawable

    private fun checkIfContactHasEnhancedData(
        context: Context,
        enhancement: ContactEnhancement,
        contact: Contact,
    ) {
        // Clears any highlight left from an earlier bind of this holder, since the code below only
        // ever adds a background.
        binding.contactViewPrimaryInfoTvPrimary.background = null
        binding.contactViewPrimaryInfoTvSecondary.background = null
        if (enhancement.isSyncEnhancedData) {
            checkIfEnhancedContactedHasNewPrimaryInfoData(context, enhancement, contact)
        }
    }

    // True when the contact's value is missing or differs from the enhanced value.
    private fun checkIfContactInfoExist(
        contactInfo: String?,
        enhancedInfo: String?,
    ): Boolean = contactInfo.isNullOrEmpty() || contactInfo != enhancedInfo

    /**
     * bind passes lContact itself as contact, so the assignments below overwrite the same object.
     * The highlight checks therefore have to run first, while contact still holds its original
     * values. Run afterwards, they would compare enhanced values with themselves.
     */
    private fun checkIfEnhancedContactedHasNewPrimaryInfoData(
        context: Context,
        enhancement: ContactEnhancement,
        contact: Contact,
    ) {
        val enhancedDataColor = context.resources.getColor(R.color.enhanced_data)

        // Highlights the name line if either part is missing or differs. For example, a first name
        // "Jon" against an enhanced "John" colours the primary line.
        if (checkIfContactInfoExist(contact.firstName, enhancement.firstName) ||
            checkIfContactInfoExist(contact.lastName, enhancement.lastName)
        ) {
            binding.contactViewPrimaryInfoTvPrimary.setBackgroundColor(enhancedDataColor)
        }

        if (checkIfContactInfoExist(contact.companyName, enhancement.companyName) ||
            checkIfContactInfoExist(contact.jobTitle, enhancement.title)
        ) {
            binding.contactViewPrimaryInfoTvSecondary.setBackgroundColor(enhancedDataColor)
        }

        // Each field takes the enhanced value whenever the check is true, even if that enhanced
        // value is itself null or empty.
        lContact.firstName =
            if (checkIfContactInfoExist(contact.firstName, enhancement.firstName)) enhancement.firstName else contact.firstName
        lContact.lastName =
            if (checkIfContactInfoExist(contact.lastName, enhancement.lastName)) enhancement.lastName else contact.lastName
        lContact.companyName =
            if (checkIfContactInfoExist(contact.companyName, enhancement.companyName)) enhancement.companyName else contact.companyName
        lContact.jobTitle =
            if (checkIfContactInfoExist(contact.jobTitle, enhancement.title)) enhancement.title else contact.jobTitle
        // Keeps the contact's URL only when it is non-empty and equal to the enhanced one. In
        // every other case, including two different non-empty URLs, the enhanced URL wins.
        lContact.photoUrl =
            if (!contact.photoUrl.isNullOrEmpty() && contact.photoUrl == enhancement.photoUrl) contact.photoUrl else enhancement.photoUrl
        lContact.setEnhanceable(enhancement.isEnhanceable)
    }

    override fun bind(
        position: Int,
        context: Context,
        enhancement: ContactEnhancement,
    ) {
        super.bind(position, context, enhancement)

        // With no item bound, nothing in the view is touched and lContact keeps its previous
        // value, or stays unset on a first bind.
        val item = this.item ?: return

        lContact = item.contact
        val owner = item.owner
        val status = item.status
        val tags = item.tags

        // Sets the same flag that the enhanced-data merge sets again. This call keeps it updated
        // even when sync is off and the merge is skipped.
        updateContactEnhanceableField(enhancement.isEnhanceable)
        checkIfContactHasEnhancedData(context, enhancement, lContact)

        if (!TextUtils.isEmpty(lContact.photoUrl)) {
            val imageViewSize = context.resources.getInteger(R.integer.contact_photo_view_size)
            // The initials view is hidden while a photo URL is present, so it cannot show over the
            // loaded image.
            binding.contactViewPrimaryInfoTvContactInitials.visibility = View.INVISIBLE

            Picasso.get()
                .load(lContact.photoUrl)
                .noFade()
                .resize(imageViewSize, imageViewSize)
                .into(binding.contactViewPrimaryInfoImgContactPhoto)
        } else {
            // Cancels any pending load for this view so a request from an earlier bind cannot
            // replace the default photo.
            Picasso.get().cancelRequest(binding.contactViewPrimaryInfoImgContactPhoto)
            binding.contactViewPrimaryInfoImgContactPhoto.setImageDrawable(defaultPhoto)
            val name = lContact.firstName ?: ""
            val lastName = lContact.lastName ?: ""

            // Initials appear only when a last name exists. "ada"/"lovelace" gives "AL", and an
            // empty first name with "Smith" gives "S". Locale.ROOT keeps the uppercasing
            // independent of the device locale.
            if (lastName.isNotEmpty()) {
                val initials =
                    (name.take(1) + lastName.take(1)).uppercase(Locale.ROOT)
                binding.contactViewPrimaryInfoTvContactInitials.apply {
                    visibility = View.VISIBLE
                    text = initials
                }
            } else {
                binding.contactViewPrimaryInfoTvContactInitials.apply {
                    visibility = View.INVISIBLE
                    text = ""
                }
            }
        }

        binding.contactViewPrimaryInfoTvPrimary.text = formatPrimary(lContact) ?: ""
        binding.contactViewPrimaryInfoTvSecondary.text = formatSecondary(lContact) ?: ""
        binding.contactViewPrimaryInfoTvTertiary.text = formatTertiary(owner, status, tags) ?: ""

        val starredDrawable =
            Utils.getTintedDrawable(context, R.drawable.ic_star_filled, R.color.starColored)
        val unstarredDrawable =
            Utils.getTintedDrawable(context, R.drawable.ic_unstar, R.color.secondaryLightText)

        // A one-element array holds the toggle state that the click listener captures and flips
        // across clicks. It starts from the contact's current star flag.
        val starToggled = booleanArrayOf(lContact.isStarred)

        binding.contactViewPrimaryInfoImgStar.apply {
            setImageDrawable(if (starToggled[0]) starredDrawable else unstarredDrawable)
            // The event is posted before the flag flips, so lContact.isStarred still holds the
            // previous value when it is posted.
            setOnClickListener {
                EventBus.getDefault().post(StarContactEvent(lContact))
                starToggled[0] = !starToggled[0]
                setImageDrawable(if (starToggled[0]) starredDrawable else unstarredDrawable)
                lContact.isStarred = starToggled[0]
            }
        }

        binding.contactViewPrimaryInfoImgContactPhoto.setOnClickListener {
            EventBus.getDefault().post(PhotoClickEvent())
        }

        binding.contactViewPrimaryInfoImgEnhancement.apply {
            visibility = if (lContact.isContactEnhanceable) View.VISIBLE else View.GONE
            setOnClickListener {
                EventBus.getDefault().post(EnhancementClickEvent())
            }
            // The animation event is only requested when the icon is visible, that is, when the
            // contact is enhanceable.
            if (visibility == View.VISIBLE) {
                EventBus.getDefault()
                    .post(ShowAnimationEvent(binding.contactViewPrimaryInfoImgEnhancement))
            }
        }
    }

    private fun formatPrimary(contact: Contact): String? = ContactHelper.formatName(contact)

    private fun formatSecondary(contact: Contact): String? {
        return ContactHelper.formatJobAtCompany(contact)
    }

    private fun formatTertiary(
        user: User?,
        status: Status?,
        list: List<Tag>?,
    ): Spanned? = ContactHelper.formatOwnerStatusTags(user, status, list)

    private fun updateContactEnhanceableField(isEnhanceable: Boolean) {
        lContact.setEnhanceable(isEnhanceable)
    }

    companion object {
        /**
         * The binding is inflated with attachToRoot false, leaving it to the parent to attach the
         * returned holder's root view.
         */
        @JvmStatic
        fun inflate(
            inflater: LayoutInflater,
            parent: ViewGroup?,
        ): ICustomViewItemHolder<*> = PrimaryInfoBinder(ContactViewPrimaryInfoBinding.inflate(inflater, parent, false))
    }
}
