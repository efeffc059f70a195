// Stand-in: the health-test results part of the app's REST server (see ReplacementServer).
package stubs.server

/** The results of each user's health tests, in the shape each test has; read only. */
object HealthTestArea : ReplacementServer.Area {

    private fun pairs(header: String, vararg rows: Pair<String, String>) =
        mapOf("header" to header, "values" to rows.map { mapOf("first" to it.first, "second" to it.second) })

    private fun measurement(type: String, vararg values: Pair<String, Double>) =
        mapOf("type" to type, "unit" to "cm", "values" to values.map { mapOf("date" to it.first, "perimeterValue" to it.second) })

    private fun strength(type: String, date: String, weight: Double, repetitions: Int) =
        mapOf("type" to type, "date" to date, "weight" to weight, "repetitions" to repetitions, "unit" to "kg")

    /** Results by user id, then by test. */
    private val results: Map<String, Map<String, Any>> = mapOf(
        "1" to mapOf(
            "vo2" to mapOf("unit" to "ml/kg/min", "values" to listOf(mapOf("date" to "2020-07-01", "value" to 42), mapOf("date" to "2020-09-01", "value" to 44))),
            "blood-pressure" to mapOf(
                "headers" to listOf("Date", "Systolic", "Diastolic"),
                "columns" to listOf(mapOf("values" to listOf("2020-07-01", "2020-09-01")), mapOf("values" to listOf("125", "120")), mapOf("values" to listOf("82", "80")))
            ),
            "cooper" to pairs("m", "2020-07-01" to "2350", "2020-09-01" to "2480"),
            "flexibility" to pairs("cm", "2020-07-01" to "18", "2020-09-01" to "21", "2020-11-01" to "23"),
            "measurements" to mapOf("info" to listOf(
                measurement("CHEST", "2020-07-01" to 98.0, "2020-09-01" to 99.5),
                measurement("WAIST", "2020-07-01" to 84.0, "2020-09-01" to 82.5),
                measurement("ARM", "2020-07-01" to 31.0)
            )),
            "rockport" to mapOf(
                "values" to listOf(mapOf("date" to "2020-07-01", "fc" to 132), mapOf("date" to "2020-09-01", "fc" to 126)),
                "tableData" to pairs("", "VO2 max" to "45.1", "Time" to "14:20")
            ),
            "strength" to listOf(
                strength("Bench press", "2020-07-01", 60.0, 8), strength("Bench press", "2020-09-01", 65.0, 8),
                strength("Squat", "2020-07-01", 80.0, 10)
            ),
            "tracing" to pairs("", "Weight" to "74.5 kg", "Body fat" to "18 %", "Resting heart rate" to "58 bpm")
        ),
        "2" to mapOf(
            "flexibility" to pairs("cm", "2021-01-15" to "12")
        )
    )

    override fun handle(call: ReplacementServer.Call): ReplacementServer.Reply? {
        val (userId, test) = call.match("GET", "/healthtest/users/{userId}/tests/{test}") ?: return null
        val userResults = results[userId] ?: return ReplacementServer.Reply(404, "{\"errors\":[{\"message\":\"Unknown user\"}]}")
        return userResults[test]?.let { ReplacementServer.Reply.json(it) }
            ?: ReplacementServer.Reply(404, "{\"errors\":[{\"message\":\"No results of $test\"}]}")
    }
}
