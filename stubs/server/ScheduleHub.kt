// Stand-in: the SignalR schedule hub that app.booking.hub.ScheduleHubClient connects to, which
// cannot be had. It speaks the part of the SignalR JSON protocol the Java client uses (negotiate,
// a WebSocket over a plain socket, handshake, invocations, pings, close), on a free localhost port.
// The booking area tells a connection, named by its connection id, about its bookings.
package stubs.server

import com.google.gson.JsonObject
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.net.InetAddress
import java.net.ServerSocket
import java.net.Socket
import java.security.MessageDigest
import java.util.Base64
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import kotlin.concurrent.thread
import kotlin.concurrent.timer
import kotlin.experimental.xor

/**
 * Answers negotiate, then upgrades one WebSocket per connection token and passes send calls on to
 * the open connection. Unlike an ASP.NET Core SignalR server, it offers only the WebSockets
 * transport, never runs hub methods that the client invokes, and sends no completion for them.
 */
object ScheduleHub {
    private const val SEPARATOR = '\u001e'
    private var server: ServerSocket? = null
    private val tokens = ConcurrentHashMap<String, String>()
    private val connections = ConcurrentHashMap<String, Connection>()

    /** The hub's address, for ScheduleHubClient. */
    val url: String get() = "http://127.0.0.1:${server!!.localPort}/schedulehub"

    @Synchronized
    fun start() {
        if (server != null) return
        val socket = ServerSocket(0, 50, InetAddress.getLoopbackAddress())
        server = socket
        thread(isDaemon = true, name = "schedule-hub") {
            while (true) {
                val client = try { socket.accept() } catch (e: IOException) { break }
                thread(isDaemon = true) { try { serve(client) } catch (_: IOException) { } }
            }
        }
    }

    /** Invokes [target] with [argument] on the open connection [connectionId]; false if there is none. */
    fun send(connectionId: String, target: String, argument: Any): Boolean {
        val connection = connections[connectionId] ?: return false
        return try { connection.invoke(target, argument); true } catch (e: IOException) { false }
    }

    private fun serve(socket: Socket) = socket.use {
        val input = socket.getInputStream().buffered()
        val output = socket.getOutputStream()
        val head = readHead(input)
        val (method, target) = head.first().split(" ")
        val headers = head.drop(1).associate { it.substringBefore(':').trim().lowercase() to it.substringAfter(':').trim() }
        if (method == "POST" && target.substringBefore('?').endsWith("/negotiate")) {
            input.readNBytes(headers["content-length"]?.toInt() ?: 0)
            val id = UUID.randomUUID().toString()
            val token = UUID.randomUUID().toString()
            tokens[token] = id
            val body = ReplacementServer.gson.toJson(mapOf(
                "negotiateVersion" to 1, "connectionId" to id, "connectionToken" to token,
                "availableTransports" to listOf(mapOf("transport" to "WebSockets", "transferFormats" to listOf("Text")))
            )).toByteArray()
            output.write(("HTTP/1.1 200 OK\r\nContent-Type: application/json\r\nContent-Length: ${body.size}\r\n" +
                    "Connection: close\r\n\r\n").toByteArray() + body)
            return@use
        }
        val id = tokens.remove(target.substringAfter("id=", "").substringBefore('&'))
        val key = headers["sec-websocket-key"]
        if (id == null || key == null || !headers["upgrade"].equals("websocket", true)) {
            output.write("HTTP/1.1 404 Not Found\r\nContent-Length: 0\r\nConnection: close\r\n\r\n".toByteArray())
            return@use
        }
        val accept = Base64.getEncoder().encodeToString(MessageDigest.getInstance("SHA-1")
            .digest((key + "258EAFA5-E914-47DA-95CA-C5AB0DC85B11").toByteArray()))
        output.write(("HTTP/1.1 101 Switching Protocols\r\nUpgrade: websocket\r\nConnection: Upgrade\r\n" +
                "Sec-WebSocket-Accept: $accept\r\n\r\n").toByteArray())
        output.flush()
        Connection(id, output).run(input)
    }

    private fun readHead(input: InputStream): List<String> {
        val bytes = StringBuilder()
        while (!bytes.endsWith("\r\n\r\n")) {
            val b = input.read()
            if (b < 0) throw IOException("Connection closed")
            bytes.append(b.toChar())
        }
        return bytes.trim().split("\r\n")
    }

    private class Connection(val id: String, val output: OutputStream) {

        @Synchronized
        fun frame(opcode: Int, payload: ByteArray) {
            val size = payload.size
            val header = when {
                size < 126 -> byteArrayOf((0x80 or opcode).toByte(), size.toByte())
                size < 65536 -> byteArrayOf((0x80 or opcode).toByte(), 126, (size shr 8).toByte(), size.toByte())
                else -> byteArrayOf((0x80 or opcode).toByte(), 127) + ByteArray(8) { (size.toLong() shr (56 - 8 * it)).toByte() }
            }
            output.write(header + payload)
            output.flush()
        }

        fun message(json: String) = frame(1, (json + SEPARATOR).toByteArray())

        fun invoke(target: String, argument: Any) =
            message(ReplacementServer.gson.toJson(mapOf("type" to 1, "target" to target, "arguments" to listOf(argument))))

        /** Reads the client's frames until it closes; answers the handshake, then keeps the client alive with pings. */
        fun run(input: InputStream) {
            val pings = timer(daemon = true, initialDelay = 10_000, period = 10_000) {
                try { message("{\"type\":6}") } catch (e: IOException) { cancel() }
            }
            var handshaken = false
            try {
                while (true) {
                    val first = input.read()
                    if (first < 0) break
                    val second = input.read()
                    var size = (second and 0x7f).toLong()
                    if (size == 126L) size = ((input.read() shl 8) or input.read()).toLong()
                    else if (size == 127L) size = input.readNBytes(8).fold(0L) { acc, b -> (acc shl 8) or (b.toLong() and 0xff) }
                    val mask = if (second and 0x80 != 0) input.readNBytes(4) else null
                    val data = input.readNBytes(size.toInt())
                    mask?.let { for (i in data.indices) data[i] = data[i] xor it[i % 4] }
                    when (first and 0x0f) {
                        8 -> { frame(8, data); break }
                        9 -> frame(10, data)
                        // Each continuation frame is split into messages on its own rather than
                        // joined to the frames before it, which is how WebSocket rebuilds a
                        // fragmented message.
                        0, 1, 2 -> for (text in String(data).split(SEPARATOR).filter { it.isNotBlank() }) {
                            if (!handshaken) {
                                handshaken = true
                                // Any first message is taken as the handshake and answered with an
                                // empty object. A SignalR server reads the protocol the client
                                // asks for and answers with an error when it does not support it.
                                message("{}")
                                connections[id] = this
                                invoke("onConnectedAsync", mapOf("connectionId" to id))
                            } else if (ReplacementServer.gson.fromJson(text, JsonObject::class.java)["type"]?.asInt == 7) {
                                return
                            }
                        }
                    }
                }
            } finally {
                pings.cancel()
                connections.remove(id)
            }
        }
    }
}
