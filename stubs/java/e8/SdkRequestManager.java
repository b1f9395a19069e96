/*
 * Stand-in for the red-packet SDK (not in the tree nor in any registry): only the members the app calls.
 */
package e8;

import android.app.Activity;

import com.letv.redpacketsdk.ui.RedPacketForecastView;
import com.letv.redpacketsdk.ui.RedPacketUI;

import app.redpacket.callback.RedPacketResponseCallback;
import app.redpacket.model.RedPacketResponse;
import g8.ForecastViewCallback;
import g8.RedPacketCallback;

/**
 * The red-packet service's requests: the poll (status 1 and the interval from
 * stubs/data/pay/redpacket.json once the client is initialised, -1 before), the entry view that is
 * told to show while a red packet is held, and the forecast view while a forecast is held.
 */
public class SdkRequestManager {
    private static SdkRequestManager instance;

    public static synchronized SdkRequestManager getInstance() {
        if (instance == null) {
            instance = new SdkRequestManager();
        }
        return instance;
    }

    public void request(RedPacketResponseCallback callback) {
        RedPacketSdkClient client = RedPacketSdkClient.getInstance();
        if (!client.isInited()) {
            callback.onResult(new RedPacketResponse(-1, 0));
            return;
        }
        callback.onResult(new RedPacketResponse(1, RedPacketSdkClient.settings().optInt("pollIntervalMinutes", 10)));
    }

    public RedPacketUI createRedPacketView(Activity activity, RedPacketCallback callback) {
        return new RedPacketUI(activity, callback);
    }

    public void refreshRedPacketView(RedPacketUI view) {
        if (view == null) {
            return;
        }
        if (RedPacketSdkClient.getInstance().hasRedPacket()) {
            view.getCallback().show();
        } else {
            view.getCallback().hide();
        }
    }

    public void requestForecastView(Activity activity, ForecastViewCallback callback) {
        if (RedPacketSdkClient.getInstance().hasForecast()) {
            callback.onForecastView(Boolean.TRUE, new RedPacketForecastView(activity));
        } else {
            callback.onForecastView(Boolean.FALSE, null);
        }
    }
}
