/*
 * Wraps a SignalR hub connection that sends the token as an Authorization header, and attaches
 * handlers that each receive this client for server booking events. Call connect before
 * registerHandlers, because registering with no connection silently does nothing. disconnect stops
 * the connection and clears it, so a later connect builds a fresh one.
 */
package app.booking.hub

import com.google.gson.JsonObject
import com.microsoft.signalr.HubConnection
import com.microsoft.signalr.HubConnectionBuilder

class ScheduleHubClient(val url: String, val token: String) {

    var listener: BookingListener? = null
    var connection: HubConnection? = null
    var bookingId: String = ""
    var bookingMessage: String = ""

    /**
     * Connect to the WebSockets
     */
    fun connect() {
        // Builds and starts only once; further calls reuse the existing connection until
        // disconnect clears it.
        if (connection == null) {
            connection = HubConnectionBuilder.create(url)
                .withHeader("Authorization", token)
                .build().apply {
                    start()
                }
        }
    }

    /**
     * Register all SignalR handlers
     */
    fun registerHandlers() {
        connection?.apply {
            on("scheduleBookingBooked", BookingBookedHandler(this@ScheduleHubClient), String::class.java)
            on("onConnectedAsync", ConnectedHandler(this@ScheduleHubClient), JsonObject::class.java)
            on("scheduleBookingCanceled", BookingCanceledHandler(this@ScheduleHubClient), String::class.java)
            on("scheduleBookingError", BookingErrorHandler(this@ScheduleHubClient), String::class.java)
        }
    }

    /**
     * Disconnect from the WebSockets
     */
    fun disconnect() {
         try { connection?.apply { stop(); connection = null } } catch (e: Exception) { e.printStackTrace() }
    }

    /**
     * Shared instance slot that callers assign themselves; nothing in this class sets it.
     */
    companion object {

        @JvmStatic
        var instance: ScheduleHubClient? = null
    }
}
