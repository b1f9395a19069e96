/*
 * Go-side user manager behind a Seq.Ref. addUser passes a user in, checkUsersOnlineStatus and
 * refreshUserList take no arguments, and Myself holds a LeVSUser. Go_Delegate takes the
 * Go_LeVSUserManagerDelegate interface, which LeVSManager implements, so a manager can be
 * installed here. equals and hashCode use only the delegate and Myself.
 */
package mellenor;

import go.Seq;

import java.util.Arrays;

/**
 * User Manager.
 * 用户管理对象
 */
public final class LeVSUserManager implements Seq.Proxy, mellenor.Any {
    static { mellenor.Mellenor.touch(); }
    
    /**
     * Handle to the Go user manager; final and set once.
     */
    private final Seq.Ref ref;
    
    LeVSUserManager(Seq.Ref ref) { this.ref = ref; }
    
    private static native Seq.Ref __New();
    public LeVSUserManager() { this.ref = __New(); }
    
    public native void addUser(LeVSUser u);
    public native void checkUsersOnlineStatus();
    public final native mellenor.Go_LeVSUserManagerDelegate getGo_Delegate();
    public final native void setGo_Delegate(mellenor.Go_LeVSUserManagerDelegate v);
    /**
     * Comparing Myself calls LeVSUser.equals, so comparing two user managers can also read up to
     * six user fields on each side across the bridge.
     */
    public final native LeVSUser getMyself();
    public final native void setMyself(LeVSUser v);
    public native void refreshUserList();
    
    @Override
    public boolean equals(Object o) {
        if (o == null || !(o instanceof LeVSUserManager)) {
            return false;
        }
        LeVSUserManager that = (LeVSUserManager)o;
        boolean eq = true;
        // The delegate is checked before Myself, and the method returns false at the first
        // difference.
        Object this_Go_Delegate = this.getGo_Delegate();
        Object that_Go_Delegate = that.getGo_Delegate();
        eq = java.util.Objects.equals(this_Go_Delegate, that_Go_Delegate);
        if (!eq) { return false; }
        Object this_Myself = this.getMyself();
        Object that_Myself = that.getMyself();
        eq = java.util.Objects.equals(this_Myself, that_Myself);
        if (!eq) { return false; }
        return true;
    }
    
    @Override
    public int hashCode() {
        return Arrays.hashCode(new Object[] {getGo_Delegate(), getMyself()});
    }
    
    @Override
    public String toString() {
        StringBuilder b = new StringBuilder();
        b.append("LeVSUserManager").append("{");
        b.append("Go_Delegate:").append(getGo_Delegate()).append(",");
        b.append("Myself:").append(getMyself()).append(",");
        return b.append("}").toString();
    }
    
    @Override
    public final int incRefnum() {
        int refnum = ref.refnum;
        Seq.incGoRef(refnum);
        return refnum;
    }
    
}
