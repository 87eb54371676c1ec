/*
 * Binds one address row in a contact's custom view: it shows the formatted address and an optional
 * type label, and posts events on the EventBus when the row is tapped or long-pressed. On each
 * bind it first restores the address field's default background. Then, if the contact enhancement
 * is syncing enhanced data, it merges matching enhanced address fields into the item's Address
 * object in place, which may also highlight the field. Only then does it format the text, so the
 * displayed address includes the merged values. The two listeners are created once per holder and
 * read the current item when they fire.
 */
package com.dradenor.android.customui.view.bind

import de.greenrobot.event.EventBus
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isGone
import com.dradenor.R
import com.dradenor.android.contacts.ContactEnhancement
import com.dradenor.android.contacts.view.events.AddressClickEvent
import com.dradenor.android.customui.view.ICustomViewItemHolder
import com.dradenor.android.customui.view.events.AddressCopiedEvent
import com.dradenor.android.customui.view.helper.AddressHelper
import com.dradenor.android.customui.view.model.AddressItem
import com.dradenor.android.utilities.contact.checkExistAddress
import com.dradenor.android.utilities.contact.checkIfContactAddressExist
import com.dradenor.databinding.CustomViewAddressBinding
import com.dradenor.models.Address

/**
 * Built only through inflate. listingId is fixed for the holder and is sent with every click and
 * long-click event, so receivers can tell which listing the row belongs to.
 */
class AddressItemBinder private constructor(
    private val binding: CustomViewAddressBinding,
    private val listingId: Int,
) : ICustomViewItemHolder<AddressItem?>(
    binding.root
) {
    private var addressPayload: Address? = null
    /**
     * Captured once, at construction and before any highlight is applied, so each bind can put the
     * layout's original background back on a recycled row.
     */
    private val defaultAddressBackground = binding.customViewAddressTvAddress.background

    /**
     * Reads item when the row is clicked rather than when it is bound, so a recycled holder
     * reports the address it currently shows. A null item still posts an event, with null address
     * and country.
     */
    private val openListener = View.OnClickListener {
        val payload = item
        EventBus.getDefault().post(
            AddressClickEvent(
                payload?.address,
                payload?.country,
                listingId
            )
        )
    }

    private val copyListener = View.OnLongClickListener {
        val payload = item
        EventBus.getDefault().post(
            AddressCopiedEvent(
                payload?.address,
                payload?.country,
                listingId
            )
        )
        // Returning true consumes the long press, so the tap listener does not also fire for the
        // same gesture.
        true
    }

    private fun checkIfContactHasEnhancedData(
        context: Context,
        contactEnhancement: ContactEnhancement,
        contactAddress: Address?,
    ) {
        // Without the sync flag, nothing is merged and nothing is highlighted, and the address
        // stays as the item supplied it.
        if (contactEnhancement.isSyncEnhancedData)
            searchIfEnhancedContactedHasNewAddressData(
                context,
                contactEnhancement,
                contactAddress
            )
    }

    /**
     * check if the enhanced data has address as this contact
     * if yes show the enhanced data compare to the contact data
     * */
    private fun searchIfEnhancedContactedHasNewAddressData(
        context: Context,
        contactEnhancement: ContactEnhancement,
        contactAddress: Address?,
    ) {
        // Every enhanced address whose address string equals the contact's is merged, one after
        // another. If two match, a field that passes the check for the second one overwrites what
        // the first wrote. A null contactAddress compares as null, and all of its assignments are
        // skipped by the safe calls.
        for (enhancedAddress in contactEnhancement.addresses) {
            if (contactAddress?.address == enhancedAddress.address) {
                if (checkExistAddress(enhancedAddress, contactAddress)) {
                    if (checkExistAddress(enhancedAddress)) {
                        // The highlight is set only when both checks pass. Bind restores the
                        // default background beforehand.
                        val color = context.resources.getColor(R.color.customViewEnhancement)
                        binding.customViewAddressTvAddress.setBackgroundColor(color)
                    }
                }
                //city
                contactAddress?.city = if (checkIfContactAddressExist(
                        contactAddress?.city,
                        enhancedAddress.city
                    )
                ) enhancedAddress.city
                else contactAddress?.city

                // country code
                contactAddress?.countryCode = if (checkIfContactAddressExist(
                        contactAddress?.countryCode,
                        enhancedAddress.countryCode
                    )
                ) enhancedAddress.countryCode
                else contactAddress?.countryCode

                // state
                contactAddress?.state = if (checkIfContactAddressExist(
                        contactAddress?.state,
                        enhancedAddress.state
                    )
                ) enhancedAddress.state
                else contactAddress?.state

                // zip code
                contactAddress?.zipCode = if (checkIfContactAddressExist(
                        contactAddress?.zipCode,
                        enhancedAddress.zipCode
                    )
                ) enhancedAddress.zipCode
                else contactAddress?.zipCode
            }
        }
    }

    override fun bind(position: Int, context: Context, contactEnhancement: ContactEnhancement) {
        super.bind(position, context, contactEnhancement)
        // A null item returns before any view is touched, so the row keeps whatever it showed
        // last.
        val payload = item ?: return
        val contactAddress = payload.address
        addressPayload = contactAddress
        val address = contactAddress
        val country = payload.country
        val type = payload.type

        binding.customViewAddressTvAddress.background = defaultAddressBackground
        // check if the contact has enhanced data
        checkIfContactHasEnhancedData(context, contactEnhancement, contactAddress)

        // Runs after the merge, so the text reflects the merged city, state, zip code and country
        // code. A non-null country on the enhancement takes precedence over the item's own
        // country.
        binding.customViewAddressTvAddress.text =
            if (contactEnhancement.country != null)
                AddressHelper.formatAddress(address, contactEnhancement.country)
            else
                AddressHelper.formatAddress(contactAddress, country)

        binding.customViewAddressTvType.text = type
        // A null or empty type hides the label entirely instead of leaving blank space for it.
        binding.customViewAddressTvType.isGone = type.isNullOrEmpty()

        binding.root.setOnClickListener(openListener)
        binding.root.setOnLongClickListener(copyListener)
    }

    companion object {
        @JvmStatic
        fun inflate(
            inflater: LayoutInflater,
            group: ViewGroup?,
            listingId: Int
        ): ICustomViewItemHolder<*> {
            // The view is not attached to group here; group only supplies layout parameters, and
            // the list attaches the row itself.
            val binding = CustomViewAddressBinding.inflate(inflater, group, false)
            return AddressItemBinder(binding, listingId)
        }
    }
}
