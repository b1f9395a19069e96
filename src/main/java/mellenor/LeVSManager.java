/*
 * Wraps a Go-side manager object behind a Seq.Ref handle. Through it, Java code reaches the
 * manager's discover manager, control service, user manager, HTTP server, task manager and
 * delegate. Every accessor and action is native, so the Java object keeps no state of its own
 * beyond the reference, and each read or write goes across the bridge. The class also implements
 * the Go delegate interfaces for broadcast discovery, control service, HTTP server and user
 * manager, so the same object can be handed to those components as their callback target.
 */
package mellenor;

import go.Seq;

import java.util.Arrays;

/**
 * NEW LeVS Manager
 */
public final class LeVSManager implements Seq.Proxy, mellenor.Any, mellenor.Go_LeVSBradcastDiscoverManagerDelegate, mellenor.Go_LeVSControlServiceDelegate, mellenor.Go_LeVSHttpServerDelegate, mellenor.Go_LeVSUserManagerDelegate {
    static { mellenor.Mellenor.touch(); }
    
    /**
     * Handle to the Go object, final and set once by either constructor; incRefnum reads its
     * refnum.
     */
    private final Seq.Ref ref;
    
    /**
     * Package-private constructor that wraps a Go object which already exists, instead of asking
     * Go for a new one.
     */
    LeVSManager(Seq.Ref ref) { this.ref = ref; }
    
    private static native Seq.Ref __New();
    /**
     * Asks Go for a fresh object through __New; the static block has already run Mellenor.touch,
     * because class initialisation comes before any constructor.
     */
    public LeVSManager() { this.ref = __New(); }
    
    /**
     * Native; it declares no exception and returns nothing, so the caller gets no result or error
     * value back from this call.
     */
    public native void dowloadFile(LeVSHttpTask t, String uid);
    public final native LeVSControlService getControlService();
    public final native void setControlService(LeVSControlService v);
    public final native LeVSManagerDelegate getDelegate();
    public final native void setDelegate(LeVSManagerDelegate v);
    public final native LeVSBradcastDiscoverManager getDiscoverManager();
    public final native void setDiscoverManager(LeVSBradcastDiscoverManager v);
    /**
     * The go_ methods implement the delegate interfaces named on the class, so Go components
     * holding this manager as a delegate call back into it; go_RefreshUserList, for example,
     * receives the user list as raw bytes.
     */
    @Override
    public native void go_DiscoverNewUserToAdd(LeVSUser u);
    @Override
    public native void go_LeVSHttpServer_AddServerTask(LeVSHttpTask h);
    @Override
    public native void go_RefreshUserList(byte[] u);
    @Override
    public native void go_ResponseNewDownloadHttpTask(LeVSHttpTask t);
    @Override
    public native void go_ResponseUser(LeVSUser u);
    public final native LeVSHttpServer getHttpServer();
    public final native void setHttpServer(LeVSHttpServer v);
    /**
     * The whole file travels as one byte array, so all of it must be in memory before the call.
     */
    public native void sendFileToUser(byte[] data, String uid, String filename);
    /**
     * Start and stop pairs for the broadcast, control and discover services; only starting the
     * broadcast takes a LeVSUser.
     */
    public native void startBroadcastService(LeVSUser u);
    public native void startControlService();
    public native void startDiscoverService();
    public native void stopBroadcastService();
    public native void stopControlService();
    public native void stopDiscoverService();
    public final native LeVSTaskManager getTaskManager();
    public final native void setTaskManager(LeVSTaskManager v);
    public final native LeVSUserManager getUserManager();
    public final native void setUserManager(LeVSUserManager v);
    
    @Override
    public boolean equals(Object o) {
        // A LeVSManager equals another only when all six properties match by Objects.equals,
        // checked in this order with an early return. Each getter crosses into Go, so a full match
        // costs twelve native calls.
        if (o == null || !(o instanceof LeVSManager)) {
            return false;
        }
        LeVSManager that = (LeVSManager)o;
        boolean eq = true;
        Object this_DiscoverManager = this.getDiscoverManager();
        Object that_DiscoverManager = that.getDiscoverManager();
        eq = java.util.Objects.equals(this_DiscoverManager, that_DiscoverManager);
        if (!eq) { return false; }
        Object this_ControlService = this.getControlService();
        Object that_ControlService = that.getControlService();
        eq = java.util.Objects.equals(this_ControlService, that_ControlService);
        if (!eq) { return false; }
        Object this_UserManager = this.getUserManager();
        Object that_UserManager = that.getUserManager();
        eq = java.util.Objects.equals(this_UserManager, that_UserManager);
        if (!eq) { return false; }
        Object this_HttpServer = this.getHttpServer();
        Object that_HttpServer = that.getHttpServer();
        eq = java.util.Objects.equals(this_HttpServer, that_HttpServer);
        if (!eq) { return false; }
        Object this_TaskManager = this.getTaskManager();
        Object that_TaskManager = that.getTaskManager();
        eq = java.util.Objects.equals(this_TaskManager, that_TaskManager);
        if (!eq) { return false; }
        Object this_Delegate = this.getDelegate();
        Object that_Delegate = that.getDelegate();
        eq = java.util.Objects.equals(this_Delegate, that_Delegate);
        if (!eq) { return false; }
        return true;
    }
    
    @Override
    public int hashCode() {
        // Hashes the same six properties that equals reads, so equal managers hash alike as long
        // as nothing changes between the two calls.
        return Arrays.hashCode(new Object[] {getDiscoverManager(), getControlService(), getUserManager(), getHttpServer(), getTaskManager(), getDelegate()});
    }
    
    @Override
    public String toString() {
        // Each property is written with a trailing comma, the last one too, so the text ends in
        // ",}".
        StringBuilder b = new StringBuilder();
        b.append("LeVSManager").append("{");
        b.append("DiscoverManager:").append(getDiscoverManager()).append(",");
        b.append("ControlService:").append(getControlService()).append(",");
        b.append("UserManager:").append(getUserManager()).append(",");
        b.append("HttpServer:").append(getHttpServer()).append(",");
        b.append("TaskManager:").append(getTaskManager()).append(",");
        b.append("Delegate:").append(getDelegate()).append(",");
        return b.append("}").toString();
    }
    
    @Override
    public final int incRefnum() {
        int refnum = ref.refnum;
        Seq.incGoRef(refnum);
        return refnum;
    }
    
}
