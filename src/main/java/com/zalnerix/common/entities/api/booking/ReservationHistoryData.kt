/*
 * Wraps history items with total and displayed record counts; only aaData is reassignable, and
 * sEcho accepts any type.
 */
package com.zalnerix.common.entities.api.booking

data class ReservationHistoryData(
    var aaData: List<ReservationHistoryItems>,
    val extra: Extra,
    val iTotalDisplayRecords: Int,
    val iTotalRecords: Int,
    val sEcho: Any
)
