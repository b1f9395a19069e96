/*
 * Wraps one public boolean, loading, set by its constructor and mutable afterward.
 */
package app.event;

public class LoadingFlag {
    public boolean loading;

    public LoadingFlag(boolean loading) {
        this.loading = loading;
    }
}
