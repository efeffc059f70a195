/*
 * GETs the user's favourite activities from a caller-built URL as a Deferred FavoriteActivities.
 */
package com.zalnerix.api.services.booking

import com.zalnerix.common.entities.api.booking.FavoriteActivities
import kotlinx.coroutines.Deferred
import retrofit2.http.GET
import retrofit2.http.Url

interface FavoriteActivitiesApi {
    @GET
    fun fetchFavoriteActivities(@Url url: String): Deferred<FavoriteActivities>
}
