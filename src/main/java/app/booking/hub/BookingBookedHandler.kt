package app.booking.hub

import com.google.gson.Gson
import com.microsoft.signalr.Action1

/** The hub's booked message is the booking result as JSON; it reaches the listener parsed. */
class BookingBookedHandler(private val client: ScheduleHubClient) : Action1<String> {
    override fun invoke(message: String) {
        // With no listener the message is dropped without parsing. Malformed JSON throws from Gson
        // here.
        client.listener?.onBookingBooked(Gson().fromJson(message, BookingResult::class.java))
    }
}
