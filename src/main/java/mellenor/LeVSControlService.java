package mellenor;

/**
 * Proxy for a Go control service that also acts as the parser delegate, receiving new users and
 * HTTP tasks through the go_ methods.
 */
public final class LeVSControlService implements go.Seq.Proxy, Any, Go_LeVSCommandParserDelegate {
    static {
        Mellenor.touch();
    }
    
    private final go.Seq.Ref ref;
    
    LeVSControlService(go.Seq.Ref ref) { this.ref = ref; }
    
    public LeVSControlService() { this.ref = __New(); }
    
    private static native go.Seq.Ref __New();
    
    /**
     * Exposed boolean flag stored on the Go side.
     */
    public final native boolean getSwitch();
    public final native void setSwitch(boolean v);
    
    public final native LeVSCommandBuilder getBuilder();
    public final native void setBuilder(LeVSCommandBuilder v);
    
    public final native LeVSCommandParser getParser();
    public final native void setParser(LeVSCommandParser v);
    
    public final native Go_LeVSControlServiceDelegate getGo_Delegate();
    public final native void setGo_Delegate(Go_LeVSControlServiceDelegate v);
    
    public native void startControlService();
    
    public native void stopControlService();
    
    /**
     * Sends a command to the given user; the work is done entirely in Go.
     */
    public native void sendCommand(LeVSUser user, LeVSCommand command);
    
    /**
     * Delegate callback from the parser carrying a new HTTP task.
     */
    @Override public native void go_ResponseNewHttpTask(LeVSHttpTask task);
    
    /**
     * Delegate callback from the parser carrying a newly seen user.
     */
    @Override public native void go_ResponseNewUser(LeVSUser user);
    
    public native void responseCommand();
    
    @Override public boolean equals(Object o) {
        if (o == null || !(o instanceof LeVSControlService)) {
            return false;
        }
        LeVSControlService that = (LeVSControlService)o;
        boolean eq = true;
        // Fields are compared in order and evaluation stops at the first mismatch, so later
        // getters are not called then.
        eq = eq && (this.getSwitch() == that.getSwitch());
        eq = eq && (this.getBuilder() == null ? that.getBuilder() == null : this.getBuilder().equals(that.getBuilder()));	
        eq = eq && (this.getParser() == null ? that.getParser() == null : this.getParser().equals(that.getParser()));	
        eq = eq && (this.getGo_Delegate() == null ? that.getGo_Delegate() == null : this.getGo_Delegate().equals(that.getGo_Delegate()));	
        return eq;
    }
    
    @Override public int hashCode() {
        // Hash uses the same four fields as equals; the boolean is boxed for Arrays.hashCode.
        return java.util.Arrays.hashCode(new Object[] {this.getSwitch(), this.getBuilder(), this.getParser(), this.getGo_Delegate()});
    }
    
    @Override public String toString() {
        StringBuilder b = new StringBuilder();
        b.append("LeVSControlService").append("{");
        b.append("Switch:").append(this.getSwitch()).append(",");
        b.append("Builder:").append(this.getBuilder()).append(",");
        b.append("Parser:").append(this.getParser()).append(",");
        b.append("Go_Delegate:").append(this.getGo_Delegate()).append(",");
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
