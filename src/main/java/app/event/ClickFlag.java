/*
 * Carries a single mutable boolean, clickable, supplied when the object is constructed.
 */
package app.event;

public class ClickFlag {
    public boolean clickable;

    public ClickFlag(boolean clickable) {
        this.clickable = clickable;
    }
}
