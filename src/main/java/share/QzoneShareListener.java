/*
 * Handles the outcome of a Qzone share through Tencent's IUiListener. On completion it reads ret
 * from the JSON result. A value of 0 shows a success toast, sends message 1915 to add share points
 * when points can be gained, and calls onShareSucceeded. Any other value calls onShareFailed.
 * Warnings, cancels and errors are only logged.
 */
package share;

import com.letv.android.client.share.R;
import com.letv.core.BaseApplication;
import com.letv.core.api.UserCenterApi;
import com.letv.core.messagebus.manager.LeMessageManager;
import com.letv.core.messagebus.message.LeMessage;
import com.letv.core.utils.LetvTools;
import com.letv.core.utils.LogInfo;
import com.letv.core.utils.ToastUtils;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONException;
import org.json.JSONObject;

public class QzoneShareListener implements IUiListener {
    @Override
    public void onComplete(Object obj) {
        // The callback object is cast directly, so a result that is not a JSONObject throws
        // ClassCastException.
        JSONObject json = (JSONObject) obj;
        try {
            // A result without ret triggers neither callback.
            if (json.has("ret")) {
                int ret = json.getInt("ret");
                if (ret == 0) {
                    ToastUtils.showToast(R.string.shareactivity_qzone_ok);
                    if (LetvTools.PointsUtils.canShareGainPoints()) {
                        LeMessageManager.getInstance().dispatchMessage(
                                BaseApplication.getInstance(),
                                new LeMessage(1915,
                                        UserCenterApi.POINT_ADD_ACTION.SHAREVIDEO));
                    }
                    onShareSucceeded();
                } else {
                    onShareFailed();
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onWarning(int code) {
        LogInfo.log("BaseTencentUiListener", "onWarning");
    }

    @Override
    public void onCancel() {
        LogInfo.log("BaseTencentUiListener", "onCancel");
    }

    @Override
    public void onError(UiError error) {
        LogInfo.log("BaseTencentUiListener", "onError");
    }

    public void onShareSucceeded() {
        throw null;
    }

    /**
     * Does nothing here; because it is public and non-final, a subclass can override it.
     */
    public void onShareFailed() {
    }
}
