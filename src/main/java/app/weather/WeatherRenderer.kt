/*
 * Maps one WeatherState onto the weather screen's views, driven only by its currentWeather result.
 * A success fills the content: temperature in the unit stored in shared preferences, a capitalized
 * description, today's weekday, wind, visibility, pressure, precipitation, humidity, sunrise and a
 * Glide-loaded icon. The error and loading branches write through the constructor's binding, while
 * the success branch writes through activity.binding.
 */
package app.weather

import android.util.Log
import android.view.View
import app.databinding.ActivityWeatherLayoutBinding
import network.EmptyResult
import network.LoadingResult
import network.ErrorResult
import network.SuccessResult
import com.soltezo.finder.planner.gss.R
import com.soltezo.finder.planner.gss.domain.models.WeatherModel
import com.soltezo.finder.planner.gss.domain.models.weatherIconRes
import com.soltezo.finder.planner.gss.ui.weather.WeatherActivity
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class WeatherRenderer(
    private val binding: ActivityWeatherLayoutBinding,
    private val activity: WeatherActivity
) {

    fun render(state: WeatherState) {
        // EmptyResult leaves the views untouched. LoadingResult shows progress without hiding error
        // or content.
        when (state.currentWeather) {
            is ErrorResult -> {
                binding.errorText.visibility = View.VISIBLE
                binding.progress.visibility = View.GONE
                binding.errorText.text = activity.getString(R.string.server_error)
            }

            is EmptyResult -> {}

            is LoadingResult -> {
                binding.progress.visibility = View.VISIBLE
            }

            is SuccessResult -> {
                // A success whose data is null changes nothing, so a progress bar shown by an
                // earlier LoadingResult stays visible. Non-null data of another type makes the
                // cast throw.
                val data = state.currentWeather.data as WeatherModel?
                if (data != null) {
                    with(activity.binding) {
                        errorText.visibility = View.GONE
                        progress.visibility = View.GONE
                        content.visibility = View.VISIBLE
                        // Only a stored value of exactly "Celsius" shows Celsius, and a missing
                        // key defaults to it. Any other stored string shows Fahrenheit.
                        val temp = activity.mySharedPref.preferences
                            .getString("SELECTED_TEMP_UNIT_KEY", "Celsius").toString().equals("Celsius")
                        if (temp) {
                            temperature.text = data.celsius.toInt().toString() + "°C"
                        } else {
                            temperature.text = data.fahrenheit.toInt().toString() + "°F"
                        }

                        // Capitalize each word of the description
                        description.text = data.description.split(" ")
                            .joinToString(" ") { word -> word.replaceFirstChar { it.uppercase() } }

                        city.text = data.city

                        // The weekday comes from the device clock, not from the weather data, and
                        // is always in English.
                        val dayName = SimpleDateFormat(
                            "EEEE",
                            Locale.ENGLISH
                        ).format(Calendar.getInstance().time)
                        this.dayName.setText(dayName)
                        // The localized label and the raw time string from the model are joined
                        // with a space.
                        val time = ""+activity.getString(R.string.time)+" ${data.time}"
                        timeText.text = time
                        Log.d("cvv", "currentWeather: ${data.time}")

                        windSpeed.text = ""+data.windSpeed+" m/s"
                        visibility.text = ""+data.visibility+" Km"

                        tempMax.text = data.tempMax
                        tempMin.text = data.tempMin

                        pressureItem.value.text = data.pressure
                        precipitationItem.value.text = data.precipitation.toString()

                        windItem.value.text = ""+data.windSpeed+" m/s"
                        humidityItem.value.text = ""+data.humidity+"%"

                        // sunRise is read as seconds and multiplied by 1000 for Date, e.g.
                        // 1700000000 becomes 1700000000000 ms. It is shown in the device's default
                        // locale and time zone. Zero is treated as no value and shows an empty
                        // string.
                        sunriseItem.value.text =
                            if (data.sunRise != 0L) SimpleDateFormat(
                                "hh:mm a",
                                Locale.getDefault()
                            ).format(
                                Date(data.sunRise * 1000)
                            ) else ""

                        // The drawable is chosen from the icon code and id together, then loaded
                        // into the icon view.
                        val iconRes = weatherIconRes(data.weatherIcon, data.weatherIconId)
                        activity.glide.load(iconRes).into(icon)
                    }
                }
            }
        }
    }
}
