package com.zalnerix.common.entities.api.booking

/**
 * State of one bookable place.
 */
enum class PlaceReservationState {
    /**
     * These follow the order of BookingPlacesSubListItem.state: 0 free, 1 occupied, 2 the user's
     * own.
     */
    FREE_PLACE,
    OCCUPIED_PLACE,
    YOUR_PLACE
}
