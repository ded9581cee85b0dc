/*
 * Stateless "Both" mode reached through INSTANCE. Any two instances are equal by class, and every
 * one shares one fixed hash.
 */
package app.weather;



public final class BothWeatherMode
extends WeatherMode {
    public static final BothWeatherMode INSTANCE;

    static {
        BothWeatherMode bothWeatherMode;
        INSTANCE = bothWeatherMode = new BothWeatherMode();
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof BothWeatherMode)) {
            return false;
        }
        object = (BothWeatherMode)object;
        return true;
    }

    @Override
    public int hashCode() {
        // The constant hash matches the class-based equals.
        return -1556778578;
    }

    @Override
    public String toString() {
        return "Both";
    }
}
