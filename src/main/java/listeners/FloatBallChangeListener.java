package listeners;

/**
 * Told when the float ball's content changes, so the screen shows it again.
 */
public interface FloatBallChangeListener {
    void onFloatBallChanged();
}
