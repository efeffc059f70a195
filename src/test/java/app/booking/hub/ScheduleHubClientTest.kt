/*
 * Checks that ScheduleHubClient passes the hub's booking events on to its BookingListener. The
 * listener puts every event into a blocking queue, and next takes them out in arrival order. It
 * waits up to 15 seconds for each event and gives null when none came. Each booking call carries
 * the connection id, and the events that follow are the ones expected on this client.
 */
package app.booking.hub

import app.booking.BookActivityRepository
import app.booking.DeleteBookingRepository
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import stubs.server.ReplacementServer
import stubs.server.ScheduleHub
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class ScheduleHubClientTest {
    private val events = LinkedBlockingQueue<Any>()
    private val listener = object : BookingListener {
        override fun onConnected() { events += "connected" }
        override fun onBookingBooked(data: BookingResult) { events += data }
        override fun onBookingCanceled() { events += "canceled" }
        override fun onBookingError(msg: String?) { events += "error: $msg" }
    }

    @Before
    fun setUp() {
        ReplacementServer.start()
        ReplacementServer.reset()
        // The hub is started apart from the server, and the client reaches it through
        // ScheduleHub.url.
        ScheduleHub.start()
    }

    @After
    fun tearDown() = stopKoin()

    private fun next(): Any? = events.poll(15, TimeUnit.SECONDS)

    private fun connect(client: ScheduleHubClient) {
        // connect comes before registerHandlers, and the first event must then be "connected".
        client.connect()
        client.registerHandlers()
        assertEquals("connected", next())
    }

    @Test
    fun relaysTheBookingsOfItsConnection() = runBlocking {
        val book = GlobalContext.get().get<BookActivityRepository>()
        val delete = GlobalContext.get().get<DeleteBookingRepository>()
        val client = ScheduleHubClient(ScheduleHub.url, "token").apply { listener = this@ScheduleHubClientTest.listener }
        connect(client)
        // This connection's id goes with each booking and delete below.
        val id = client.connection!!.connectionId

        // Card code 0 sends no card: the place is paid with a credit.
        book.bookActivity(2, 0, id, false)
        assertEquals(BookingResult(200, "Place 2 booked in Yoga", null, "1"), next())
        book.bookActivity(2, 1234, id, false)
        // A second booking of the same activity arrives as an error message, not a BookingResult.
        assertEquals("error: You have already booked Yoga", next())
        delete.deleteBooking(2, id)
        assertEquals("canceled", next())
        book.bookActivity(2, 1234, id, true)
        // Here the third field is 6.00 and the fourth null, the reverse of the booking made with
        // card code 0.
        assertEquals(BookingResult(200, "Place 2 booked in Yoga", "6.00", null), next())

        client.disconnect()
        // Reconnecting after disconnect must again report "connected".
        connect(client)
        client.disconnect()
    }
}
