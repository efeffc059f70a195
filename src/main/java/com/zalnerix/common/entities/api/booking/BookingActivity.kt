package com.zalnerix.common.entities.api.booking

/**
 * One bookable class of the calendar or the favourites; times are "HH:mm".
 */
data class BookingActivity(
    val idActivity: Int,
    val name: String?,
    val timeStart: String?,
    val timeEnd: String?,
    val booked: Boolean,
    val favorite: Boolean
)
