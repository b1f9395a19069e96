/*
 * Wraps a single public boolean, expanded, set by its constructor and mutable afterward.
 */
package app.event;

public class ExpandFlag {
    public boolean expanded;

    public ExpandFlag(boolean expanded) {
        this.expanded = expanded;
    }
}
