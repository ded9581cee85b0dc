/*
 * Static holder for app-wide configuration values and a lazily built config object. The first
 * getConfig call builds it from the builder named v_config with three 10000 millisecond settings;
 * later calls return that same instance.
 */
package config;

import android.content.Context;

import com.bytedance.sdk.component.Og.pA.BSW;

import java.util.concurrent.TimeUnit;

public abstract class ConfigHolder {
    public static Context appContext;
    public static boolean initialized = false;
    public static String configName;
    public static int maxRetries = 1;

    public static BSW config;

    public static BSW getConfig() {
        if (config == null) {
            BSW.pA builder = new BSW.pA("v_config");
            TimeUnit timeUnit = TimeUnit.MILLISECONDS;
            config = builder.pA(10000L, timeUnit).Og(10000L, timeUnit).KZx(10000L, timeUnit).pA();
        }
        return config;
    }
}
