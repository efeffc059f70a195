package com.zalnerix.common.entities.api.booking

/**
 * The app calendar of one date.
 */
data class CalendarData(
    val activities: List<BookingActivity>
)
