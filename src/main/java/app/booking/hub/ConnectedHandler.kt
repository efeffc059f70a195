/*
 * Tells the client's listener, when one is set, that the hub connected; the JSON payload is not
 * read.
 */
package app.booking.hub

import com.google.gson.JsonObject
import com.microsoft.signalr.Action1

class ConnectedHandler(private val client: ScheduleHubClient) : Action1<JsonObject> {
    override fun invoke(data: JsonObject) {
        client.listener?.onConnected()
    }
}
