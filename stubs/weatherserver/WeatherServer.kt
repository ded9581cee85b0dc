// Stand-in for the weather server api.openweathermap.org (no outside host is reached here): a small local HTTP server
// answering the two calls the app makes, /data/2.5/weather and /data/2.5/forecast (lat, lon, units, appid), from a
// file of observations (places with their current readings and their 3-hour forecast steps, in metric units). Each
// answer is computed from the request: the place nearest to lat/lon, the units asked for, the times of the steps.
package weatherserver

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.double
import kotlinx.serialization.json.int
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonArray
import kotlinx.serialization.json.putJsonObject
import java.io.File
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlin.math.asin
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.roundToInt
import kotlin.math.sin
import kotlin.math.sqrt

class WeatherServer(observations: String, private val apiKey: String, port: Int = 0) {

    private val places = Json.parseToJsonElement(observations).jsonObject.getValue("places").jsonArray.map { it.jsonObject }
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)

    /** What the app's weather base URL setting is set to, e.g. "http://127.0.0.1:8089/". */
    val baseUrl get() = "http://127.0.0.1:${server.address.port}/"

    /** The clock the answers are computed at, in seconds. */
    var clock: () -> Long = { System.currentTimeMillis() / 1000 }

    init {
        server.createContext("/data/2.5/") { exchange -> try { answer(exchange) } finally { exchange.close() } }
    }

    fun start() = apply { server.start() }

    fun stop() = server.stop(0)

    private fun answer(exchange: HttpExchange) {
        val query = (exchange.requestURI.rawQuery ?: "").split('&').filter { '=' in it }
            .associate { it.substringBefore('=') to URLDecoder.decode(it.substringAfter('='), "UTF-8") }
        val lat = query["lat"]?.toDoubleOrNull()
        val lon = query["lon"]?.toDoubleOrNull()
        val (code, body) = when {
            query["appid"] != apiKey -> 401 to error(401, "Invalid API key. Please see https://openweathermap.org/faq#error401 for more info.")
            lat == null || lat !in -90.0..90.0 -> 400 to error(400, "wrong latitude")
            lon == null || lon !in -180.0..180.0 -> 400 to error(400, "wrong longitude")
            else -> {
                val units = Units.of(query["units"])
                val place = places.minBy { distanceKm(lat, lon, it.d("lat"), it.d("lon")) }
                when (exchange.requestURI.path.removeSuffix("/")) {
                    "/data/2.5/weather" -> 200 to current(place, units)
                    "/data/2.5/forecast" -> 200 to forecast(place, units, query["cnt"]?.toIntOrNull())
                    else -> 404 to error(404, "Internal error")
                }
            }
        }
        val bytes = body.toString().toByteArray()
        exchange.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
        exchange.sendResponseHeaders(code, bytes.size.toLong())
        exchange.responseBody.write(bytes)
    }

    private fun error(code: Int, message: String) = buildJsonObject {
        put("cod", code.toString()); put("message", message)
    }

    private fun current(place: JsonObject, units: Units): JsonObject {
        val now = clock()
        val reading = place.getValue("now").jsonObject
        val (sunrise, sunset) = sunTimes(place, now)
        // No rain or snow object is written for the current reading, while the real service adds
        // one while it rains or snows.
        return buildJsonObject {
            putJsonObject("coord") { put("lon", place.d("lon")); put("lat", place.d("lat")) }
            putJsonArray("weather") { add(condition(reading.i("weather"), isDay(place, now))) }
            put("base", "stations")
            putJsonObject("main") { main(reading, units) }
            put("visibility", reading.i("visibility"))
            putJsonObject("wind") { wind(reading, units) }
            putJsonObject("clouds") { put("all", reading.i("clouds")) }
            put("dt", now)
            putJsonObject("sys") {
                // Here type is always 2 and id is the place id modulo 100000, while the real
                // service reports its own internal values.
                put("type", 2); put("id", place.i("id") % 100000); put("country", place.s("country"))
                put("sunrise", sunrise); put("sunset", sunset)
            }
            put("timezone", place.i("timezone"))
            put("id", place.i("id"))
            put("name", place.s("name"))
            put("cod", 200)
        }
    }

    private fun forecast(place: JsonObject, units: Units, cnt: Int?): JsonObject {
        val now = clock()
        // The first step is the next 3-hour mark (UTC) after now, as the real server's list starts.
        val first = (now / STEP + 1) * STEP
        val steps = place.getValue("steps").jsonArray.map { it.jsonObject }.let { if (cnt != null) it.take(cnt) else it }
        val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }
        val (sunrise, sunset) = sunTimes(place, now)
        return buildJsonObject {
            put("cod", "200"); put("message", 0); put("cnt", steps.size)
            putJsonArray("list") {
                steps.forEachIndexed { index, step ->
                    val dt = first + index * STEP
                    val day = isDay(place, dt)
                    add(buildJsonObject {
                        put("dt", dt)
                        putJsonObject("main") { main(step, units) }
                        putJsonArray("weather") { add(condition(step.i("weather"), day)) }
                        putJsonObject("clouds") { put("all", step.i("clouds")) }
                        putJsonObject("wind") { wind(step, units) }
                        put("visibility", step.i("visibility"))
                        put("pop", step.d("pop"))
                        // Only rain is written: a snowy step gets no "snow" object, which the real
                        // forecast adds for snowfall.
                        if (step.d("rain") > 0) putJsonObject("rain") { put("3h", step.d("rain")) }
                        putJsonObject("sys") { put("pod", if (day) "d" else "n") }
                        put("dt_txt", format.format(Date(dt * 1000)))
                    })
                }
            }
            putJsonObject("city") {
                put("id", place.i("id")); put("name", place.s("name"))
                putJsonObject("coord") { put("lat", place.d("lat")); put("lon", place.d("lon")) }
                put("country", place.s("country")); put("population", place.i("population"))
                put("timezone", place.i("timezone")); put("sunrise", sunrise); put("sunset", sunset)
            }
        }
    }

    private fun kotlinx.serialization.json.JsonObjectBuilder.main(reading: JsonObject, units: Units) {
        put("temp", units.temperature(reading.d("temp")))
        put("feels_like", units.temperature(reading.d("feels_like")))
        put("temp_min", units.temperature(reading.d("temp_min")))
        put("temp_max", units.temperature(reading.d("temp_max")))
        put("pressure", reading.i("pressure"))
        // sea_level repeats the pressure and grnd_level is the pressure less 10, fixed offsets,
        // while the real service reports each level on its own.
        put("sea_level", reading.i("pressure"))
        put("grnd_level", reading.i("pressure") - 10)
        put("humidity", reading.i("humidity"))
        // This is written into current answers as well, while the real service gives temp_kf only
        // in forecast steps; here it is always 0.
        put("temp_kf", 0)
    }

    private fun kotlinx.serialization.json.JsonObjectBuilder.wind(reading: JsonObject, units: Units) {
        put("speed", units.speed(reading.d("wind_speed")))
        put("deg", reading.i("wind_deg"))
        put("gust", units.speed(reading.d("wind_gust")))
    }

    /** The condition group of an OpenWeatherMap condition code, with the day or night icon. */
    private fun condition(id: Int, day: Boolean) = buildJsonObject {
        // A code not in CONDITIONS keeps its id but takes the overcast-clouds group, description
        // and icon, while the real service describes each code on its own.
        val (main, description, icon) = CONDITIONS[id] ?: Triple("Clouds", "overcast clouds", "04")
        put("id", id); put("main", main); put("description", description); put("icon", icon + if (day) "d" else "n")
    }

    /** Sunrise and sunset of the place on the day of [now], from its "HH:mm" UTC times. */
    private fun sunTimes(place: JsonObject, now: Long): Pair<Long, Long> {
        // These are fixed clock times from the file, the same on every date, while the real
        // service works out sunrise and sunset for the date.
        val midnight = now - now % DAY
        fun at(key: String) = place.s(key).split(':').let { midnight + it[0].toLong() * 3600 + it[1].toLong() * 60 }
        return at("sunrise") to at("sunset")
    }

    private fun isDay(place: JsonObject, time: Long): Boolean {
        val (sunrise, sunset) = sunTimes(place, time)
        return if (sunrise < sunset) time in sunrise until sunset else time !in sunset until sunrise
    }

    private enum class Units(val temperature: (Double) -> Double, val speed: (Double) -> Double) {
        STANDARD({ round(it + 273.15) }, { round(it) }),
        METRIC({ round(it) }, { round(it) }),
        IMPERIAL({ round(it * 9 / 5 + 32) }, { round(it * 2.23694) });

        companion object {
            fun of(name: String?) = entries.firstOrNull { it.name.equals(name, ignoreCase = true) } ?: STANDARD
        }
    }

    companion object {
        private const val STEP = 3 * 3600L
        private const val DAY = 24 * 3600L

        private val CONDITIONS = mapOf(
            200 to Triple("Thunderstorm", "thunderstorm with light rain", "11"),
            300 to Triple("Drizzle", "light intensity drizzle", "09"),
            500 to Triple("Rain", "light rain", "10"),
            501 to Triple("Rain", "moderate rain", "10"),
            600 to Triple("Snow", "light snow", "13"),
            701 to Triple("Mist", "mist", "50"),
            800 to Triple("Clear", "clear sky", "01"),
            801 to Triple("Clouds", "few clouds", "02"),
            802 to Triple("Clouds", "scattered clouds", "03"),
            803 to Triple("Clouds", "broken clouds", "04"),
            804 to Triple("Clouds", "overcast clouds", "04"),
        )

        private fun round(value: Double) = (value * 100).roundToInt() / 100.0

        private fun distanceKm(lat1: Double, lon1: Double, lat2: Double, lon2: Double): Double {
            val rad = Math.PI / 180
            val a = sin((lat2 - lat1) * rad / 2).pow(2) +
                cos(lat1 * rad) * cos(lat2 * rad) * sin((lon2 - lon1) * rad / 2).pow(2)
            return 2 * 6371 * asin(sqrt(a))
        }

        private fun JsonObject.d(key: String) = get(key)?.jsonPrimitive?.double ?: 0.0
        private fun JsonObject.i(key: String) = get(key)?.jsonPrimitive?.int ?: 0
        private fun JsonObject.s(key: String) = getValue(key).jsonPrimitive.content

        /** Starts a server on the observations file and port given, e.g. for the start command. */
        @JvmStatic
        fun main(args: Array<String>) {
            WeatherServer(File(args[0]).readText(), args[1], args[2].toInt()).start()
        }
    }
}
