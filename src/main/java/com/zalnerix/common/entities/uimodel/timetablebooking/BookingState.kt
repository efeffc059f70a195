package com.zalnerix.common.entities.uimodel.timetablebooking

/**
 * Status of a booking row.
 */
enum class BookingState
