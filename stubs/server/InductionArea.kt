// Stand-in: the induction part of the replacement server. It keeps the centre's induction staff
// with their weekly hours and rooms, the induction tasks, and per member the tasks to book and
// the appointments staff set; free appointments are the staff hours not taken, from now on.
package stubs.server

import java.time.DayOfWeek
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit

object InductionArea : ReplacementServer.Area {
    private class Room(val capacity: Int, val id: Int, val room: String)
    private class Staff(val id: Int, val name: String)
    private class Task(val id: Int, val name: String, val duration: Int)
    private class Hours(val staff: Staff, val room: Room, val days: Set<DayOfWeek>, val from: LocalTime, val to: LocalTime)
    private class Appointment(val idStaffAssignTask: Int, val dateTime: LocalDateTime, val staff: Staff,
                              val task: Task, val duration: Int, val room: Room)
    private class Member(val groupTasks: Map<Int, Task>, val appointments: MutableList<Appointment>)

    private val weekdays = DayOfWeek.values().toSet() - DayOfWeek.SATURDAY - DayOfWeek.SUNDAY
    private val laura = Staff(1, "Laura Vidal")
    private val marc = Staff(2, "Marc Soler")
    private val hours = listOf(
        Hours(laura, Room(1, 1, "Assessment room"), weekdays, LocalTime.of(9, 0), LocalTime.of(13, 0)),
        Hours(marc, Room(12, 2, "Machine room"), weekdays + DayOfWeek.SATURDAY, LocalTime.of(16, 0), LocalTime.of(20, 0))
    )
    private val tasks = listOf(Task(1, "Fitness assessment", 45), Task(2, "Machine room tour", 30), Task(3, "Training plan review", 60))
        .associateBy { it.id }
    private val format = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss")

    private val members = mutableMapOf<String, Member>()

    /** A member starts with two tasks to book and the assessment staff set for tomorrow at 10. */
    private fun newMember() = Member(
        mapOf(301 to tasks.getValue(2), 302 to tasks.getValue(3)),
        mutableListOf(Appointment(501, LocalDate.now().plusDays(1).atTime(10, 0), laura, tasks.getValue(1), 45, hours[0].room))
    )

    @Synchronized
    override fun handle(call: ReplacementServer.Call): ReplacementServer.Reply? {
        call.match("GET", "/induction/users/{user}/scheduled-tasks/{id}")?.let { (user, id) ->
            val appointment = members.getOrPut(user) { newMember() }.appointments
                .firstOrNull { it.idStaffAssignTask == id.toInt() } ?: return notFound()
            return ReplacementServer.Reply.json(appointment.run {
                mapOf("dateTime" to dateTime.format(format), "idStaffAssignTask" to idStaffAssignTask,
                    "rooms" to listOf(room), "staff" to staff, "task" to task)
            })
        }
        call.match("GET", "/induction/tasks/{task}/timetable")?.let { (task) ->
            val duration = tasks[task.toInt()]?.duration ?: return notFound()
            val start = call.query.getValue("startDate")
            // A bare date asks for the whole day
            val from = if ('T' in start) LocalDateTime.parse(start, format) else LocalDate.parse(start).atStartOfDay()
            return ReplacementServer.Reply.json(freeSlots(from, from.toLocalDate().plusDays(1).atStartOfDay(), duration))
        }
        call.match("GET", "/induction/users/{user}/member-tasks/{id}/slots")?.let { (user, id) ->
            val task = members.getOrPut(user) { newMember() }.groupTasks[id.toInt()] ?: return notFound()
            if (call.query["idTask"]?.toInt() != task.id) return notFound()
            val now = LocalDateTime.now()
            val duration = call.query.getValue("duration").toInt()
            return ReplacementServer.Reply.json(freeSlots(now, now.plusDays(14), duration).take(10))
        }
        return null
    }

    override fun reset() = synchronized(this) { members.clear() }

    private fun notFound() = ReplacementServer.Reply(404, "{\"errors\":[{\"message\":\"Not found\"}]}")

    /** Appointments of [duration] minutes in the staff hours between [from] and [to], never in the past nor over a set one. */
    private fun freeSlots(from: LocalDateTime, to: LocalDateTime, duration: Int): List<Map<String, Any>> {
        val earliest = maxOf(from, LocalDateTime.now())
        val taken = members.values.flatMap { it.appointments }
        val slots = mutableListOf<Pair<LocalDateTime, Hours>>()
        var date = from.toLocalDate()
        while (date.atStartOfDay() < to) {
            for (h in hours.filter { date.dayOfWeek in it.days }) {
                var time = date.atTime(h.from)
                while (!time.plusMinutes(duration.toLong()).isAfter(date.atTime(h.to))) {
                    val end = time.plusMinutes(duration.toLong())
                    val busy = taken.any { it.staff == h.staff && it.dateTime < end && time < it.dateTime.plusMinutes(it.duration.toLong()) }
                    if (!time.isBefore(earliest) && time < to && !busy) slots.add(time to h)
                    time = end
                }
            }
            date = date.plusDays(1)
        }
        return slots.sortedBy { it.first }.map { (time, h) ->
            mapOf("dateTime" to time.truncatedTo(ChronoUnit.SECONDS).format(format), "duration" to duration,
                "staff" to h.staff, "rooms" to listOf(h.room))
        }
    }
}
