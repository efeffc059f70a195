/*
 * Asks the booking API to mark one activity as a favorite and turns the outcome into a DataResult,
 * so callers get the returned data or an ErrorResult and never an exception from this call.
 */
package app.booking

import android.content.Context
import com.proyecto.clubnataciobarcelona.R
import com.zalnerix.common.entities.api.booking.AssignFavoriteActivitiesData
import com.zalnerix.api.services.booking.AssignFavoriteActivitiesApi
import com.zalnerix.repository.result.DataResult

open class AssignFavoriteActivitiesRepository(
    private val context: Context,
    private val assignFavoriteActivitiesApi: AssignFavoriteActivitiesApi
) {
    suspend fun assignFavoriteActivities(activityId: Int): DataResult<AssignFavoriteActivitiesData> {
        return try {
            // The base URL and the endpoint are joined by plain concatenation, and activityId is
            // formatted into the endpoint resource's placeholder.
            val urlApi = context.resources.getString(R.string.url_base_booking) +
                    context.resources.getString(R.string.endpoint_assign_favorite_activities, activityId)
            val data = assignFavoriteActivitiesApi
                .assignFavoriteActivities(urlApi)
                .await()
            DataResult.SuccessResult(data)
        } catch (e: Exception) {
            // A failure in the resource lookup or in the awaited call ends here as an ErrorResult.
            DataResult.ErrorResult(e, null)
        }
    }
}
