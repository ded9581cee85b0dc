/*
 * Value type in the data-object style: toString prints the class name, and equality depends only
 * on the runtime type, so any CurrentLocation compares equal to INSTANCE.
 */
package app.location2;

import util.app.AppUtils;

/**
 * Stateless singleton marker; every instance equals every other, so the constant hash code keeps
 * equals and hashCode consistent.
 */
public final class CurrentLocation extends AppUtils {

    public static final CurrentLocation INSTANCE = new CurrentLocation();

    @Override
    public final String toString() {
        return "CurrentLocation";
    }

    @Override
    public final boolean equals(Object other_ex) {
        // The instanceof test also rejects null, so equals(null) returns false.
        if (this == other_ex) {
            return true;
        } else if (!(other_ex instanceof CurrentLocation)) {
            return false;
        } else {
            return true;
        }
    }

    @Override
    public final int hashCode() {
        return 423439221;
    }
}
