package com.zalnerix.api.services.health

import com.zalnerix.health.repository.WeighingParams
import kotlinx.coroutines.Deferred
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Url

/**
 * The same type is both the body sent and the answer read.
 */
interface HealthApi {
    /** Stores a weighing of the user the URL names; the server answers with what it stored. */
    @POST
    fun saveWeighing(@Url url: String, @Body weighing: WeighingParams): Deferred<WeighingParams>
}
