/*
 * Groups a list of push notifications under one dateSent string, which stays unparsed text.
 */
package com.zalnerix.common.entities.api.notifications

data class NotificationsHistoryItem(
    val dateSent: String,
    val push: List<PushNotification>
)
