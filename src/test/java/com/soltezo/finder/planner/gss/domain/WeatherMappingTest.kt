/*
 * Decodes weather JSON with kotlinx.serialization, ignoring unknown keys, and checks the mapping
 * into display models. The current-weather body goes through toWeatherUiModel. The forecast body,
 * built from two item entries, goes through toWeatherModel. The assertions pin down temperature
 * strings, city format, visibility, precipitation, the weekly flag and the icon choice.
 */
package com.soltezo.finder.planner.gss.domain

import com.soltezo.finder.planner.gss.R
import com.soltezo.finder.planner.gss.domain.models.CurrentWeatherModel
import com.soltezo.finder.planner.gss.domain.models.ForecastingModel
import com.soltezo.finder.planner.gss.domain.models.toWeatherModel
import com.soltezo.finder.planner.gss.domain.models.toWeatherUiModel
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class WeatherMappingTest {
    private val json = Json { ignoreUnknownKeys = true }

    /**
     * Builds one forecast entry in which only time, temperature, condition id and icon vary.
     */
    private fun item(dt: Long, text: String, temp: Double, id: Int, icon: String) =
        """{"dt":$dt,"dt_txt":"$text","pop":0.4,"clouds":{"all":75},"sys":{"pod":"d"},"visibility":9000,
           "main":{"temp":$temp,"feels_like":10.0,"humidity":80,"pressure":1010,"temp_max":14.0,"temp_min":9.0},
           "weather":[{"id":$id,"main":"Rain","description":"light rain","icon":"$icon"}],"wind":{"speed":4.1,"deg":200}}"""

    @Test
    fun currentWeatherGivesCelsiusFahrenheitAndPlace() {
        val body = """{"coord":{"lat":51.5,"lon":-0.12},"weather":[{"id":800,"main":"Clear","description":"clear sky","icon":"01n"}],
            "base":"stations","main":{"temp":23.7,"feels_like":22.0,"temp_min":20.2,"temp_max":25.9,"pressure":1012,"humidity":40},
            "visibility":10000,"wind":{"speed":3.6,"deg":90},"clouds":{"all":0},"dt":1700000000,
            "sys":{"country":"GB","sunrise":1699945000,"sunset":1699978000},"timezone":0,"id":2643743,"name":"London","cod":200}"""
        val model = json.decodeFromString<CurrentWeatherModel>(body).toWeatherUiModel()
        // 23.7 °C shows as 23°C, and 23.7 × 1.8 + 32 = 74.66 °F shows as 74°F, so decimals are
        // dropped, not rounded, as the 25.9 maximum showing 25°C confirms.
        assertEquals("23°C", model.temp)
        assertEquals("74°F", model.tempF)
        assertEquals("25°C", model.tempMax)
        assertEquals("20°C", model.tempMin)
        assertEquals("LONDON, GB", model.city)
        // A visibility of 10000 shows as 10.
        assertEquals("10", model.visibility)
        assertEquals("40", model.humidity)
        assertEquals(1699945000L, model.sunRise)
        // Condition 800 with a night icon gives the clear-night drawable.
        assertEquals(R.drawable.ic_weather_clear_night, model.icon)
    }

    @Test
    fun forecastKeepsOrderAndMarksTheWeeklyEntries() {
        val body = """{"cod":"200","cnt":2,"city":{"coord":{"lat":48.85,"lon":2.35},"name":"Paris","country":"FR","sunrise":10,"sunset":20},
            "list":[${item(1700031600, "2023-11-15 06:00:00", -3.6, 601, "13d")},${item(1700038800, "2023-11-15 09:00:00", 12.0, 500, "10d")}]}"""
        val list = json.decodeFromString<ForecastingModel>(body).toWeatherModel()
        // -3.6 shows as -3°C, cut toward zero; -3.6 × 1.8 + 32 = 25.52 shows as 25°F, and 12 × 1.8
        // + 32 = 53.6 shows as 53°F.
        assertEquals(listOf("-3°C", "12°C"), list.map { it.temp })
        assertEquals(listOf("25°F", "53°F"), list.map { it.tempF })
        // Only the 09:00 entry is marked weekly.
        assertEquals(listOf(false, true), list.map { it.isWeekly })
        assertEquals("PARIS, FR", list[1].city)
        // pop passes through unchanged as precipitation.
        assertEquals(0.4, list[1].precipitation, 0.0)
        // Condition 601 maps to the snow drawable and 500 to the rain drawable.
        assertEquals(listOf(R.drawable.ic_weather_snow, R.drawable.ic_weather_rain), list.map { it.icon })
    }
}
