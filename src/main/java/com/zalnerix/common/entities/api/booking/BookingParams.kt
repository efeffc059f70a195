package com.zalnerix.common.entities.api.booking

/**
 * Body of a booking request; cardCode is null when no card is given.
 */
data class BookingParams(
    val deviceId: String,
    val cardCode: Int? = null,
    val isOnline: Boolean
)
