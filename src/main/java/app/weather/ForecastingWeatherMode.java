/*
 * Stateless "ForecastingWeather" mode exposed through INSTANCE. Equality checks the class alone,
 * so every instance compares equal to every other.
 */
package app.weather;



public final class ForecastingWeatherMode
extends WeatherMode {
    public static final ForecastingWeatherMode INSTANCE;

    static {
        ForecastingWeatherMode forecastingWeatherMode;
        INSTANCE = forecastingWeatherMode = new ForecastingWeatherMode();
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof ForecastingWeatherMode)) {
            return false;
        }
        object = (ForecastingWeatherMode)object;
        return true;
    }

    @Override
    public int hashCode() {
        // Equal instances must hash alike, so one constant serves all.
        return -1792203430;
    }

    @Override
    public String toString() {
        return "ForecastingWeather";
    }
}
