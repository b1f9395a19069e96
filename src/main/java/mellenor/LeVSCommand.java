package mellenor;

/**
 * Java proxy for a Go command value; id, type and content are stored on the Go side.
 */
public final class LeVSCommand implements go.Seq.Proxy, Any {
    static {
        Mellenor.touch();
    }
    
    private final go.Seq.Ref ref;
    
    LeVSCommand(go.Seq.Ref ref) { this.ref = ref; }
    
    public LeVSCommand() { this.ref = __New(); }
    
    private static native go.Seq.Ref __New();
    
    public final native long getId();
    public final native void setId(long v);
    
    public final native long getCommandType();
    public final native void setCommandType(long v);
    
    public final native byte[] getContent();
    public final native void setContent(byte[] v);
    
    @Override public boolean equals(Object o) {
        if (o == null || !(o instanceof LeVSCommand)) {
            return false;
        }
        LeVSCommand that = (LeVSCommand)o;
        boolean eq = true;
        eq = eq && (this.getId() == that.getId());
        eq = eq && (this.getCommandType() == that.getCommandType());
        // Byte arrays compare by identity here, and each getContent call hands back an array from
        // native code, so two commands with the same bytes may still compare unequal.
        eq = eq && (this.getContent() == null ? that.getContent() == null : this.getContent().equals(that.getContent()));	
        return eq;
    }
    
    @Override public int hashCode() {
        // The array is hashed by identity, not by its bytes, matching the identity comparison in
        // equals.
        return java.util.Arrays.hashCode(new Object[] {this.getId(), this.getCommandType(), this.getContent()});
    }
    
    @Override public String toString() {
        StringBuilder b = new StringBuilder();
        b.append("LeVSCommand").append("{");
        b.append("Id:").append(this.getId()).append(",");
        b.append("CommandType:").append(this.getCommandType()).append(",");
        // Appending a byte array prints its type and identity hash, not its bytes.
        b.append("Content:").append(this.getContent()).append(",");
        return b.append("}").toString();
    }
    
    /**
     * Keeps the Go object alive for the holder of the returned reference number.
     */
    @Override public final int incRefnum() {
        go.Seq.incGoRef(ref.refnum);
        return ref.refnum;
    }
    
}
