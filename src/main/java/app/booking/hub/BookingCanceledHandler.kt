/*
 * Forwards a hub cancellation to the client's listener, if one is set; the message text is not
 * read.
 */
package app.booking.hub

import com.microsoft.signalr.Action1

class BookingCanceledHandler(private val client: ScheduleHubClient) : Action1<String> {
    override fun invoke(message: String) {
        client.listener?.onBookingCanceled()
    }
}
