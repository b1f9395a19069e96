package mellenor;

/**
 * Java proxy for a Go struct; its state lives on the Go side behind ref, so every getter and
 * setter crosses the language boundary.
 */
public final class LeVSBradcastDiscoverManager implements go.Seq.Proxy, Any, Go_LeVSUDPDiscoverDelegate {
    static {
        // Forces the package class to load first so the native methods below are bound before any
        // use.
        Mellenor.touch();
    }
    
    private final go.Seq.Ref ref;
    
    /**
     * Wraps an existing Go-side reference; used when the object comes back from Go rather than
     * being created in Java.
     */
    LeVSBradcastDiscoverManager(go.Seq.Ref ref) { this.ref = ref; }
    
    /**
     * Allocates a new Go-side instance; the Java object only holds the handle.
     */
    public LeVSBradcastDiscoverManager() { this.ref = __New(); }
    
    private static native go.Seq.Ref __New();
    
    public final native LeVSUDPBroadcast getUdpB();
    public final native void setUdpB(LeVSUDPBroadcast v);
    
    public final native LeVSUDPDiscover getUdpD();
    public final native void setUdpD(LeVSUDPDiscover v);
    
    public final native Go_LeVSBradcastDiscoverManagerDelegate getGo_Delegate();
    public final native void setGo_Delegate(Go_LeVSBradcastDiscoverManagerDelegate v);
    
    public native void startBroadcastService(LeVSUser localUser);
    
    public native void startDiscoverService();

    public native void stopBroadcastService();
    
    public native void stopDiscoverService();
    
    @Override public native void go_Discover_DiscoverNewUser(LeVSUser user);
    
    /**
     * Equality compares the current field values read from Go, not the handle, so two distinct Go
     * objects with equal fields are equal and the result can change after a setter call.
     */
    @Override public boolean equals(Object o) {
        if (o == null || !(o instanceof LeVSBradcastDiscoverManager)) {
            return false;
        }
        LeVSBradcastDiscoverManager that = (LeVSBradcastDiscoverManager)o;
        boolean eq = true;
        eq = eq && (this.getUdpB() == null ? that.getUdpB() == null : this.getUdpB().equals(that.getUdpB()));	
        eq = eq && (this.getUdpD() == null ? that.getUdpD() == null : this.getUdpD().equals(that.getUdpD()));	
        eq = eq && (this.getGo_Delegate() == null ? that.getGo_Delegate() == null : this.getGo_Delegate().equals(that.getGo_Delegate()));	
        return eq;
    }
    
    @Override public int hashCode() {
        // Hashes the same three fields equals compares, keeping the two consistent; the hash
        // changes whenever a field is set, so avoid mutating instances used as map keys.
        return java.util.Arrays.hashCode(new Object[] {this.getUdpB(), this.getUdpD(), this.getGo_Delegate()});
    }
    
    @Override public String toString() {
        StringBuilder b = new StringBuilder();
        b.append("LeVSBradcastDiscoverManager").append("{");
        b.append("UdpB:").append(this.getUdpB()).append(",");
        b.append("UdpD:").append(this.getUdpD()).append(",");
        b.append("Go_Delegate:").append(this.getGo_Delegate()).append(",");
        return b.append("}").toString();
    }
    
    /**
     * Bumps the Go-side reference count before handing the number out, so the Go object stays
     * alive while the caller holds it.
     */
    @Override public final int incRefnum() {
        go.Seq.incGoRef(ref.refnum);
        return ref.refnum;
    }
    
}
