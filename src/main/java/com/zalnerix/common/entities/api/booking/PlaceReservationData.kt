package com.zalnerix.common.entities.api.booking

/**
 * Places information attached to a booking row.
 */
class PlaceReservationData
