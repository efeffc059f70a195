/*
 * Pairs a place's reservation state with its number; both fields are reassignable.
 */
package com.zalnerix.common.entities.api.booking

data class PlaceReservationInfo(
    var state: PlaceReservationState,
    var numberPlace: Int
)
