/*
 * Wraps a single public boolean, shown, set by the constructor and mutable.
 */
package app.event;

public class ShowFlag {
    public boolean shown;

    public ShowFlag(boolean shown) {
        this.shown = shown;
    }
}
