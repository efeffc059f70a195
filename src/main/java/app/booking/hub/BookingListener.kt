/*
 * Receiver for connection, booking, cancellation and booking-error events.
 */
package app.booking.hub

interface BookingListener {

    fun onConnected()

    fun onBookingBooked(data: BookingResult)

    fun onBookingCanceled()

    fun onBookingError(msg: String?)
}
