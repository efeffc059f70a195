/*
 * Sends a booking request for one activity with a device id, an optional card code and an online
 * flag, and reports only success or failure as a DataResult<Unit>.
 */
package app.booking

import android.content.Context
import com.proyecto.clubnataciobarcelona.R
import com.zalnerix.common.entities.api.booking.BookingParams
import com.zalnerix.api.services.booking.BookActivityApi
import com.zalnerix.repository.result.DataResult

open class BookActivityRepository(
    private val context: Context,
    private val bookActivityApi: BookActivityApi
) {
    suspend fun bookActivity(activityId: Int, cardCode: Int?,
                             deviceId: String, isOnline: Boolean): DataResult<Unit> {
        return try {
            val urlApi = context.resources.getString(R.string.url_base_booking) +
                    context.resources.getString(R.string.endpoint_book_activity, activityId)
            // A card code of null and a card code of 0 are both sent as null; e.g. cardCode 0
            // gives BookingParams(deviceId, null, isOnline), while 1234 is passed through
            // unchanged.
            val params = if (cardCode == null || cardCode == 0) {
                BookingParams(deviceId, null, isOnline)
            } else {
                BookingParams(deviceId, cardCode, isOnline)
            }
            bookActivityApi
                .bookActivity(urlApi, params)
                .await()
            // The response is discarded, so success means only that the awaited call did not
            // throw.
            DataResult.SuccessResult(Unit)
        } catch (e: Exception) {
            DataResult.ErrorResult(e, null)
        }
    }
}
