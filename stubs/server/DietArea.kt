// Stand-in: the diet part of the replacement server. Every member follows one weekly plan, a menu
// per weekday in a training-day and a rest-day version; per member it keeps the day id given to
// each date and the intakes marked eaten, and works out each day's summary from them.
package stubs.server

import java.time.LocalDate

object DietArea : ReplacementServer.Area {
    private class Meal(val type: String, val hour: String, val dishes: List<String>, val kcal: Int,
                       val protein: Int, val carbs: Int, val fat: Int, val observation: String?)

    private val meals = listOf(
        Meal("Breakfast", "08:00", listOf("Oat porridge with banana", "Wholegrain toast with egg and tomato",
            "Yoghurt with muesli and berries"), 450, 20, 65, 12, "Drink a glass of water when you get up"),
        Meal("Lunch", "14:00", listOf("Grilled chicken with rice and salad", "Lentil stew with vegetables",
            "Baked salmon with potatoes", "Wholemeal pasta with tuna"), 700, 40, 80, 22, null),
        Meal("Snack", "17:30", listOf("Apple and a handful of almonds", "Wholegrain turkey sandwich"),
            250, 10, 30, 10, "Take it before training when you train in the evening"),
        Meal("Dinner", "21:00", listOf("Vegetable omelette with bread", "Hake with steamed vegetables",
            "Chickpea salad"), 550, 35, 50, 18, null)
    )

    private class Day(val id: Int, val date: LocalDate, val eaten: MutableSet<Int> = mutableSetOf())
    private class Member(val days: MutableMap<Int, Day> = mutableMapOf())

    private val members = mutableMapOf<String, Member>()

    @Synchronized
    override fun handle(call: ReplacementServer.Call): ReplacementServer.Reply? {
        val trainingDay = call.query["trainingDay"] != "false"
        call.match("GET", "/diet/users/{user}/dates/{date}")?.let { (user, date) ->
            val member = members.getOrPut(user) { Member() }
            val day = LocalDate.parse(date).let { d ->
                member.days.values.firstOrNull { it.date == d }
                    ?: Day(member.days.size + 1, d).also { member.days[it.id] = it }
            }
            return ReplacementServer.Reply.json(dayView(day, trainingDay))
        }
        call.match("GET", "/diet/users/{user}/days/{day}")?.let { (user, id) ->
            val day = members[user]?.days?.get(id.toInt()) ?: return notFound()
            return ReplacementServer.Reply.json(dayView(day, trainingDay))
        }
        call.match("PUT", "/diet/users/{user}/days/{day}/intakes/{intake}")?.let { (user, id, intake) ->
            val day = members[user]?.days?.get(id.toInt()) ?: return notFound()
            val idIntake = intake.toInt()
            if (idIntake !in intakeIds(trainingDay)) return notFound()
            val done = ReplacementServer.gson.fromJson(call.body, Map::class.java)["done"] == true
            if (done) day.eaten.add(idIntake) else day.eaten.remove(idIntake)
            return ReplacementServer.Reply.json(dayView(day, trainingDay))
        }
        return null
    }

    override fun reset() = synchronized(this) { members.clear() }

    private fun notFound() = ReplacementServer.Reply(404, "{\"errors\":[{\"message\":\"Not found\"}]}")

    // Training-day intakes count from 101, rest-day ones from 201
    private fun intakeIds(trainingDay: Boolean) = meals.indices.map { (if (trainingDay) 101 else 201) + it }

    /** The day as the app's DietViewData: the menu of its weekday and the summary of what was eaten. */
    private fun dayView(day: Day, trainingDay: Boolean): Map<String, Any> {
        val weekday = day.date.dayOfWeek.value
        val ids = intakeIds(trainingDay)
        // A training day has a fifth more energy, most of it from carbohydrates
        val kcal = meals.map { if (trainingDay) it.kcal * 6 / 5 else it.kcal }
        val carbs = meals.map { if (trainingDay) it.carbs * 13 / 10 else it.carbs }
        val intakes = meals.mapIndexed { i, meal ->
            mapOf("idIntake" to ids[i], "observation" to meal.observation, "type" to meal.type, "hour" to meal.hour,
                "kcal" to kcal[i], "description" to meal.dishes[(weekday + i) % meal.dishes.size],
                "done" to (ids[i] in day.eaten))
        }
        val protein = meals.sumOf { it.protein } * 4.0
        val carbohydrates = carbs.sum() * 4.0
        val fat = meals.sumOf { it.fat } * 9.0
        val energy = protein + carbohydrates + fat
        val diet = mapOf(
            "proteinPercentage" to protein * 100 / energy,
            "hydratesPercentage" to carbohydrates * 100 / energy,
            "fatPercentage" to fat * 100 / energy,
            "kcalsCompleted" to ids.indices.filter { ids[it] in day.eaten }.sumOf { kcal[it] }.toDouble(),
            "kcalsObjetive" to kcal.sum().toDouble()
        )
        return mapOf("day" to day.id, "date" to day.date.toString(), "trainingDay" to trainingDay,
            "diet" to diet, "intakes" to intakes)
    }
}
