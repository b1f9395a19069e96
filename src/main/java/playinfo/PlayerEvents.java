package playinfo;

/**
 * The events that the player's activity observable sends to its observers.
 */
public final class PlayerEvents {
    public static final String NETWORK_CHANGED = "ActivityObservable.NETWORK_CHANGED";
    public static final String INTERRUPT_HOME = "ActivityObservable.INTERRUPT_HOME";
    public static final String INTERRUPT_LOCK_SCREEN = "ActivityObservable.INTERRUPT_LOCK_SCREEN";
    public static final String INTERRUPT_PHONE = "ActivityObservable.INTERRUPT_PHONE";
    public static final String INTERRUPT_BACKGROUND = "ActivityObservable.INTERRUPT_BACKGROUND";
    public static final String RESET_EVENT = "ActivityObservable.RESET_EVENT";

    private PlayerEvents() {
    }
}
