/*
 * Removes an activity from the favorites through the booking API and maps the outcome to a
 * DataResult<Unit>, turning any exception into an ErrorResult.
 */
package app.booking

import android.content.Context
import com.proyecto.clubnataciobarcelona.R
import com.zalnerix.api.services.booking.DeleteFavoriteActivitiesApi
import com.zalnerix.repository.result.DataResult

open class DeleteFavoriteActivitiesRepository(
    private val context: Context,
    private val deleteFavoriteActivitiesApi: DeleteFavoriteActivitiesApi
) {
    suspend fun deleteFavoriteActivities(activityId: Int): DataResult<Unit> {
        return try {

            // activityId is formatted into the endpoint resource, and the result is appended to
            // the booking base URL.
            val urlApi = context.resources.getString(R.string.url_base_booking) +
                    context.resources.getString(R.string.endpoint_delete_favorite_activities, activityId)
            deleteFavoriteActivitiesApi
                .deleteFavoriteActivities(urlApi)
                .await()
            // Success carries Unit, and any response data is ignored.
            DataResult.SuccessResult(Unit)
        } catch (e: Exception) {
            DataResult.ErrorResult(e, null)
        }
    }
}
