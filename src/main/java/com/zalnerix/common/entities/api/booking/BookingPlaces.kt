package com.zalnerix.common.entities.api.booking

/**
 * The places of a class: a JSON array of rows, each an array of places.
 */
class BookingPlaces : ArrayList<BookingPlacesSubList>()
