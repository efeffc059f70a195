/*
 * GETs the calendar data at a caller-built URL, returned as a Deferred CalendarData.
 */
package com.zalnerix.api.services.booking

import com.zalnerix.common.entities.api.booking.CalendarData
import kotlinx.coroutines.Deferred
import retrofit2.http.GET
import retrofit2.http.Url

interface CalendarAppApi {
    @GET
    fun getCalendarApp(@Url url: String): Deferred<CalendarData>
}
