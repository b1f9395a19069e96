/*
 * Go-side UDP broadcaster behind a Seq.Ref: startBroadcast takes a LeVSUser and stopBroadcast
 * takes nothing. SwitchB is its only exposed field, and it is all that equals, hashCode and
 * toString read.
 */
package mellenor;

import go.Seq;

import java.util.Arrays;

/**
 * UDP服务广播到当前网络内
 */
public final class LeVSUDPBroadcast implements Seq.Proxy, mellenor.Any {
    static { mellenor.Mellenor.touch(); }
    
    /**
     * Handle to the Go broadcaster; final and set once.
     */
    private final Seq.Ref ref;
    
    LeVSUDPBroadcast(Seq.Ref ref) { this.ref = ref; }
    
    private static native Seq.Ref __New();
    public LeVSUDPBroadcast() { this.ref = __New(); }
    
    /**
     * A boolean that is stored in Go and settable from Java; two broadcasters are equal whenever
     * their flags match, whatever else they hold.
     */
    public final native boolean getSwitchB();
    public final native void setSwitchB(boolean v);
    public native void startBroadcast(LeVSUser u);
    public native void stopBroadcast();
    
    @Override
    public boolean equals(Object o) {
        if (o == null || !(o instanceof LeVSUDPBroadcast)) {
            return false;
        }
        LeVSUDPBroadcast that = (LeVSUDPBroadcast)o;
        boolean eq = true;
        boolean _this_SwitchB = this.getSwitchB();
        boolean _that_SwitchB = that.getSwitchB();
        eq = (_this_SwitchB == _that_SwitchB);
        if (!eq) { return false; }
        return true;
    }
    
    @Override
    public int hashCode() {
        return Arrays.hashCode(new Object[] {getSwitchB()});
    }
    
    @Override
    public String toString() {
        StringBuilder b = new StringBuilder();
        b.append("LeVSUDPBroadcast").append("{");
        b.append("SwitchB:").append(getSwitchB()).append(",");
        return b.append("}").toString();
    }
    
    @Override
    public final int incRefnum() {
        int refnum = ref.refnum;
        Seq.incGoRef(refnum);
        return refnum;
    }
    
}
