package app.syrenex;

/**
 * Told when a panel shows or hides.
 */
public interface PanelCallback {
    void onStateChanged(boolean shown);
}
