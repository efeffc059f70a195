// Stand-in: the weighings part of the app's REST server (see ReplacementServer).
package stubs.server

import com.google.gson.JsonObject

/** The weighings each user registers, kept in memory. */
object HealthArea : ReplacementServer.Area {
    /** The stored weighings by user id, oldest first. */
    val weighings = mutableMapOf<String, MutableList<JsonObject>>()

    override fun handle(call: ReplacementServer.Call): ReplacementServer.Reply? {
        val (userId) = call.match("POST", "/health/users/{userId}/weighings") ?: return null
        // Id 0 is what the app sends with nobody signed in.
        if (userId == "0") return ReplacementServer.Reply(401, "{\"errors\":[{\"message\":\"Not signed in\"}]}")
        val weighing = ReplacementServer.gson.fromJson(call.body, JsonObject::class.java)
        if (weighing?.get("weight")?.asDouble ?: 0.0 <= 0.0 || weighing.get("date")?.asString.isNullOrEmpty()) {
            return ReplacementServer.Reply(400, "{\"errors\":[{\"message\":\"A weighing needs a date and a weight\"}]}")
        }
        weighings.getOrPut(userId) { mutableListOf() }.add(weighing)
        return ReplacementServer.Reply.json(weighing, 201)
    }

    override fun reset() = weighings.clear()
}
