package share;

/**
 * A tap on a platform of a share list; the code is the platform's (see SharePlatformAdapter).
 */
public interface ShareClickListener {
    void onPlatformClick(int platform);
}
