/*
 * Stand-in for the red-packet SDK (not in the tree nor in any registry): only the members the app calls.
 */
package app.redpacket.model;

/** The poll answer: status 1 with the next interval in minutes, 0 to stop, -1 on failure. */
public class RedPacketResponse {
    public int status;
    public int interval;

    public RedPacketResponse(int status, int interval) {
        this.status = status;
        this.interval = interval;
    }

    @Override
    public String toString() {
        return "status=" + status + ",interval=" + interval;
    }
}
