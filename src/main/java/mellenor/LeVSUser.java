/*
 * User record shared with Go: ID, IP, broadcast IP, port, nickname and device type. Each field is
 * stored in the Go object and reached through native accessors on a Seq.Ref. The other classes
 * pass LeVSUser instances to broadcasting, discovery callbacks and user management. Equality
 * covers all six fields, so two records with the same user ID but different IPs are not equal.
 */
package mellenor;

import go.Seq;

import java.util.Arrays;

/**
 * 和 GO 通用的用户对象信息
 */
public final class LeVSUser implements Seq.Proxy, mellenor.Any {
    static { mellenor.Mellenor.touch(); }
    
    /**
     * Handle to the Go user object; every field lives behind it.
     */
    private final Seq.Ref ref;
    
    LeVSUser(Seq.Ref ref) { this.ref = ref; }
    
    private static native Seq.Ref __New();
    public LeVSUser() { this.ref = __New(); }
    
    public final native String getUserID();
    public final native void setUserID(String v);
    public final native String getIP();
    public final native void setIP(String v);
    public final native String getBroadcastIP();
    public final native void setBroadcastIP(String v);
    /**
     * Port and device type cross as long; nothing in this class limits the port to the 0–65535
     * range.
     */
    public final native long getPort();
    public final native void setPort(long v);
    public final native String getNickName();
    public final native void setNickName(String v);
    public final native long getDeviceType();
    public final native void setDeviceType(long v);
    
    /**
     * Compares UserID, IP, BroadcastIP, Port, NickName and DeviceType in that order and stops at
     * the first mismatch. The strings use Objects.equals, so two null IDs count as equal.
     */
    @Override
    public boolean equals(Object o) {
        if (o == null || !(o instanceof LeVSUser)) {
            return false;
        }
        LeVSUser that = (LeVSUser)o;
        boolean eq = true;
        Object this_UserID = this.getUserID();
        Object that_UserID = that.getUserID();
        eq = java.util.Objects.equals(this_UserID, that_UserID);
        if (!eq) { return false; }
        Object this_IP = this.getIP();
        Object that_IP = that.getIP();
        eq = java.util.Objects.equals(this_IP, that_IP);
        if (!eq) { return false; }
        Object this_BroadcastIP = this.getBroadcastIP();
        Object that_BroadcastIP = that.getBroadcastIP();
        eq = java.util.Objects.equals(this_BroadcastIP, that_BroadcastIP);
        if (!eq) { return false; }
        long _this_Port = this.getPort();
        long _that_Port = that.getPort();
        eq = (_this_Port == _that_Port);
        if (!eq) { return false; }
        Object this_NickName = this.getNickName();
        Object that_NickName = that.getNickName();
        eq = java.util.Objects.equals(this_NickName, that_NickName);
        if (!eq) { return false; }
        long _this_DeviceType = this.getDeviceType();
        long _that_DeviceType = that.getDeviceType();
        eq = (_this_DeviceType == _that_DeviceType);
        if (!eq) { return false; }
        return true;
    }
    
    @Override
    public int hashCode() {
        // equals and hashCode read live Go state, so a LeVSUser used as a HashMap key or held in a
        // HashSet can no longer be found once any of its fields changes.
        return Arrays.hashCode(new Object[] {getUserID(), getIP(), getBroadcastIP(), getPort(), getNickName(), getDeviceType()});
    }
    
    @Override
    public String toString() {
        StringBuilder b = new StringBuilder();
        b.append("LeVSUser").append("{");
        b.append("UserID:").append(getUserID()).append(",");
        b.append("IP:").append(getIP()).append(",");
        b.append("BroadcastIP:").append(getBroadcastIP()).append(",");
        b.append("Port:").append(getPort()).append(",");
        b.append("NickName:").append(getNickName()).append(",");
        b.append("DeviceType:").append(getDeviceType()).append(",");
        return b.append("}").toString();
    }
    
    @Override
    public final int incRefnum() {
        // Passes the refnum to Seq.incGoRef before returning it, so the Go side counts the extra
        // reference.
        int refnum = ref.refnum;
        Seq.incGoRef(refnum);
        return refnum;
    }
    
}
