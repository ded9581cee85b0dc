/*
 * Unchecked Error subclass that only passes its message string to Error.
 */
package app.errors;

public final class LoadError extends Error {

    public LoadError(String s) {
        super(s);
    }
}
