package com.zalnerix.common.entities.api.booking

/**
 * One row of places.
 */
class BookingPlacesSubList : ArrayList<BookingPlacesSubListItem>()
