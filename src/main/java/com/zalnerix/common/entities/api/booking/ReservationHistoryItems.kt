/*
 * Groups a list of schedules under one program date, which is kept as a plain string.
 */
package com.zalnerix.common.entities.api.booking

data class ReservationHistoryItems(
    val dateProgram: String,
    val schedules: List<Schedule>
)
