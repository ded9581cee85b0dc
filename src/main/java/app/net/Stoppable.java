/*
 * Contract for objects that can be shut down and asked whether they are stopped.
 */
package app.net;

public interface Stoppable {
    boolean isStopped();

    void shutdown();
}
