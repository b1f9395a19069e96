package listeners;

/**
 * Clicks on the float ball: a plain click with the ball's url, or its share button with the share
 * title. A screen overrides the ones it handles.
 */
public abstract class FloatBallClickCallback {

    public void onClick(String url) {
    }

    public void onShareClick(String customShareTitle) {
    }
}
