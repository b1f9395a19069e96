/*
 * Listener contract with paired start and finish notifications, neither taking any arguments.
 */
package app.callback;

public interface LoadCallback {
    void onStart();

    void onFinish();
}
