package mellenor;

/**
 * Proxy with no exported fields, so all instances compare equal.
 */
public final class LeVSCommandBuilder implements go.Seq.Proxy, Any {
    static {
        Mellenor.touch();
    }
    
    private final go.Seq.Ref ref;
    
    LeVSCommandBuilder(go.Seq.Ref ref) { this.ref = ref; }
    
    public LeVSCommandBuilder() { this.ref = __New(); }
    
    private static native go.Seq.Ref __New();
    
    @Override public boolean equals(Object o) {
        if (o == null || !(o instanceof LeVSCommandBuilder)) {
            return false;
        }
        LeVSCommandBuilder that = (LeVSCommandBuilder)o;
        boolean eq = true;
        // With no fields to compare, any two builders are equal.
        return eq;
    }
    
    @Override public int hashCode() {
        // Hash of an empty array, the same constant for every instance, consistent with equals.
        return java.util.Arrays.hashCode(new Object[] {});
    }
    
    @Override public String toString() {
        StringBuilder b = new StringBuilder();
        b.append("LeVSCommandBuilder").append("{");
        return b.append("}").toString();
    }
    
    @Override public final int incRefnum() {
        go.Seq.incGoRef(ref.refnum);
        return ref.refnum;
    }
    
}
