/*
 * Carries a single public boolean, visible, set by the constructor and mutable.
 */
package app.event;

public class VisibleFlag {
    public boolean visible;

    public VisibleFlag(boolean visible) {
        this.visible = visible;
    }
}
