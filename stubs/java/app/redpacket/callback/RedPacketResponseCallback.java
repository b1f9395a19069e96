/*
 * Stand-in for the red-packet SDK (not in the tree nor in any registry): only the members the app calls.
 */
package app.redpacket.callback;

import app.redpacket.model.RedPacketResponse;

public interface RedPacketResponseCallback {
    void onResult(RedPacketResponse response);
}
