/*
 * Read-only queries for a configuration's retry count, state code and condition flags.
 */
package config;

public interface ConfigStatus {
    int getRetryCount();

    int getState();

    boolean isCancelled();

    boolean isConnected();

    boolean isExpired();

    boolean isPaused();

    boolean isReady();

    boolean isValid();
}
