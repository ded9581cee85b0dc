/*
 * Callback contract for configuration events. Each method receives the ConfigStatus it concerns
 * plus any event-specific values, such as a flag, option, progress, range, size, state or time.
 */
package config;

import option.ConfigOption;

public interface ConfigListener {
    void onComplete(ConfigStatus status);

    void onCreate(ConfigStatus status);

    void onError(ConfigStatus status);

    void onFlagChanged(ConfigStatus status, boolean flag);

    void onOptionChanged(ConfigStatus status, ConfigOption option);

    void onPrepared(ConfigStatus status);

    void onProgressChanged(ConfigStatus status, int progress);

    void onRangeChanged(ConfigStatus status, int start, int end, int step);

    void onSizeChanged(ConfigStatus status, int width, int height);

    void onStateChanged(ConfigStatus status, int state);

    void onStop(ConfigStatus status);

    void onTimeChanged(ConfigStatus status, long time);

    void onTimeRangeChanged(ConfigStatus status, long startTime, long endTime);
}
