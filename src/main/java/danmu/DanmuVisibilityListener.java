package danmu;

/**
 * Told when the danmaku's state changes: full screen or not, and danmaku on or off.
 */
public interface DanmuVisibilityListener {
    void onStateChanged(boolean isInFullscreenMode, boolean isOpen);
}
