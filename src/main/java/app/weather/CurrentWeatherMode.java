/*
 * Stateless "CurrentWeather" mode kept in INSTANCE. Equality depends only on the class, so every
 * instance matches.
 */
package app.weather;



public final class CurrentWeatherMode
extends WeatherMode {
    public static final CurrentWeatherMode INSTANCE;

    static {
        CurrentWeatherMode currentWeatherMode;
        INSTANCE = currentWeatherMode = new CurrentWeatherMode();
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof CurrentWeatherMode)) {
            return false;
        }
        object = (CurrentWeatherMode)object;
        return true;
    }

    @Override
    public int hashCode() {
        // Returning a constant keeps equal instances hashing alike.
        return 441961000;
    }

    @Override
    public String toString() {
        return "CurrentWeather";
    }
}
