/*
 * Cancels an activity booking through the booking API, sending the device id in a JSON body, and
 * reports only success or failure as a DataResult<Unit>.
 */
package app.booking

import android.content.Context
import com.proyecto.clubnataciobarcelona.R
import com.zalnerix.api.services.booking.DeleteBookingApi
import com.zalnerix.repository.result.DataResult
import org.json.JSONObject

open class DeleteBookingRepository(
    private val context: Context,
    private val deleteBookingApi: DeleteBookingApi
) {
    suspend fun deleteBooking(activityId: Int, deviceId: String): DataResult<Unit> {
        return try {
            val urlApi = context.resources.getString(R.string.url_base_booking) +
                    context.resources.getString(R.string.endpoint_delete_booking, activityId)
            val params = JSONObject()
            // The device id is sent under the key connectionClientId, which is the only field in
            // the body.
            params.put("connectionClientId", deviceId)
            deleteBookingApi
                .deleteBooking(urlApi, params)
                .await()
            // No response data is kept.
            DataResult.SuccessResult(Unit)
        } catch (e: Exception) {
            DataResult.ErrorResult(e, null)
        }
    }
}
