/*
 * Binds one phone-number row: the number formatted by PhoneHelper, its capitalised type and a
 * tinted call icon. Three listeners are built once in init and reattached on each bind. They read
 * item only when fired, so they report the currently bound phone together with the listingId given
 * at creation. A tap posts PhoneClickEvent, the message button posts MessageClickEvent and a long
 * press posts PhoneCopiedEvent, all on the default EventBus. When the contact syncs enhanced data
 * and the item is marked enhanced, the number gets a highlight background.
 */
package com.dradenor.android.customui.view.bind

import de.greenrobot.event.EventBus
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.dradenor.R
import com.dradenor.android.contacts.ContactEnhancement
import com.dradenor.android.contacts.view.events.MessageClickEvent
import com.dradenor.android.contacts.view.events.PhoneClickEvent
import com.dradenor.android.customui.view.ICustomViewItemHolder
import com.dradenor.android.customui.view.events.PhoneCopiedEvent
import com.dradenor.android.customui.view.helper.PhoneHelper
import com.dradenor.android.customui.view.model.PhoneItem
import com.dradenor.android.utilities.Utils
import com.dradenor.databinding.CustomViewPhoneBinding
import com.dradenor.models.internal.Utilities

class PhoneItemBinder(private val binding: CustomViewPhoneBinding, private val listingId: Int) :
    ICustomViewItemHolder<PhoneItem>(binding.root) {

    /**
     * Created in init rather than per bind, so each holder allocates its listeners once and bind
     * only reattaches them.
     */
    private var callListener: View.OnClickListener? = null
    private var messageListener: View.OnClickListener? = null
    private var copyListener: View.OnLongClickListener? = null
    /**
     * The number view's original background state, captured at construction before any highlight
     * is applied, so each bind can restore it.
     */
    private val defaultNumberBackground = binding.customViewPhoneTvNumber.background?.constantState

    init {
        initListeners()
    }

    /**
     * A highlight needs both conditions: the contact syncs enhanced data, and the bound item is
     * flagged enhanced.
     */
    private fun checkIfContactHasEnhancedData(context: Context, contactEnhancement: ContactEnhancement) {
        if (contactEnhancement.isSyncEnhancedData)
            checkIfEnhancedContactedHasNewPhonesData(context, contactEnhancement)
    }

    private fun checkIfEnhancedContactedHasNewPhonesData(context: Context, contactEnhancement: ContactEnhancement) {
        if (item?.isEnhanced == true) {
            binding.customViewPhoneTvNumber.setBackgroundColor(context.getResources().getColor(R.color.enhanced_field_background_color))
        }
    }

    private fun initListeners() {
        callListener = View.OnClickListener {
            EventBus.getDefault().post(PhoneClickEvent(item, listingId))
        }
        messageListener = View.OnClickListener {
            EventBus.getDefault().post(MessageClickEvent(item, listingId))
        }
        copyListener = View.OnLongClickListener {
            // The phone is read at the moment of the long press, so it is the phone of the item
            // bound at that time.
            EventBus.getDefault().post(PhoneCopiedEvent(item!!.phone, listingId))
            // Returning true consumes the long press, so the row's normal click does not also fire
            // after it.
            return@OnLongClickListener true
        }
    }

    override fun bind(position: Int, context: Context, contactEnhancement: ContactEnhancement) {
        super.bind(position, context, contactEnhancement)

        val phoneItem: PhoneItem? = item
        // Stops without touching the views when there is no item or the item has no phone.
        val phone = phoneItem?.phone ?: return

        // The background is reset before the enhancement check. Without this, a recycled row that
        // was highlighted would keep the colour for a number that is not enhanced. newDrawable
        // gives each bind its own drawable instead of one shared instance.
        binding.customViewPhoneTvNumber.background = defaultNumberBackground?.newDrawable()
        checkIfContactHasEnhancedData(context, contactEnhancement)

        binding.customViewPhoneImgPhoneIcon.setImageDrawable(
                Utils.getTintedDrawable(context, R.drawable.ic_call_black_18dp, R.color.primary_blue));

        val phoneText = PhoneHelper.format(context, phone.value)
        binding.customViewPhoneTvNumber.text = phoneText
        binding.customViewPhoneTvNumber.requestLayout()

        binding.customViewPhoneTvType.text = Utilities.capitalize(phone.type)
        binding.customViewPhoneTvType.requestLayout()

        // The same listener objects are reattached on each bind. Because they read item when
        // fired, they need no rebuilding for a new phone.
        binding.root.setOnClickListener(callListener)
        binding.customViewPhoneBtnMessage.setOnClickListener(messageListener)
        binding.root.setOnLongClickListener(copyListener)
    }

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, pItemsContainer: ViewGroup?, listingId: Int): ICustomViewItemHolder<*> {
            val binding = CustomViewPhoneBinding.inflate(inflater, pItemsContainer, false)
            return PhoneItemBinder(binding, listingId)
        }
    }
}
