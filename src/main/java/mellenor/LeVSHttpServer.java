package mellenor;

/**
 * Proxy for a Go HTTP server configured through its delegate and info callback.
 */
public final class LeVSHttpServer implements go.Seq.Proxy, Any {
    static {
        Mellenor.touch();
    }
    
    private final go.Seq.Ref ref;
    
    LeVSHttpServer(go.Seq.Ref ref) { this.ref = ref; }
    
    public LeVSHttpServer() { this.ref = __New(); }
    
    private static native go.Seq.Ref __New();
    
    public final native Go_LeVSHttpServerDelegate getGo_Delegate();
    public final native void setGo_Delegate(Go_LeVSHttpServerDelegate v);
    
    public final native InfoCallback getInfoCallback();
    public final native void setInfoCallback(InfoCallback v);
    
    /**
     * Asynchronous start: the call returns before the server is serving, and failures are not
     * reported through a return value here.
     */
    public native void startHttpServerAsync();
    
    public native void stopHttpServer();
    
    @Override public boolean equals(Object o) {
        if (o == null || !(o instanceof LeVSHttpServer)) {
            return false;
        }
        LeVSHttpServer that = (LeVSHttpServer)o;
        boolean eq = true;
        // Equality and hash cover only the delegate and callback; server running state takes no
        // part.
        eq = eq && (this.getGo_Delegate() == null ? that.getGo_Delegate() == null : this.getGo_Delegate().equals(that.getGo_Delegate()));	
        eq = eq && (this.getInfoCallback() == null ? that.getInfoCallback() == null : this.getInfoCallback().equals(that.getInfoCallback()));	
        return eq;
    }
    
    @Override public int hashCode() {
        // Same fields as equals, so equal servers hash alike.
        return java.util.Arrays.hashCode(new Object[] {this.getGo_Delegate(), this.getInfoCallback()});
    }
    
    @Override public String toString() {
        StringBuilder b = new StringBuilder();
        b.append("LeVSHttpServer").append("{");
        b.append("Go_Delegate:").append(this.getGo_Delegate()).append(",");
        b.append("InfoCallback:").append(this.getInfoCallback()).append(",");
        return b.append("}").toString();
    }
    
    /**
     * Increments the Go reference count before returning the number.
     */
    @Override public final int incRefnum() {
        go.Seq.incGoRef(ref.refnum);
        return ref.refnum;
    }
    
}
