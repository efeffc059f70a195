/*
 * Fetches the place layout of an activity and offers two helpers that reshape place data. One
 * flattens nested sub-lists into a single item list, and the other maps each item's numeric state
 * to a PlaceReservationInfo. Both helpers clear a list field owned by the repository, refill it
 * and return that same instance.
 */
package app.booking

import android.content.Context
import com.proyecto.clubnataciobarcelona.R
import com.zalnerix.common.entities.api.booking.BookingPlaces
import com.zalnerix.common.entities.api.booking.BookingPlacesSubList
import com.zalnerix.common.entities.api.booking.BookingPlacesSubListItem
import com.zalnerix.common.entities.api.booking.PlaceReservationInfo
import com.zalnerix.common.entities.api.booking.PlaceReservationState
import com.zalnerix.api.services.booking.BookingPlacesApi
import com.zalnerix.repository.result.DataResult

open class BookingPlacesRepository(
    private val context: Context,
    private val bookingPlacesApi: BookingPlacesApi
) {
    /**
     * Every flattenSubLists call reuses this list, so a list returned earlier is emptied and
     * refilled by the next call.
     */
    private val subListItemsList: ArrayList<BookingPlacesSubListItem> = arrayListOf()
    /**
     * Every buildReservationInfo call reuses this list, so a caller holding a returned list sees
     * it change on the next call.
     */
    private val placesInfoList: ArrayList<PlaceReservationInfo> = arrayListOf()

    fun buildReservationInfo(
        listSubListItem: ArrayList<BookingPlacesSubListItem>
    ): ArrayList<PlaceReservationInfo> {
        placesInfoList.clear()
        // States other than 0, 1 and 2 match no branch and are dropped; e.g. states [0, 2, 5]
        // yield two entries, FREE_PLACE and YOUR_PLACE, and each keeps its item's seat.
        listSubListItem.forEach { item ->
            when (item.state) {
                0 -> {
                    //FREE
                    placesInfoList.add(
                        PlaceReservationInfo(
                            PlaceReservationState.FREE_PLACE, item.seat
                        )
                    )
                }
                1 -> {
                    //OCCUPIED
                    placesInfoList.add(
                        PlaceReservationInfo(
                            PlaceReservationState.OCCUPIED_PLACE, item.seat
                        )
                    )
                }
                2 -> {
                    //OWN
                    placesInfoList.add(
                        PlaceReservationInfo(
                            PlaceReservationState.YOUR_PLACE, item.seat
                        )
                    )
                }
            }
        }
        return placesInfoList
    }

    fun flattenSubLists(listOfList: ArrayList<BookingPlacesSubList>): ArrayList<BookingPlacesSubListItem> {
        subListItemsList.clear()
        // Items keep their order, sub-list by sub-list; e.g. [[a, b], [c]] gives [a, b, c], and an
        // empty outer list gives an empty result.
        listOfList.forEach {
            it.forEach { subListItem ->
                subListItemsList.add(subListItem)
            }
        }
        return subListItemsList
    }

    suspend fun getBookingPlaces(activityId: Int): DataResult<BookingPlaces> {
        return try {
            val urlApi = context.resources.getString(R.string.url_base_booking) +
                    context.resources.getString(R.string.endpoint_get_booking_places, activityId)
            val body = bookingPlacesApi
                .getBookingPlaces(urlApi)
                .await()
            // The body is returned as received; flattening and state mapping are left to the two
            // helpers.
            DataResult.SuccessResult(body)
        } catch (e: Exception) {
            DataResult.ErrorResult(e, null)
        }
    }
}
