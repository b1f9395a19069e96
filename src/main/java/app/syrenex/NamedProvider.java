/*
 * Declares a single method that returns a name string.
 */
package app.syrenex;

public interface NamedProvider {
    String getName();
}
