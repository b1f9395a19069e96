/*
 * Wraps a single public boolean, dismissed, set at construction and still mutable.
 */
package app.event;

public class DismissFlag {
    public boolean dismissed;

    public DismissFlag(boolean dismissed) {
        this.dismissed = dismissed;
    }
}
