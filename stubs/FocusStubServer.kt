/*
 * Stand-in for the app's backend, which cannot be had here: a small HTTP server on this machine that
 * answers the app's calls only. It keeps the current challenge while it runs, and serves the common
 * data and the publicity figures from data.json beside it, grown by each donated start money.
 * Start it by itself with the command in README.md; tests start it in-process.
 */
package com.veldatra.focus.stubs

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress
import java.util.UUID

class FocusStubServer(
    port: Int,
    private val data: JsonObject = JsonParser.parseString(File("stubs/data.json").readText()).asJsonObject
) {
    private val server = HttpServer.create(InetSocketAddress("localhost", port), 0)
    private var challenge: JsonObject? = null

    init {
        server.createContext("/") { exchange ->
            val query = exchange.requestURI.query.orEmpty().split("&")
                .associate { it.substringBefore("=") to it.substringAfter("=") }
            val (status, body) = handle(exchange.requestURI.path, query)
            val bytes = (body as? String ?: Gson().toJson(body)).toByteArray()
            exchange.sendResponseHeaders(status, bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
    }

    fun start() = apply { server.start() }

    fun stop() = server.stop(0)

    private fun handle(path: String, query: Map<String, String>): Pair<Int, Any> {
        val current = challenge
        val publicity = data.getAsJsonObject("publicity")
        return when {
            path == "/common" -> 200 to data["common"]
            path == "/publicity" -> 200 to publicity
            path == "/challenge/start" -> {
                val ticket = query["ticket"]?.toIntOrNull() ?: 0
                if (ticket !in 10..500) return 400 to "ticket out of range"
                val extra = listOf("focusedTimeMinutes", "todayFocusedTimeMinutes", "targetFocusTimeMinutes").associateWith { 0 }
                val started = Gson().toJsonTree(mapOf(
                    "id" to UUID.randomUUID().toString(), "type" to "Focus", "ticket" to ticket, "status" to "Ongoing",
                    "startTimeMills" to System.currentTimeMillis(), "extra" to extra, "lastStartTimeMills" to -1,
                    "lastResult" to "Fail"
                )).asJsonObject
                challenge = started
                200 to started
            }
            current == null || (path != "/challenge" && query["id"] != current["id"].asString) ->
                404 to "no such challenge"
            path == "/challenge" -> 200 to current
            path == "/focus/finish" -> {
                val minutes = query["minutes"]?.toIntOrNull() ?: 0
                val extra = current.getAsJsonObject("extra")
                extra.addProperty("focusedTimeMinutes", minutes)
                extra.addProperty("todayFocusedTimeMinutes", extra["todayFocusedTimeMinutes"].asInt + minutes)
                extra.addProperty("targetFocusTimeMinutes", minutes)
                current.addProperty("status", "Completed")
                current.addProperty("lastStartTimeMills", System.currentTimeMillis() - minutes * 60_000L)
                current.addProperty("lastResult", "Success")
                200 to current
            }
            path == "/challenge/end" -> {
                // An uncompleted challenge's start money is donated.
                if (current["status"].asString != "Completed") {
                    val ticket = current["ticket"].asDouble
                    publicity.addProperty("hasDonatedTimes", publicity["hasDonatedTimes"].asInt + 1)
                    publicity.addProperty("hasDonatedMoney", publicity["hasDonatedMoney"].asDouble + ticket)
                    publicity.addProperty("toDonateMoney", maxOf(0.0, publicity["toDonateMoney"].asDouble - ticket))
                }
                challenge = null
                200 to current
            }
            else -> 404 to "unknown call"
        }
    }
}

fun main(args: Array<String>) {
    FocusStubServer(args.firstOrNull()?.toInt() ?: 18080).start()
}
