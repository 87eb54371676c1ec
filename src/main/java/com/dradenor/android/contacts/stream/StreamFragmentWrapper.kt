/*
 * Wraps StreamFragment so that each incoming stream event is recorded and the parent is given data
 * from ContactFabricator instead. Each onEventMainThread override stores the real result in its
 * own field, which the intercepted getters return. The stream and next-page handlers build new
 * results; the save and delete results pass through unchanged. Next-page results depend on how
 * many valid contacts are loaded and on a counter that only grows.
 */
package com.dradenor.android.contacts.stream

import com.dradenor.android.api.contacts.stream.NextPageStreamResult
import com.dradenor.android.api.contacts.stream.StreamResult
import com.dradenor.android.database.commands.DeleteStreamResult
import com.dradenor.android.database.commands.SaveStreamResult
import com.dradenor.models.fabricators.ContactFabricator

class StreamFragmentWrapper : StreamFragment() {

    private var streamEvent: StreamResult? = null
    private var saveStreamEvent: SaveStreamResult? = null
    private var deleteStreamEvent: DeleteStreamResult? = null
    private var nextPageStreamEvent: NextPageStreamResult? = null

    private var paginationCount = 0

    /**
     * Counts only contacts whose isValid is true, and gives 0 when mContacts or its list is null.
     */
    private val contactsCount: Int
        get() = mContacts?.contacts?.count { it.isValid } ?: 0

    /**
     * True for a nonzero multiple of 10: 10 and 20 give true, while 0 and 15 give false.
     */
    private val containsOneOrMoreFullPages: Boolean
        get() = contactsCount > 0 && contactsCount % 10 == 0

    fun interceptedStreamEvent() = streamEvent
    fun interceptedSaveStreamEvent() = saveStreamEvent
    fun interceptedDeleteStreamEvent() = deleteStreamEvent
    fun interceptedNextPageStreamEvent() = nextPageStreamEvent

    /**
     * The first argument of 0 and the fabricated action stream replace the received result before
     * the parent sees it.
     */
    override fun onEventMainThread(result: StreamResult) {
        this.streamEvent = result
        super.onEventMainThread(
            StreamResult(
                0,
                ContactFabricator.actionStream()
            )
        )
    }

    override fun onEventMainThread(result: SaveStreamResult) {
        this.saveStreamEvent = result
        super.onEventMainThread(result)
    }

    override fun onEventMainThread(result: DeleteStreamResult) {
        this.deleteStreamEvent = result
        super.onEventMainThread(result)
    }

    /**
     * With full pages loaded, the first call supplies page 2 and the second supplies page 3; every
     * call after that passes a null page. If 15 valid contacts are loaded, the page is null and
     * paginationCount stays where it was.
     */
    override fun onEventMainThread(result: NextPageStreamResult) {
        this.nextPageStreamEvent = result
        val page =
            when {
                containsOneOrMoreFullPages -> {
                    when (paginationCount) {
                        0 -> ContactFabricator.actionStreamPage2().also { paginationCount++ }
                        1 -> ContactFabricator.actionStreamPage3().also { paginationCount++ }
                        else -> null
                    }
                }
                else -> null
            }
        super.onEventMainThread(
            NextPageStreamResult(
                page,
                0,
            )
        )
    }

    companion object {
        @JvmStatic
        fun newInstance() = StreamFragmentWrapper()
    }
}
