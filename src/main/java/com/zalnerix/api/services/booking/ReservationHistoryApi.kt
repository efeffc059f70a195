/*
 * GETs the reservation history from a caller-built URL, deferring the parsed
 * ReservationHistoryData.
 */
package com.zalnerix.api.services.booking

import com.zalnerix.common.entities.api.booking.ReservationHistoryData
import kotlinx.coroutines.Deferred
import retrofit2.http.GET
import retrofit2.http.Url

interface ReservationHistoryApi {
    @GET
    fun fetchReservationHistory(@Url url: String): Deferred<ReservationHistoryData>
}
