package com.zalnerix.common.entities.api.booking

/**
 * One booked session of a day; times are "HH:mm".
 */
data class Schedule(
    val timeStart: String? = null,
    val timeEnd: String? = null
)
