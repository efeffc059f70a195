// Stand-in: the training part of the replacement server (ReplacementServer.kt). It keeps the
// members' training plans in memory: the calendar's sessions, the workout of the day of a member
// at a centre, and the catalogue that exercises and classes are added from.
package stubs.server

import com.zalnerix.common.entities.api.training.DeleteExercise
import com.zalnerix.common.entities.api.training.Exercise
import com.zalnerix.common.entities.api.training.Session
import com.zalnerix.common.entities.api.training.ValidateWorkout
import com.zalnerix.common.entities.api.training.ValidateWorkoutRequest
import com.zalnerix.common.entities.api.training.addreplace.AddActivityOrSportExternal
import com.zalnerix.common.entities.api.training.addreplace.ReplaceExercise
import stubs.server.ReplacementServer.Reply
import stubs.server.ReplacementServer.gson

object TrainingArea : ReplacementServer.Area {
    /** Parts of a session, by the ids the app sends; the screens add to the main part. */
    const val WARM_UP = 2
    const val MAIN = 3
    const val CALM_DOWN = 4

    /** One session of a plan: its exercises by part, in order. */
    class Plan(
        val numberSession: Int,
        val header: Int,
        val week: Int,
        val day: Int,
        val parts: Map<Int, MutableList<Exercise>>,
        var validated: Boolean = false,
        var satisfaction: Int? = null
    ) {
        fun toSession() = Session(
            numberSession = numberSession,
            idWorkoutHeader = header,
            numberSessionWeek = week,
            numberSessionDay = day,
            warmUpPart = ArrayList(parts.getValue(WARM_UP)),
            mainPart = ArrayList(parts.getValue(MAIN)),
            calmDownPart = ArrayList(parts.getValue(CALM_DOWN)),
            // What has been executed so far: the exercises done.
            executions = ArrayList(parts.values.flatten().filter { it.isCompleted })
        )
    }

    /** Catalogue: the centre's classes and the exercises that can be added, by id. */
    private val activities = mapOf(7 to "Spinning", 8 to "Yoga")
    private val exercises = mapOf(50 to "Push-up", 51 to "Lunge")

    /** The plan (workout header) of each member at each centre. */
    private val headers = mapOf((1 to 1) to 10)

    var plans = listOf<Plan>()
        private set
    private var nextId = 1000L

    init {
        reset()
    }

    override fun reset() {
        nextId = 1000L
        plans = listOf(
            plan(1, 10, 1, 1, listOf(101L to "Treadmill"), listOf(102L to "Bench press", 103L to "Squat"), listOf(104L to "Stretching")),
            plan(2, 10, 1, 2, listOf(201L to "Bike"), listOf(202L to "Deadlift", 203L to "Row"), listOf(204L to "Stretching"))
        )
    }

    private fun plan(number: Int, header: Int, week: Int, day: Int, vararg parts: List<Pair<Long, String>>) =
        Plan(number, header, week, day, listOf(WARM_UP, MAIN, CALM_DOWN).zip(parts).associate { (part, list) ->
            part to list.map { (id, name) ->
                // The squat is set by the trainer: members cannot change it.
                exercise(id, header, part, 1, name, isEditable = id != 103L)
            }.toMutableList()
        })

    private fun exercise(id: Long, header: Int, part: Int, type: Int, name: String, duration: Int = 300, distance: Int = 0, isEditable: Boolean = true) =
        Exercise(
            idExerciseDetail = id,
            idWorkoutHeader = header,
            idPartWorkout = part,
            idTypeWorkout = type,
            name = name,
            distance = distance,
            timeDuration = duration,
            numberRepetitions = 10,
            isCompleted = false,
            isEditable = isEditable
        )

    private class Found(val plan: Plan, val list: MutableList<Exercise>, val index: Int) {
        val exercise get() = list[index]
    }

    private fun find(id: Long): Found? = plans.firstNotNullOfOrNull { plan ->
        plan.parts.values.firstNotNullOfOrNull { list ->
            list.indexOfFirst { it.idExerciseDetail == id }.takeIf { it >= 0 }?.let { Found(plan, list, it) }
        }
    }

    /** The member's current session: the first one of the plan not yet validated. */
    private fun current(header: Int) = plans.firstOrNull { it.header == header && !it.validated }

    /** The session by its week and day, or, when none matches, the plan's current one. */
    private fun session(header: Int, week: Int, day: Int) =
        plans.firstOrNull { it.header == header && it.week == week && it.day == day } ?: current(header)

    private val notFound = Reply(404, "{\"errors\":[{\"message\":\"Not found\"}]}")
    private val forbidden = Reply(403, "{\"errors\":[{\"message\":\"Not editable\"}]}")

    /** Applies [edit] to an editable exercise, answering with the value [answer] gives. */
    private fun edit(id: Long, answer: (Found) -> Any?, edit: (Found) -> Unit): Reply {
        val found = find(id) ?: return notFound
        if (!found.exercise.isEditable) return forbidden
        edit(found)
        return Reply.json(answer(found))
    }

    override fun handle(call: ReplacementServer.Call): Reply? {
        // Calendar sessions: each edit answers with the whole session.
        call.match("PUT", "/training/sessions/exercises/{id}/done")?.let { (id) ->
            val body = gson.fromJson(call.body, ValidateWorkout::class.java)
            return edit(id.toLong(), { it.plan.toSession() }) { it.list[it.index] = it.exercise.copy(isCompleted = body.isCompleted) }
        }
        call.match("PUT", "/training/sessions/{h}/weeks/{w}/days/{d}/exercises/{id}/position/{index}")?.let { (h, w, d, id, index) ->
            val plan = find(id.toLong())?.plan
            if (plan == null || plan.header != h.toInt() || plan.week != w.toInt() || plan.day != d.toInt()) return notFound
            return edit(id.toLong(), { it.plan.toSession() }) {
                val moved = it.list.removeAt(it.index)
                it.list.add((index.toInt() - 1).coerceIn(0, it.list.size), moved)
            }
        }
        call.match("DELETE", "/training/sessions/exercises/{id}")?.let { (id) ->
            return edit(id.toLong(), { it.plan.toSession() }) { it.list.removeAt(it.index) }
        }

        // The workout of the day.
        call.match("GET", "/training/clients/{c}/businesses/{b}/workout")?.let { (c, b) ->
            val header = headers[c.toInt() to b.toInt()] ?: return notFound
            return current(header)?.let { Reply.json(it.toSession()) } ?: notFound
        }
        call.match("PUT", "/training/clients/{c}/businesses/{b}/exercises/{id}/done")?.let { (_, _, id) ->
            val body = gson.fromJson(call.body, ValidateWorkout::class.java)
            return edit(id.toLong(), { it.exercise }) { it.list[it.index] = it.exercise.copy(isCompleted = body.isCompleted) }
        }
        call.match("PUT", "/training/clients/{c}/businesses/{b}/workouts/{h}/exercises/{id}/repetitions/{n}")?.let { (_, _, _, id, n) ->
            return edit(id.toLong(), { it.exercise }) { it.list[it.index] = it.exercise.copy(numberRepetitions = n.toInt()) }
        }
        call.match("POST", "/training/clients/{c}/businesses/{b}/exercises/delete")?.let {
            val body = gson.fromJson(call.body, DeleteExercise::class.java)
            return edit(body.idExerciseDetail, { null }) { it.list.removeAt(it.index) }.let { if (it.code == 200) Reply(200) else it }
        }
        call.match("POST", "/training/clients/{c}/businesses/{b}/workout/validate")?.let { (c, b) ->
            val body = gson.fromJson(call.body, ValidateWorkoutRequest::class.java)
            val plan = headers[c.toInt() to b.toInt()]?.let { current(it) } ?: return notFound
            body.exercisesToValidate.forEach { validate ->
                find(validate.id)?.let { it.list[it.index] = it.exercise.copy(isCompleted = validate.isCompleted) }
            }
            plan.satisfaction = body.satisfaction
            plan.validated = body.mustValidateCurrentSession
            return Reply(200)
        }

        // Adding to or replacing in a session.
        call.match("POST", "/training/sessions/{h}/weeks/{w}/days/{d}/activities")?.let { (h, w, d) ->
            val body = gson.fromJson(call.body, AddActivityOrSportExternal::class.java)
            val plan = session(h.toInt(), w.toInt(), d.toInt()) ?: return notFound
            val name = activities[body.idActivity] ?: return notFound
            plan.parts.getValue(MAIN).add(exercise(nextId++, plan.header, MAIN, body.idTypeWorkout, name, body.duration ?: 0, body.distance ?: 0))
            return Reply(200)
        }
        call.match("POST", "/training/sessions/{h}/weeks/{w}/days/{d}/parts/{p}/exercises/{e}")?.let { (h, w, d, p, e) ->
            val plan = session(h.toInt(), w.toInt(), d.toInt()) ?: return notFound
            val name = exercises[e.toInt()] ?: return notFound
            val list = plan.parts[p.toInt()] ?: return notFound
            list.add(exercise(nextId++, plan.header, p.toInt(), 1, name))
            return Reply(200)
        }
        call.match("POST", "/training/exercises/replace")?.let {
            val body = gson.fromJson(call.body, ReplaceExercise::class.java)
            val old = body.exercisesToBeReplace
            // A class takes the exercise's place when idActivity names one, else the new exercise.
            val name = (if (old.idActivity != 0) activities[old.idActivity] else exercises[body.newIdExercise]) ?: return notFound
            return edit(old.id, { null }) {
                it.list[it.index] = exercise(nextId++, it.plan.header, it.exercise.idPartWorkout, if (old.idActivity != 0) 2 else 1, name)
            }.let { if (it.code == 200) Reply(200) else it }
        }
        return null
    }
}
