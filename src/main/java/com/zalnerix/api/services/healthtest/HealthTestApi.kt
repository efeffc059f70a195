package com.zalnerix.api.services.healthtest

import com.google.gson.JsonElement
import kotlinx.coroutines.Deferred
import retrofit2.http.GET
import retrofit2.http.Url

/** The health-test results of a user; each test has its own shape, read by the repository. */
interface HealthTestApi {
    /**
     * Raw JsonElement, since the tests have different shapes and no fixed type fits all of them.
     */
    @GET
    fun getResults(@Url url: String): Deferred<JsonElement>
}
