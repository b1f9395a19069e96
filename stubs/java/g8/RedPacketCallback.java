/*
 * Stand-in for the red-packet SDK (not in the tree nor in any registry): only the members the app calls.
 */
package g8;

public interface RedPacketCallback {
    void onShare(String shareTitle, String shareContent, String shareUrl);
    void onOpenMyRedPacket(String url);
    void onPrizeReceived();
    void hide();
    void show();
    void onOpenUrl(String url);
}
