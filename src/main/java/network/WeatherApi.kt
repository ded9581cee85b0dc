/*
 * Holds one shared Ktor client and its JSON configuration for weather calls, both built on first
 * access to the object.
 */
package network

import io.ktor.client.HttpClient
import io.ktor.client.engine.android.Android
import io.ktor.client.plugins.HttpTimeout
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.serialization.kotlinx.json.json
import kotlinx.serialization.json.Json

object WeatherApi {

    /**
     * Unknown keys are skipped, loosely formatted JSON is accepted, and null or unknown values for
     * fields that have defaults fall back to those defaults.
     */
    val json = Json {
        ignoreUnknownKeys = true
        isLenient = true
        coerceInputValues = true
    }

    val client = HttpClient(Android) {
        install(ContentNegotiation) { json(json) }
        // Each limit is 30 seconds: the whole request, the connection, and the gap between socket
        // reads.
        install(HttpTimeout) {
            requestTimeoutMillis = 30_000
            connectTimeoutMillis = 30_000
            socketTimeoutMillis = 30_000
        }
    }
}
