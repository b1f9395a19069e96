/*
 * Callback that reports a boolean state together with a flag named local.
 */
package app.listener;

public interface StateListener {
    void onStateChanged(boolean state, boolean local);
}
