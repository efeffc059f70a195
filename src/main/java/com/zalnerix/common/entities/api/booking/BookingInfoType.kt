package com.zalnerix.common.entities.api.booking

/**
 * Classifies a BookingInfo line.
 */
enum class BookingInfoType
