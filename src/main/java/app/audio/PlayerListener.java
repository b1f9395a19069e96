/*
 * Receives AudioPlayer's completion events and its STATE_ values.
 */
package app.audio;

public interface PlayerListener {
    void onCompletion();

    void onStateChanged(int state);
}
