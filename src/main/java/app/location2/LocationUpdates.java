/*
 * Value type in the data-object style: toString prints the class name, and equality depends only
 * on the runtime type, so any LocationUpdates compares equal to INSTANCE.
 */
package app.location2;

import util.app.AppUtils;

/**
 * Stateless singleton marker; every instance equals every other, so the constant hash code keeps
 * equals and hashCode consistent.
 */
public final class LocationUpdates extends AppUtils {

    public static final LocationUpdates INSTANCE = new LocationUpdates();

    @Override
    public final String toString() {
        return "LocationUpdates";
    }

    @Override
    public final boolean equals(Object other_ex) {
        // The instanceof test also rejects null, so equals(null) returns false.
        if (this == other_ex) {
            return true;
        } else if (!(other_ex instanceof LocationUpdates)) {
            return false;
        } else {
            return true;
        }
    }

    @Override
    public final int hashCode() {
        return 197109372;
    }
}
