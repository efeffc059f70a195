/*
 * Fetches favourite activities from a URL joined from two string resources, and wraps either the
 * response or any exception in a DataResult.
 */
package app.booking

import android.content.Context
import com.proyecto.clubnataciobarcelona.R
import com.zalnerix.common.entities.api.booking.FavoriteActivities
import com.zalnerix.api.services.booking.FavoriteActivitiesApi
import com.zalnerix.repository.result.DataResult

open class FavoriteActivitiesRepository(private val context: Context, private val favoriteActivitiesApi: FavoriteActivitiesApi) {

    suspend fun getFavoriteActivities(): DataResult<FavoriteActivities> {
        return try {
            val url = StringBuilder(context.resources.getString(R.string.url_base_booking))
                .append(context.resources.getString(R.string.endpoint_get_favorite_activities))

            // Failures of the request or the await fall to the catch, which returns an error with
            // no parsed details.
            val response = favoriteActivitiesApi.fetchFavoriteActivities(url.toString()).await()
            DataResult.SuccessResult(response)
        } catch (exception: Exception) {
            DataResult.ErrorResult(exception, null)
        }
    }
}
