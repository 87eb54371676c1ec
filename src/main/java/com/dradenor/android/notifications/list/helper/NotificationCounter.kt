package com.dradenor.android.notifications.list.helper

/**
 * The count of new (unread) notifications that the main screen's notification tab shows on its badge. Kept in
 * memory: the saved notifications set it, a pushed one adds one, reading one takes one away, opening the tab
 * clears it.
 */
object NotificationCounter {

    private var count = 0

    @JvmStatic
    @Synchronized
    fun getCount(): Int = count

    @JvmStatic
    @Synchronized
    fun setCounter(count: Int) {
        this.count = count
    }

    @JvmStatic
    @Synchronized
    fun incrementCounter() {
        count++
    }

    @JvmStatic
    @Synchronized
    fun decrementCounter() {
        if (count > 0) count--
    }

    @JvmStatic
    @Synchronized
    fun resetCounter() {
        count = 0
    }
}
