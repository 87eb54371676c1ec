/*
 * Maps a paginated notification-list response from JSON through Gson into nested Data and
 * WrappedNotification holders. Callers then read it through two accessors. notifications() unwraps
 * each wrapper and converts its NotificationCompat to a Notification, keeping only successful
 * conversions. pageData() copies the paging counters into a Paginator.
 */
package com.dradenor.api.notifications

import com.google.gson.annotations.SerializedName
import com.dradenor.api.core.BaseResponse
import com.dradenor.models.Notification
import com.dradenor.models.internal.Paginator

data class ResponseListNotification(

    @SerializedName("status") val status: Int? = null,
    @SerializedName("message") val message: String? = null,
    @SerializedName("data") val data: Data? = null

) : BaseResponse() {

    data class Data(
        @SerializedName("notifications") val notifications: List<WrappedNotification>? = null,
        @SerializedName("page") val page: Int? = null,
        @SerializedName("per_page") val perPage: Int? = null,
        @SerializedName("max_page") val maxPage: Int? = null,
        @SerializedName("total_count") val totalCount: Int? = null
    )

    data class WrappedNotification(
        @SerializedName("notification") val notification: NotificationCompat? = null
    )

    fun notifications(): List<Notification> {
        /**
         * A missing data object or a missing list both yield an empty list rather than null, so
         * callers can iterate without checks.
         */
        val notifications = data?.notifications ?: return emptyList()
        var eventNotifications: MutableList<Notification> = ArrayList()
        for (notification in notifications) {
            //If the JSON does not have the proper notification format response then the local model will be null
            val localNotification = notification?.notification?.toObject()
            // Dropping null conversions makes the result shorter than the JSON array; three
            // wrappers with one malformed give two notifications.
            if (localNotification != null) {
                eventNotifications.add(localNotification)
            }
        }
        return eventNotifications
    }

    /**
     * Each counter is passed as it stands, so an absent data object or key reaches the setter as
     * null.
     */
    fun pageData(): Paginator {
        return Paginator()
            .setCurrentPage(data?.page)
            .setPerPage(data?.perPage)
            .setMaxPage(data?.maxPage)
            .setTotalCount(data?.totalCount)
    }
}
