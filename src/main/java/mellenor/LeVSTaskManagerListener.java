/*
 * Holds an error and a status string in a Go object and exposes them to Java only through native
 * getters and setters on a Seq.Ref. It has no other operations, so it acts as a value holder for
 * task state. equals, hashCode and toString read both fields through the getters.
 */
package mellenor;

import go.Seq;

import java.util.Arrays;

/**
 * 任务传送状态回调
 */
public final class LeVSTaskManagerListener implements Seq.Proxy, mellenor.Any {
    static { mellenor.Mellenor.touch(); }
    
    /**
     * Handle to the Go object that stores the error and the status.
     */
    private final Seq.Ref ref;
    
    LeVSTaskManagerListener(Seq.Ref ref) { this.ref = ref; }
    
    private static native Seq.Ref __New();
    public LeVSTaskManagerListener() { this.ref = __New(); }
    
    /**
     * The error crosses the bridge as a Java Exception. Objects.equals on it falls back to
     * Throwable identity unless the exception type overrides equals.
     */
    public final native Exception getError();
    public final native void setError(Exception v);
    public final native String getStatus();
    public final native void setStatus(String v);
    
    @Override
    public boolean equals(Object o) {
        if (o == null || !(o instanceof LeVSTaskManagerListener)) {
            return false;
        }
        LeVSTaskManagerListener that = (LeVSTaskManagerListener)o;
        boolean eq = true;
        // Error is compared first and Status second, with an early return on the first mismatch;
        // null on both sides counts as equal.
        Object this_Error = this.getError();
        Object that_Error = that.getError();
        eq = java.util.Objects.equals(this_Error, that_Error);
        if (!eq) { return false; }
        Object this_Status = this.getStatus();
        Object that_Status = that.getStatus();
        eq = java.util.Objects.equals(this_Status, that_Status);
        if (!eq) { return false; }
        return true;
    }
    
    @Override
    public int hashCode() {
        // Hashes the same two fields that equals compares.
        return Arrays.hashCode(new Object[] {getError(), getStatus()});
    }
    
    @Override
    public String toString() {
        StringBuilder b = new StringBuilder();
        b.append("LeVSTaskManagerListener").append("{");
        b.append("Error:").append(getError()).append(",");
        b.append("Status:").append(getStatus()).append(",");
        return b.append("}").toString();
    }
    
    @Override
    public final int incRefnum() {
        // Raises the Go-side count for this refnum through Seq.incGoRef, then returns the number.
        int refnum = ref.refnum;
        Seq.incGoRef(refnum);
        return refnum;
    }
    
}
