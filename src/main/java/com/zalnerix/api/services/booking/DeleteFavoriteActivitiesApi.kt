/*
 * Sends a DELETE with no body to a caller-built URL; no content is expected back.
 */
package com.zalnerix.api.services.booking

import kotlinx.coroutines.Deferred
import retrofit2.http.DELETE
import retrofit2.http.Url

interface DeleteFavoriteActivitiesApi {
    @DELETE
    fun deleteFavoriteActivities(@Url url: String): Deferred<Unit>
}
