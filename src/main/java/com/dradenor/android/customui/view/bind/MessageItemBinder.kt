/*
 * Binds a message row from a MessageItem, which may carry a text resource and a background colour
 * resource. The layout's own text and background are captured when the holder is built, before any
 * bind changes them. An item without a resource therefore restores those defaults instead of
 * keeping a previous item's values. A null item returns without touching the views.
 */
package com.dradenor.android.customui.view.bind

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.dradenor.android.customui.view.ICustomViewItemHolder
import com.dradenor.android.customui.view.model.MessageItem
import com.dradenor.databinding.CustomViewMessageBinding

class MessageItemBinder(private val binding: CustomViewMessageBinding) :
    ICustomViewItemHolder<MessageItem>(binding.root) {

    companion object {

        private val TAG = MessageItemBinder::class.java.simpleName

        @JvmStatic
        fun inflate(layoutInflater: LayoutInflater, parent: ViewGroup?): ICustomViewItemHolder<*> {
            val binding = CustomViewMessageBinding.inflate(layoutInflater, parent, false)
            return MessageItemBinder(binding)
        }
    }

    /**
     * Keeps the constant state so each restore gets a new drawable. If the layout has no
     * background this is null, and a restore then clears the background.
     */
    private val defaultBackground = binding.customViewMessageContainer.background?.constantState
    private val defaultMessage: CharSequence? = binding.customViewMessageTvMessage.text

    override fun bind(position: Int, context: Context) {
        super.bind(position, context)
        val msg = item ?: return

        val messageRes = msg.messageRes
        val colorRes = msg.colorRes

        // -1 means no resource. The text and background then return to the layout defaults.
        if (messageRes != MessageItem.MESSAGE_NONE) {
            binding.customViewMessageTvMessage.setText(messageRes)
        } else {
            binding.customViewMessageTvMessage.text = defaultMessage
        }

        if (colorRes != MessageItem.COLOR_NONE) {
            binding.customViewMessageContainer.setBackgroundColor(
                    ContextCompat.getColor(context, colorRes))
        } else {
            binding.customViewMessageContainer.background =
                    defaultBackground?.newDrawable(binding.customViewMessageContainer.resources)
        }
    }
}
