package com.letv.pp.func;

/**
 * Stand-in for the CDE, the native local streaming engine (P2P proxy) that the player asks for
 * play addresses and download state. The engine is not rebuilt here: with no proxy running, an
 * address is played as it is given, and the download state reads as nothing downloaded.
 */
public class CdeHelper {

    private static CdeHelper sInstance;

    private boolean mStarted;

    public static synchronized CdeHelper getInstance() {
        if (sInstance == null) {
            sInstance = new CdeHelper();
        }
        return sInstance;
    }

    public void start() {
        mStarted = true;
    }

    public void stop() {
        mStarted = false;
    }

    public boolean isReady() {
        return mStarted;
    }

    public boolean linkshellReady() {
        return mStarted;
    }

    public String getPlayUrlSync(String url) {
        return url;
    }

    /** With the play parameters and the linkshell's timeouts: the JSON answer, its playUrl the url itself. */
    public String getPlayUrlSync(String url, String params, int connectTimeout, int readTimeout) {
        return "{\"playUrl\":" + org.json.JSONObject.quote(url) + "}";
    }

    public void stopPlay(String url) {
    }

    public String getLinkshellUrl(String url) {
        return url;
    }

    public String getCacheUrlWithData(String url, String ip, String playUrl, String data) {
        return url;
    }

    public String getHelpNumber(String prefix) {
        return prefix;
    }

    public String getServiceVersion() {
        return "";
    }

    public String getLinkShellVersion() {
        return "";
    }

    public long getServicePort() {
        return 0;
    }

    public long getStateDownloadedDuration(String url) {
        return 0;
    }

    public double getStateDownloadedPercent(String url) {
        return 0;
    }

    public long getStateLastReceiveSpeed(String url) {
        return 0;
    }

    public long getStateTotalDuration(String url) {
        return 0;
    }

    public long getStateUrgentReceiveSpeed(String url) {
        return 0;
    }

    public int getUpgradePercent() {
        return 0;
    }
}
