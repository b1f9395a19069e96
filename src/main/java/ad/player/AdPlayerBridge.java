/*
 * Declares the operations an ad player exposes to its host: requesting ads from an AdReqParam, and
 * showing, hiding, muting and clearing them. It also forwards ad events as Message objects and
 * gets or replaces the IVideoStatusInformer used for video status.
 */
package ad.player;

import android.os.Message;

import com.letv.adlib.sdk.types.AdReqParam;
import com.letv.ads.ex.client.IVideoStatusInformer;
import com.letv.ads.ex.ui.AdPlayFragmentProxy;

import java.util.HashMap;

public interface AdPlayerBridge {
    void setAdShowing(boolean showing);

    void requestAd(AdReqParam param);

    IVideoStatusInformer getStatusInformer();

    void setAdVisible(boolean visible, boolean animate);

    HashMap<String, String> buildAdParams(AdReqParam param);

    void setAdMuted(boolean muted);

    void clearAd();

    boolean isPlaying();

    AdPlayFragmentProxy getAdProxy();

    void notifyADEvent(Message message);

    void onResume();

    void setStatusInformer(IVideoStatusInformer informer);
}
