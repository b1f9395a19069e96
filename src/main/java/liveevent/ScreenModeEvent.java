package liveevent;

/**
 * Tells the live player whether its screen mode is full screen.
 */
public class ScreenModeEvent {
    public boolean fullScreen;

    public ScreenModeEvent(boolean fullScreen) {
        this.fullScreen = fullScreen;
    }
}
