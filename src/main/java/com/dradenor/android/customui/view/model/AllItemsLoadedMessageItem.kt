package com.dradenor.android.customui.view.model

// Shows a fixed string resource; the constructor argument is the color resource.
class AllItemsLoadedMessageItem @JvmOverloads constructor(messageRes: Int = MessageItem.COLOR_DEFAULT)
    : MessageItem(2132017231, messageRes)
