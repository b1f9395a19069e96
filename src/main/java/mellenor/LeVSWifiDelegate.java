/*
 * Callback a Java side implements: create returns a new LeVSTask, and sSetWifiDirect delivers
 * bytes for a user ID.
 */
package mellenor;

/**
 * New Wifi Direct
 */
public interface LeVSWifiDelegate extends mellenor.Any {
    mellenor.LeVSTask create();
    void sSetWifiDirect(byte[] msg, String uid);
}
