package notice;

/**
 * Told how a message list's load went: loaded, cleared, or failed.
 */
public interface MessageStateListener {

    void onMessageLoaded();

    void onMessageCleared();

    void onMessageError();
}
