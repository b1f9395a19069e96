package tips;

import android.text.TextUtils;

import com.letv.adlib.sdk.types.AdElementMime;
import com.letv.android.client.commonlib.messagemodel.LeCarrierProtocol;
import com.letv.core.utils.UIsUtils;

import java.util.List;

/**
 * 运营商免流播放的提示：标题栏上的运营商图标、提示语，以及向运营商上报播放错误的协议。
 * pending 表示提示还没显示过，等播放器刷新时再显示。
 */
public class TipBean {

    public LeCarrierProtocol carrierProtocol;
    public boolean pending;
    public int iconRes;
    public String text;

    public int getIconRes() {
        return iconRes;
    }

    /** The play's ads arrived (before and inside the video); the tip shows nothing of them. */
    public void onAdsLoaded(List<AdElementMime> preAd, List<AdElementMime> midAd, long midAdTime) {
    }

    public void show() {
        if (!TextUtils.isEmpty(text)) {
            UIsUtils.showToast(text);
        }
    }
}
