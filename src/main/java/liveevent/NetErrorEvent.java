package liveevent;

/**
 * A live page's request failed: showError asks for the error page when nothing is shown yet,
 * silent only stops the loading marks.
 */
public class NetErrorEvent {
    public boolean showError;
    public boolean silent;
}
