/*
 * An empty interface that declares no methods for implementers to provide.
 */
package gardevik;

public interface GardeVikActivityInjector {
}
