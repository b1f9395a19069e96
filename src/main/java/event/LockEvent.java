package event;

/**
 * Asks the live player to lock its controls (lock true) or to restore its own lock state.
 */
public class LockEvent {
    public boolean lock;

    public LockEvent(boolean lock) {
        this.lock = lock;
    }
}
