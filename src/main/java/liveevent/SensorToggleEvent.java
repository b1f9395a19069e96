package liveevent;

/**
 * Sent when the user turns the panorama's motion sensor on or off.
 */
public class SensorToggleEvent {
    public boolean enabled;

    public SensorToggleEvent(boolean enabled) {
        this.enabled = enabled;
    }
}
