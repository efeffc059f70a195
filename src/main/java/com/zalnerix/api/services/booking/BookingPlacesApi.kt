/*
 * GETs the places of a class, rows of places, from a caller-built URL.
 */
package com.zalnerix.api.services.booking

import com.zalnerix.common.entities.api.booking.BookingPlaces
import kotlinx.coroutines.Deferred
import retrofit2.http.GET
import retrofit2.http.Url

interface BookingPlacesApi {
    @GET
    fun getBookingPlaces(@Url url: String): Deferred<BookingPlaces>
}
