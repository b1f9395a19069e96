/*
 * Go-side UDP discovery object behind a Seq.Ref. startDiscover and stopDiscover control it,
 * SwitchD is its boolean flag, and Go_Delegate holds the callback target. Any implementation of
 * Go_LeVSUDPDiscoverDelegate can be installed as that target. equals, hashCode and toString read
 * the flag and the delegate.
 */
package mellenor;

import go.Seq;

import java.util.Arrays;

/**
 * UDP 服务发现
 */
public final class LeVSUDPDiscover implements Seq.Proxy, mellenor.Any {
    static { mellenor.Mellenor.touch(); }
    
    /**
     * Handle to the Go discovery object; final and set once.
     */
    private final Seq.Ref ref;
    
    LeVSUDPDiscover(Seq.Ref ref) { this.ref = ref; }
    
    private static native Seq.Ref __New();
    public LeVSUDPDiscover() { this.ref = __New(); }
    
    public final native boolean getSwitchD();
    public final native void setSwitchD(boolean v);
    /**
     * The delegate may be null; Objects.equals in equals and Arrays.hashCode both accept null.
     */
    public final native mellenor.Go_LeVSUDPDiscoverDelegate getGo_Delegate();
    public final native void setGo_Delegate(mellenor.Go_LeVSUDPDiscoverDelegate v);
    public native void startDiscover();
    public native void stopDiscover();
    
    @Override
    public boolean equals(Object o) {
        if (o == null || !(o instanceof LeVSUDPDiscover)) {
            return false;
        }
        LeVSUDPDiscover that = (LeVSUDPDiscover)o;
        boolean eq = true;
        // Compares the flag first, then the delegate, returning false at the first difference.
        boolean _this_SwitchD = this.getSwitchD();
        boolean _that_SwitchD = that.getSwitchD();
        eq = (_this_SwitchD == _that_SwitchD);
        if (!eq) { return false; }
        Object this_Go_Delegate = this.getGo_Delegate();
        Object that_Go_Delegate = that.getGo_Delegate();
        eq = java.util.Objects.equals(this_Go_Delegate, that_Go_Delegate);
        if (!eq) { return false; }
        return true;
    }
    
    @Override
    public int hashCode() {
        return Arrays.hashCode(new Object[] {getSwitchD(), getGo_Delegate()});
    }
    
    @Override
    public String toString() {
        StringBuilder b = new StringBuilder();
        b.append("LeVSUDPDiscover").append("{");
        b.append("SwitchD:").append(getSwitchD()).append(",");
        b.append("Go_Delegate:").append(getGo_Delegate()).append(",");
        return b.append("}").toString();
    }
    
    @Override
    public final int incRefnum() {
        int refnum = ref.refnum;
        Seq.incGoRef(refnum);
        return refnum;
    }
    
}
