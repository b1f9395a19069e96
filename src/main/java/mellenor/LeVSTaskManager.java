/*
 * Go-side task manager exposed through a Seq.Ref. It creates HTTP and transfer tasks, looks tasks
 * up by ID, and pauses, cancels or starts them one at a time or all together. Its only
 * Java-visible property is the Wi-Fi Direct delegate, which is all that equals, hashCode and
 * toString read.
 */
package mellenor;

import go.Seq;

import java.util.Arrays;

/**
 * 任务管理
 * New LeVS Task Manager
 */
public final class LeVSTaskManager implements Seq.Proxy, mellenor.Any {
    static { mellenor.Mellenor.touch(); }
    
    /**
     * Handle to the Go task manager; set once by a constructor.
     */
    private final Seq.Ref ref;
    
    LeVSTaskManager(Seq.Ref ref) { this.ref = ref; }
    
    private static native Seq.Ref __New();
    public LeVSTaskManager() { this.ref = __New(); }
    
    public final native LeVSWifiDelegate getWifiDirectDelegate();
    public final native void setWifiDirectDelegate(LeVSWifiDelegate v);
    /**
     * cancel, cancelAll, pause, pauseAll and startAll declare Exception, so a Go error reaches
     * Java as a checked exception; delete, find and the factory methods declare none.
     */
    public native void cancel(LeVSTask t) throws Exception;
    public native void cancelAll() throws Exception;
    public native void delete(String taskid);
    /**
     * find and findTaskByUniversalID look up by two different keys, and both return an
     * LeVSHttpTask rather than an LeVSTask.
     */
    public native LeVSHttpTask find(String taskid);
    public native LeVSHttpTask findTaskByUniversalID(String id);
    public native LeVSProgress gGetProgress(LeVSTask t);
    public native LeVSHttpTask newHttpTask();
    /**
     * A transfer task needs the file size up front, passed as a long.
     */
    public native LeVSTask newTransferTask(long filesize);
    public native void pause(LeVSTask t) throws Exception;
    public native void pauseAll() throws Exception;
    public native void sSetWifiDelegate(LeVSWifiDelegate d);
    public native void startAll() throws Exception;
    
    @Override
    public boolean equals(Object o) {
        if (o == null || !(o instanceof LeVSTaskManager)) {
            return false;
        }
        LeVSTaskManager that = (LeVSTaskManager)o;
        boolean eq = true;
        // Two task managers are equal when their Wi-Fi Direct delegates are equal, or when both
        // are null.
        Object this_WifiDirectDelegate = this.getWifiDirectDelegate();
        Object that_WifiDirectDelegate = that.getWifiDirectDelegate();
        eq = java.util.Objects.equals(this_WifiDirectDelegate, that_WifiDirectDelegate);
        if (!eq) { return false; }
        return true;
    }
    
    @Override
    public int hashCode() {
        return Arrays.hashCode(new Object[] {getWifiDirectDelegate()});
    }
    
    @Override
    public String toString() {
        StringBuilder b = new StringBuilder();
        b.append("LeVSTaskManager").append("{");
        b.append("WifiDirectDelegate:").append(getWifiDirectDelegate()).append(",");
        return b.append("}").toString();
    }
    
    @Override
    public final int incRefnum() {
        int refnum = ref.refnum;
        Seq.incGoRef(refnum);
        return refnum;
    }
    
}
