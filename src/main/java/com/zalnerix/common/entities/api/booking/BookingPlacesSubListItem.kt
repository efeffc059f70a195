package com.zalnerix.common.entities.api.booking

/**
 * One place: its seat number and state (0 free, 1 occupied, 2 the user's own).
 */
data class BookingPlacesSubListItem(
    val seat: Int,
    val state: Int
)
