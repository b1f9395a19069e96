package mellenor;

import go.Seq;

/**
 * Stand-in for the Go transfer engine's binding of its control service (online broadcast and the transfer server) (the engine and its native library are
 * not part of this project): a handle like its siblings in mellenor, with the members that the
 * program calls, bound by the engine's library where it is present.
 */
public final class ControlService implements Seq.Proxy, Any {
    static {
        Mellenor.touch();
    }

    private final Seq.Ref ref;

    ControlService(Seq.Ref ref) { this.ref = ref; }

    public ControlService() { this.ref = __New(); }

    private static native Seq.Ref __New();

    public final native void setUserStatusCallback(UserStatusCallback v);

    public native void broadcastOnlineCommand(String ip, String name, String avatar, long platform, byte[] picRawData);
    public native void startServerAsync();
    public native void clientWillDisconnect();
    public native void serverWillDisconnect();
    public native void stopServer();

    @Override public final int incRefnum() {
        Seq.incGoRef(ref.refnum);
        return ref.refnum;
    }
}
