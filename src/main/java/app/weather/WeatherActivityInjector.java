/*
 * Declares one injection entry point, taking a WeatherActivity.
 */
package app.weather;

import com.soltezo.finder.planner.gss.ui.weather.WeatherActivity;

public interface WeatherActivityInjector {
    void injectWeatherActivity(WeatherActivity target);
}
