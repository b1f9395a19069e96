package mellenor;

import go.Seq;

/**
 * Stand-in for the Go transfer engine's binding of its device description (the engine and its native library are
 * not part of this project): a handle like its siblings in mellenor, with the members that the
 * program calls, bound by the engine's library where it is present.
 */
public final class DeviceModel implements Seq.Proxy, Any {
    static {
        Mellenor.touch();
    }

    private final Seq.Ref ref;

    DeviceModel(Seq.Ref ref) { this.ref = ref; }

    public DeviceModel() { this.ref = __New(); }

    private static native Seq.Ref __New();

    public final native String getIp();
    public final native void setIp(String v);

    public final native String getNickName();
    public final native void setNickName(String v);

    public final native String getAvatar();
    public final native void setAvatar(String v);

    public final native byte[] getPicRawData();

    public final native long getPlatform();
    public final native void setPlatform(long v);

    @Override public final int incRefnum() {
        Seq.incGoRef(ref.refnum);
        return ref.refnum;
    }
}
