/*
 * Listener contract receiving x and y offsets, plus flags for user origin and animation.
 */
package app.callback;

public interface LayoutCallback {
    void onLayoutChanged(int offsetX, int offsetY, boolean fromUser, boolean animate);
}
