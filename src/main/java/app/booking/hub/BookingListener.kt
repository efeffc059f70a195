package app.booking.hub

interface BookingListener {

    fun onConnected()

    /**
     * Receives the parcelable result delivered with a successful booking.
     */
    fun onBookingBooked(data: BookingException)

    fun onBookingCanceled()

    fun onBookingError(msg: String?)
}
