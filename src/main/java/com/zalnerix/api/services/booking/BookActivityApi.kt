/*
 * POSTs BookingParams as the JSON body to a caller-built URL; the Deferred expects no content
 * back.
 */
package com.zalnerix.api.services.booking

import com.zalnerix.common.entities.api.booking.BookingParams
import kotlinx.coroutines.Deferred
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Url

interface BookActivityApi {
    @POST
    fun bookActivity(@Url url: String, @Body params: BookingParams): Deferred<Unit>
}
