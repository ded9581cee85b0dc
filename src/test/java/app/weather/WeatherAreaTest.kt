/*
 * Runs WeatherViewModel against a local WeatherServer started from an observations file. The
 * server's base URL is written into the SwitchableHolder before the view model is built.
 * loadWeather fills the view model's state with current and forecast results. awaitState drains
 * the main looper every 20 ms until a predicate holds or 20 seconds pass, and the server is
 * stopped after each test.
 */
package app.weather

import android.app.Application
import android.location.Geocoder
import android.os.Looper
import app.binding.LocationRepository
import app.support.SwitchableHolder
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.Priority
import com.soltezo.finder.planner.gss.domain.models.WeatherModel
import network.ErrorResult
import network.SuccessResult
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import weatherserver.WeatherServer
import java.io.File
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class WeatherAreaTest {
    private val context: Application = RuntimeEnvironment.getApplication()
    private val settings = SwitchableHolder(context)
    /**
     * The server is given the holder's payload value at start, so a later change to the payload
     * makes requests carry a different value.
     */
    private val server = WeatherServer(File("../stubs/weatherserver/observations.json").readText(), settings.payload.value).start()
    /**
     * apply runs while the arguments are built, so the base URL points at the server before the
     * view model receives the holder.
     */
    private val viewModel = WeatherViewModel(
        settings.apply { baseUrl.value = server.baseUrl },
        LocationRepository(
            context, LocationServices.getFusedLocationProviderClient(context),
            LocationRequest.Builder(Priority.PRIORITY_HIGH_ACCURACY, 0L).build(), Geocoder(context, Locale.US),
        ),
    )

    @After
    fun stop() = server.stop()

    /**
     * Returns the state even on timeout, so the assertions after it report what was reached.
     */
    private fun awaitState(done: (WeatherState) -> Boolean): WeatherState {
        val until = System.currentTimeMillis() + 20_000
        while (!done(viewModel.state.value) && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        return viewModel.state.value
    }

    @Test
    fun currentWeatherAndForecastOfTheNearestPlaceComeBackInBothUnits() {
        viewModel.loadWeather(48.86, 2.35)
        val state = awaitState { it.currentWeather is SuccessResult && it.forecastWeather is SuccessResult }
        val weather = (state.currentWeather as SuccessResult).data as WeatherModel
        assertEquals("PARIS, FR", weather.city)
        assertEquals(8.12, weather.celsius, 0.01)
        // 8.12 °C is 8.12 × 9 / 5 + 32 = 46.616 °F, within the 0.01 delta.
        assertEquals(46.62, weather.fahrenheit, 0.01)
        @Suppress("UNCHECKED_CAST")
        val forecast = (state.forecastWeather as SuccessResult).data as List<WeatherModel>
        assertEquals(40, forecast.size)
        // Characters 11 to 13 of dateTime are the hour, which must be a multiple of three with
        // zero minutes and seconds.
        assertTrue(forecast.all { it.dateTime.substring(11, 13).toInt() % 3 == 0 && it.dateTime.endsWith(":00:00") })
        assertEquals(forecast[0].celsius * 9 / 5 + 32, forecast[0].fahrenheit, 0.01)
    }

    @Test
    fun aServerErrorReachesTheErrorState() {
        // Set before loadWeather, so the requests carry a payload other than the one the server
        // started with.
        settings.payload.value = "not-the-key"
        viewModel.loadWeather(35.7, 139.7)
        val state = awaitState { it.currentWeather is ErrorResult }
        assertTrue(state.currentWeather is ErrorResult)
        assertNotNull(state.error)
    }
}
