package screen;

import java.util.Observable;

/**
 * Carries the player's screen changes: "ScreenObservable1" before the change is laid out, then a
 * ScreenChange with the new state.
 */
public class ScreenObservable extends Observable {

    @Override
    public void notifyObservers(Object data) {
        setChanged();
        super.notifyObservers(data);
    }

    public static class ScreenChange {
        public final boolean isFullScreen;

        public ScreenChange(boolean isFullScreen) {
            this.isFullScreen = isFullScreen;
        }
    }
}
