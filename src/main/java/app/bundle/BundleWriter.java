/*
 * Single-method contract that receives a Bundle and a string to write into it.
 */
package app.bundle;

import android.os.Bundle;

public interface BundleWriter {
    void write(Bundle bundle, String string);
}
