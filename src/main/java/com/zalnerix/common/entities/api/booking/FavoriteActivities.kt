package com.zalnerix.common.entities.api.booking

/**
 * The user's favourite activities.
 */
data class FavoriteActivities(
    val activities: List<BookingActivity>
)
