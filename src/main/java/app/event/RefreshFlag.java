/*
 * Wraps a single public boolean, refresh, passed to the constructor and mutable.
 */
package app.event;

public class RefreshFlag {
    public boolean refresh;

    public RefreshFlag(boolean refresh) {
        this.refresh = refresh;
    }
}
