/*
 * Wraps the GET answer in Response, so a non-2xx status arrives as a value, not an exception.
 */
package com.zalnerix.api.services.booking

import kotlinx.coroutines.Deferred
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Url

interface ValidateAccessApi {
    @GET
    fun fetchAccess(@Url url: String): Deferred<Response<Unit>>
}
