package mellenor;

/**
 * Android实现接口
 * Android 需要继承此接口来实现 WIFI Direct 功能
 */
public interface LeVSWifiDirectManager extends mellenor.Any {
    /**
     * Host side starts and stops the transfer server and builds a manager per user id.
     */
    void startTrasformServer();
    void stopTrasformServer();
    void newWifiDirectManager(String uid);
}
