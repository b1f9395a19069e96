/*
 * Carries one public boolean, enabled, passed in the constructor and left mutable.
 */
package app.event;

public class EnabledFlag {
    public boolean enabled;

    public EnabledFlag(boolean enabled) {
        this.enabled = enabled;
    }
}
