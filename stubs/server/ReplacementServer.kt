// Stand-in: the replacement for the app's REST server, which cannot be had here. It runs in
// process on localhost (the url_base_* resources point at it), keeps its data in memory, and
// serves only the endpoints the app calls; each area of the API is one Area file beside this one.
package stubs.server

import com.google.gson.Gson
import com.sun.net.httpserver.HttpServer
import java.net.BindException
import java.net.InetSocketAddress
import java.net.URLDecoder

object ReplacementServer {
    const val PORT = 8089
    val gson = Gson()

    /** One request, as the areas see it. */
    class Call(val method: String, val path: String, val query: Map<String, String>, val body: String) {
        /** Path parameters of [pattern] ("/booking/{id}/places") when the path matches it. */
        fun match(method: String, pattern: String): List<String>? {
            if (method != this.method) return null
            val regex = Regex("^" + pattern.replace(Regex("\\{[^}]*}"), "([^/]+)") + "/?$")
            return regex.find(path)?.groupValues?.drop(1)
        }
    }

    class Reply(val code: Int, val body: String = "") {
        companion object {
            fun json(value: Any?, code: Int = 200) = Reply(code, gson.toJson(value))
        }
    }

    /** One area of the API: answers the calls it knows, null for the others. */
    interface Area {
        fun handle(call: Call): Reply?
        /** Forgets every change, for tests that need the data as it starts. */
        fun reset() {}
    }

    private val areas: List<Area> = listOf(
        WalletArea,
        VirtualClassesArea,
        HealthArea,
        HealthTestArea,
        TrainingArea,
        BookingArea,
        DietArea,
        InductionArea,
        SelfTrainingArea
    )

    private var server: HttpServer? = null

    /** Starts the server once per process; waits while another process holds the port. */
    @Synchronized
    fun start() {
        if (server != null) return
        var tries = 0
        while (true) {
            try {
                server = HttpServer.create(InetSocketAddress("127.0.0.1", PORT), 0).apply {
                    createContext("/") { exchange ->
                        val body = exchange.requestBody.readBytes().toString(Charsets.UTF_8)
                        val query = exchange.requestURI.rawQuery.orEmpty().split("&").filter { it.isNotEmpty() }
                            .associate { part ->
                                val (key, value) = (part.split("=", limit = 2) + "").take(2)
                                URLDecoder.decode(key, "UTF-8") to URLDecoder.decode(value, "UTF-8")
                            }
                        val call = Call(exchange.requestMethod, exchange.requestURI.path, query, body)
                        val reply = try {
                            areas.firstNotNullOfOrNull { it.handle(call) } ?: Reply(404, "{\"errors\":[{\"message\":\"Not found\"}]}")
                        } catch (e: Exception) {
                            Reply(400, "{\"errors\":[{\"message\":\"${e.message}\"}]}")
                        }
                        val bytes = reply.body.toByteArray()
                        exchange.responseHeaders.add("Content-Type", "application/json")
                        exchange.sendResponseHeaders(reply.code, if (bytes.isEmpty()) -1 else bytes.size.toLong())
                        exchange.responseBody.use { it.write(bytes) }
                    }
                    start()
                }
                return
            } catch (e: BindException) {
                if (++tries > 240) throw e
                Thread.sleep(500)
            }
        }
    }

    /** Puts every area's data back as it starts. */
    fun reset() = areas.forEach { it.reset() }

    @Synchronized
    fun stop() {
        server?.stop(0)
        server = null
    }
}
