/*
 * Immutable record of one push notification: idPush, dateSent text, message and read flag.
 */
package com.zalnerix.common.entities.api.notifications

data class PushNotification(
    val dateSent: String,
    val idPush: Int,
    val isRead: Boolean,
    val message: String
)
