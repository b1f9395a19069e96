/*
 * Listener contract reporting an integer position together with an integer offset value.
 */
package app.callback;

public interface PositionCallback {
    void onPositionChanged(int position, int offset);
}
