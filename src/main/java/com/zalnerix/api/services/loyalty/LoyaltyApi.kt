/*
 * Two GETs on caller-built URLs: the loyalty points and rewards, and the external app entry with
 * its name and URL.
 */
package com.zalnerix.api.services.loyalty

import com.zalnerix.common.entities.api.ExternalApp
import com.zalnerix.common.entities.api.loyalty.PointsRewards
import kotlinx.coroutines.Deferred
import retrofit2.http.GET
import retrofit2.http.Url

interface LoyaltyApi {
    @GET
    fun getLoyaltyPoints(@Url url: String): Deferred<PointsRewards>

    @GET
    fun getExternalApp(@Url url: String): Deferred<ExternalApp>
}
