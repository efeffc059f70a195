// Stand-in (part of the replacement server): the booking API. The member's bookings and
// favourites live in memory; classes are dated from today. A booking's result also reaches the
// hub connection named in the request (ScheduleHub).
package stubs.server

import stubs.server.ReplacementServer.Reply
import java.time.LocalDate
import java.time.format.DateTimeFormatter

object BookingArea : ReplacementServer.Area {
    private class Activity(
        val id: Int, val name: String, val centerId: Int, val inDays: Long,
        val timeStart: String, val timeEnd: String, val fee: String, val taken: Set<Int>
    ) {
        val date: String get() = LocalDate.now().plusDays(inDays).toString()
    }

    private class Booking(val seat: Int, val cardCode: Int?)

    private const val SEATS_PER_ROW = 4
    private const val SEATS = 8
    private val activities = listOf(
        Activity(1, "Spinning", 1, 0, "00:00", "00:01", "5.00", setOf(2, 3)),
        Activity(2, "Yoga", 1, 0, "23:00", "23:59", "6.00", setOf(1)),
        Activity(3, "Aquagym", 2, 1, "10:00", "11:00", "4.50", setOf()),
        Activity(4, "Pilates", 1, -1, "18:00", "19:00", "6.00", setOf(5)),
        Activity(5, "Crossfit", 2, 2, "09:00", "10:00", "7.00", (1..SEATS).toSet())
    ).associateBy { it.id }
    private val bookings = mutableMapOf<Int, Booking>()
    private val favorites = sortedSetOf<Int>()

    init { reset() }

    override fun reset() {
        synchronized(this) {
            bookings.clear()
            bookings[1] = Booking(1, null)
            bookings[3] = Booking(4, null)
            bookings[4] = Booking(2, null)
            favorites.clear()
            favorites += 3
        }
    }

    private fun error(code: Int, message: String) = Reply.json(mapOf("errors" to listOf(mapOf("message" to message))), code)

    override fun handle(call: ReplacementServer.Call): Reply? = synchronized(this) {
        call.match("GET", "/booking/activities/favorites")?.let {
            return Reply.json(mapOf("activities" to favorites.map { item(activities.getValue(it)) }))
        }
        call.match("GET", "/booking/activities/{id}/places")?.let { (id) ->
            val activity = activities[id.toInt()] ?: return error(404, "Unknown activity")
            val own = bookings[activity.id]?.seat
            return Reply.json((1..SEATS).map { seat ->
                mapOf("seat" to seat, "state" to when (seat) { own -> 2; in activity.taken -> 1; else -> 0 })
            }.chunked(SEATS_PER_ROW))
        }
        call.match("POST", "/booking/activities/{id}/booking")?.let { (id) -> return book(id.toInt(), call.body) }
        call.match("DELETE", "/booking/activities/{id}/booking")?.let { (id) ->
            val connection = ReplacementServer.gson.fromJson(call.body, Map::class.java)["connectionClientId"] as? String
            bookings.remove(id.toInt()) ?: return error(404, "No booking for this activity")
            connection?.let { ScheduleHub.send(it, "scheduleBookingCanceled", id) }
            return Reply.json(mapOf<String, Any>())
        }
        call.match("GET", "/booking/calendar")?.let {
            val day = DateTimeFormatter.ofPattern("yyyy/MM/dd")
            val from = LocalDate.parse(call.query["start"], day).toString()
            val to = LocalDate.parse(call.query["end"], day).toString()
            return Reply.json(mapOf("activities" to activities.values
                .filter { it.date in from..to }.sortedBy { it.date + it.timeStart }.map { item(it) }))
        }
        call.match("POST", "/booking/activities/{id}/favorite")?.let { (id) ->
            val activity = activities[id.toInt()] ?: return error(404, "Unknown activity")
            favorites += activity.id
            return Reply.json(item(activity))
        }
        call.match("DELETE", "/booking/activities/{id}/favorite")?.let { (id) ->
            if (!favorites.remove(id.toInt())) return error(404, "Not a favourite")
            return Reply.json(mapOf<String, Any>())
        }
        call.match("GET", "/booking/members/{user}/reservations")?.let { (user) -> return history(user, call.query) }
        call.match("GET", "/booking/centers/{center}/access/{user}")?.let { (center, user) ->
            if (activities.values.none { it.centerId == center.toInt() }) return error(404, "Unknown centre")
            if (user.toIntOrNull() ?: 0 == 0) return error(401, "Not signed in")
            val now = java.time.LocalTime.now().toString().take(5)
            val today = activities.values.filter {
                it.centerId == center.toInt() && it.id in bookings && it.inDays == 0L && it.timeEnd >= now
            }
            return if (today.isEmpty()) error(403, "No booking today at this centre") else Reply.json(mapOf<String, Any>())
        }
        null
    }

    /** A booking takes the first free place; its result goes to the hub connection named by deviceId. */
    private fun book(id: Int, body: String): Reply {
        val params = ReplacementServer.gson.fromJson(body, Map::class.java)
        val connection = params["deviceId"] as? String ?: return error(400, "deviceId is required")
        val activity = activities[id] ?: return error(404, "Unknown activity")
        val seat = (1..SEATS).firstOrNull { it !in activity.taken }
        val refusal = when {
            id in bookings -> "You have already booked ${activity.name}"
            activity.inDays < 0 -> "${activity.name} has already taken place"
            seat == null -> "No places left in ${activity.name}"
            else -> null
        }
        if (refusal != null) {
            ScheduleHub.send(connection, "scheduleBookingError", refusal)
            return error(409, refusal)
        }
        val cardCode = (params["cardCode"] as? Number)?.toInt()
        bookings[id] = Booking(seat!!, cardCode)
        // Paid with the card when a card code is given, else with one of the member's credits.
        val result = mapOf(
            "code" to 200, "msg" to "Place $seat booked in ${activity.name}",
            "actionFee" to cardCode?.let { activity.fee }, "actionCredits" to if (cardCode == null) "1" else null
        )
        ScheduleHub.send(connection, "scheduleBookingBooked", ReplacementServer.gson.toJson(result))
        return Reply.json(mapOf<String, Any>())
    }

    private fun history(user: String, query: Map<String, String>): Reply {
        if (user.toIntOrNull() ?: 0 == 0) return error(401, "Not signed in")
        val days = bookings.keys.map { activities.getValue(it) }.groupBy { it.date }.toSortedMap()
            .map { (date, list) ->
                mapOf("dateProgram" to date, "schedules" to list.map { mapOf("timeStart" to it.timeStart, "timeEnd" to it.timeEnd) })
            }
            .let { if (query["order"] == "desc") it.reversed() else it }
        val page = days.drop(query["start"]?.toInt() ?: 0).take(query["length"]?.toInt() ?: days.size)
        return Reply.json(mapOf(
            "aaData" to page, "extra" to mapOf<String, Any>(), "iTotalDisplayRecords" to page.size,
            "iTotalRecords" to days.size, "sEcho" to 0
        ))
    }

    private fun item(activity: Activity) = mapOf(
        "idActivity" to activity.id, "name" to activity.name, "timeStart" to activity.timeStart,
        "timeEnd" to activity.timeEnd, "booked" to (activity.id in bookings), "favorite" to (activity.id in favorites)
    )
}
