/*
 * Stand-in for the red-packet SDK (not in the tree nor in any registry): only the members the app calls.
 */
package e8;

import android.content.Context;

import com.letv.redpacketsdk.bean.EntryLocation;
import com.letv.redpacketsdk.bean.RedPacketBean;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * The red-packet service's client: who asks (device, channel, user, session) and the red packet
 * it holds. Like an ad/reward server it grants nothing: a red packet or a forecast is held only
 * when a test's own call (grant, grantForecast) sets one. Its settings come from
 * stubs/data/pay/redpacket.json.
 */
public class RedPacketSdkClient {
    private static RedPacketSdkClient instance;

    private Context context;
    private String deviceId;
    private String channelCode;
    private String userId;
    private String sessionKey;
    private String appRunId;
    private boolean debugMode;
    private RedPacketBean redPacket;
    private EntryLocation entryLocation;
    private RedPacketBean forecast;
    private boolean opened;

    public static synchronized RedPacketSdkClient getInstance() {
        if (instance == null) {
            instance = new RedPacketSdkClient();
        }
        return instance;
    }

    public void init(Context context, String deviceId, String channelCode, String userId, String sessionKey) {
        this.context = context;
        this.deviceId = deviceId;
        this.channelCode = channelCode;
        this.userId = userId;
        this.sessionKey = sessionKey;
    }

    public boolean isInited() {
        return context != null;
    }

    public void setAppRunId(String appRunId) {
        this.appRunId = appRunId;
    }

    public void setDebugMode(boolean debugMode) {
        this.debugMode = debugMode;
    }

    public void setSessionKey(String sessionKey) {
        this.sessionKey = sessionKey;
    }

    public void setDeviceKey(String deviceKey) {
        this.userId = deviceKey;
    }

    public String getUserId() {
        return userId;
    }

    /** Forgets the app's identity and whatever red packet was held. */
    public void release() {
        context = null;
        redPacket = null;
        entryLocation = null;
        forecast = null;
        opened = false;
    }

    /** Test hook: the service offers this red packet at this entry location. */
    public void grant(RedPacketBean bean, EntryLocation location) {
        this.redPacket = bean;
        this.entryLocation = location;
        this.opened = false;
    }

    /** Test hook: the service announces this coming red packet. */
    public void grantForecast(RedPacketBean bean) {
        this.forecast = bean;
    }

    public boolean hasRedPacket() {
        return redPacket != null && !opened;
    }

    public RedPacketBean getRedPacketBean() {
        return redPacket;
    }

    public EntryLocation getEntryLocation() {
        return entryLocation;
    }

    public RedPacketBean getForecastRedPacket() {
        return forecast != null ? forecast : new RedPacketBean();
    }

    boolean hasForecast() {
        return forecast != null;
    }

    public void openRedPacket() {
        opened = true;
    }

    public String getMyRedPacketUrl() {
        return settings().optString("myRedPacketUrl") + "?uid=" + (userId == null ? "" : userId);
    }

    static JSONObject settings() {
        File dir = new File(System.getProperty("stub.data", "stubs/data/content")).getParentFile();
        try {
            return new JSONObject(new String(Files.readAllBytes(new File(new File(dir, "pay"), "redpacket.json").toPath()),
                    StandardCharsets.UTF_8));
        } catch (IOException | JSONException e) {
            return new JSONObject();
        }
    }
}
