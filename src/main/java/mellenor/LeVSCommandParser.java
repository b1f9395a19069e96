package mellenor;

/**
 * Proxy for a Go parser whose only exported state is its delegate.
 */
public final class LeVSCommandParser implements go.Seq.Proxy, Any {
    static {
        Mellenor.touch();
    }
    
    private final go.Seq.Ref ref;
    
    LeVSCommandParser(go.Seq.Ref ref) { this.ref = ref; }
    
    public LeVSCommandParser() { this.ref = __New(); }
    
    private static native go.Seq.Ref __New();
    
    public final native Go_LeVSCommandParserDelegate getGo_Delegate();
    public final native void setGo_Delegate(Go_LeVSCommandParserDelegate v);
    
    @Override public boolean equals(Object o) {
        if (o == null || !(o instanceof LeVSCommandParser)) {
            return false;
        }
        LeVSCommandParser that = (LeVSCommandParser)o;
        boolean eq = true;
        // Equality depends only on the delegate, so parsers sharing a delegate, or both without
        // one, are equal.
        eq = eq && (this.getGo_Delegate() == null ? that.getGo_Delegate() == null : this.getGo_Delegate().equals(that.getGo_Delegate()));	
        return eq;
    }
    
    @Override public int hashCode() {
        return java.util.Arrays.hashCode(new Object[] {this.getGo_Delegate()});
    }
    
    @Override public String toString() {
        StringBuilder b = new StringBuilder();
        b.append("LeVSCommandParser").append("{");
        b.append("Go_Delegate:").append(this.getGo_Delegate()).append(",");
        return b.append("}").toString();
    }
    
    /**
     * Increments the Go reference count so the parser survives while the number is held.
     */
    @Override public final int incRefnum() {
        go.Seq.incGoRef(ref.refnum);
        return ref.refnum;
    }
    
}
