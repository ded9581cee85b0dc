/*
 * An empty interface: implementing it neither requires nor adds any methods.
 */
package d6;

public interface CompassActivityInjector {
}
