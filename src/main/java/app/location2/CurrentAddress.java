/*
 * Value type in the data-object style: toString prints the class name, and equality depends only
 * on the runtime type, so any CurrentAddress compares equal to INSTANCE.
 */
package app.location2;

import util.app.AppUtils;

/**
 * Stateless singleton marker; every instance equals every other, so the constant hash code keeps
 * equals and hashCode consistent.
 */
public final class CurrentAddress extends AppUtils {

    public static final CurrentAddress INSTANCE = new CurrentAddress();

    @Override
    public final String toString() {
        return "CurrentAddress";
    }

    @Override
    public final boolean equals(Object other_ex) {
        // The instanceof test also rejects null, so equals(null) returns false.
        if (this == other_ex) {
            return true;
        } else if (!(other_ex instanceof CurrentAddress)) {
            return false;
        } else {
            return true;
        }
    }

    @Override
    public final int hashCode() {
        return 1575589940;
    }
}
