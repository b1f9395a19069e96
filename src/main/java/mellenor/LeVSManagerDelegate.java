/*
 * Callbacks that a Java implementation provides to the manager: log lines, user and task lists as
 * bytes, a transfer alert, and Wi-Fi Direct start and stop requests.
 */
package mellenor;

/**
 * NEW LeVS Manager Delegate
 */
public interface LeVSManagerDelegate extends mellenor.Any {
    void logCallBack(String s);
    void refreshUserList(byte[] u);
    void refreshTasksList(byte[] t);
    void startWifDirectDiscoverService();
    void stopWifDirectDiscoverService();
    void startWifDirectBroadcastService();
    void stopWifDirectBroadcastService();
    void transfromAlert(LeVSHttpTask h);
    void startWifDirectServer();
    void stopWifDirectServer();
    void newWifiDirectManager(String t);
}
