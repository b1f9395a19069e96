/*
 * Shares a title, summary, link and optional image to QQ through the Tencent SDK, using one shared
 * helper instance. share builds the share content, stores a result listener in uiListener, logs
 * the tap, and then either shows an install hint or builds the request bundle in sendToQq. The
 * hosting activity must forward its result to onActivityResult, which hands it to the SDK together
 * with the same stored listener. createListener picks the success behaviour from shareFrom: for 11
 * it opens the red-packet panel, otherwise it reports share statistics.
 */
package app.share2;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.letv.android.client.commonlib.activity.LetvBaseActivity;
import com.letv.android.client.commonlib.bean.ShareStatisticInfoBean;
import com.letv.android.client.commonlib.messagemodel.ShareConfig;
import com.letv.android.client.share.R;
import com.letv.android.client.share.bean.ShareInfoBean;
import com.letv.core.BaseApplication;
import com.letv.core.utils.LetvUtils;
import com.letv.core.utils.LogInfo;
import com.letv.core.utils.StatisticsUtils;
import com.letv.core.utils.StringUtils;
import com.letv.core.utils.ToastUtils;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import share.content.ShareContentFactory;
import app.syrenex.RedPacketController;
import share.QzoneShareListener;
import app.share3.ShareProgressHelper;
import app.share3.ShareResultDispatcher;

public class QQShareHelper {

    /**
     * Created on the first getInstance call and then reused, so the uiListener set in share is
     * still there when onActivityResult runs.
     */
    public static QQShareHelper instance;

    private QQShareHelper() {
    }

    /**
     * Synchronized so that two threads making the first call at once cannot create two helpers
     * with separate listeners.
     */
    public synchronized static QQShareHelper getInstance() {
        if (null == instance) {
            instance = new QQShareHelper();
        }
        return instance;
    }

    private final String logTag = "letvTencentShare";
    /**
     * Listener for the share in progress. A later share replaces it, and it is cleared once the
     * SDK has handled a result.
     */
    private IUiListener uiListener;

    /**
     * An empty app name str falls back to the app_name resource, and an empty title then falls
     * back to that name. For example, title "" and str "" both become the app_name string.
     * imageUrl is only put into the bundle when it is non-empty.
     */
    private void sendToQq(Activity context, String title, String desc, String url, String imgUrl, String str) {
        LogInfo.log(logTag, "sendToQQSDK");
        if (TextUtils.isEmpty(str)) {
            str = LetvUtils.getString(R.string.app_name);
        }
        Bundle bundle = new Bundle();
        bundle.putInt("req_type", 1);
        if (TextUtils.isEmpty(title)) {
            title = str;
        }
        bundle.putString("title", title);
        bundle.putString("summary", desc);
        bundle.putString("targetUrl", url);
        if (!TextUtils.isEmpty(imgUrl)) {
            bundle.putString("imageUrl", imgUrl);
        }
        bundle.putString("appName", str);
        bundle.putInt("cflag", 2);
        // Passes the listener stored by share, so createListener must have run before this call.
        QqSdkManager.getTencent(context).shareToQQ(context, bundle, QQShareHelper.this.uiListener);
    }

    /**
     * Reports nothing when fragId is empty. The extra field is "sc=<shareTo>&ty=<videoType>", with
     * "-" when videoType is below 0; for example, shareTo 0 and videoType -1 give "sc=0&ty=-". The
     * last argument is "-" for videoType 2 and lid otherwise.
     */
    private void reportShareStatistics(final String mPageId, String fragId, String vid, String cid, String lid, int shareTo, int videoType) {
        if (!TextUtils.isEmpty(fragId)) {
            StatisticsUtils.statisticsActionInfo(BaseApplication.getInstance(), mPageId, "19", fragId,
                    "5005", 5, "sc=" + shareTo + "&ty=" + (videoType > -1 ? Integer.valueOf(videoType) : "-"), cid, null, vid, null, videoType == 2 ? "-" : lid);
        }
    }

    /**
     * The returned listener is the one share stores and hands to the SDK. statisticInfo must be
     * non-null, because every success path reads fields from it.
     */
    IUiListener createListener(final Activity activity, final String mPageId, final ShareStatisticInfoBean statisticInfo, int shareFrom) {
        if (shareFrom == 11) {
            return new QzoneShareListener() {

                @Override
                public void onShareSucceeded() {
                    ShareResultDispatcher.dispatchShareMessage(1);
                    String mCashId = "";
                    if (activity != null) {
                        // A non-null activity must be a LetvBaseActivity, or this cast throws.
                        RedPacketController controller = ((LetvBaseActivity) activity).getRedPacketProtocol();
                        if (controller != null) {
                            controller.showPanel();
                            if (controller.getRedPacketInfo() != null) {
                                mCashId = controller.getRedPacketInfo().label;
                            }
                        }
                    }

                    // mCashId stays "" when there is no controller or no red-packet info, which
                    // gives "rpid=&ref=rp".
                    StatisticsUtils.statisticsActionInfo(BaseApplication.getInstance(), mPageId, "19", statisticInfo.shareCompleteFragId, null, 1, "rpid=" + mCashId + "&ref=rp");
                }
            };
        } else if (shareFrom == 15) {
            // 此监听器创建后并未返回，下方的默认监听器仍会被使用
            new QzoneShareListener() {

                @Override
                public void onShareFailed() {
                    ShareResultDispatcher.dispatchShareMessage(0);
                    ShareProgressHelper.finish();
                }

                @Override
                public void onShareSucceeded() {
                    ShareResultDispatcher.dispatchShareMessage(1);
                    reportShareStatistics(mPageId, statisticInfo.shareCompleteFragId, "", "", "", 0, -1);
                    ShareProgressHelper.finish();
                }

                @Override
                public void onCancel() {
                    super.onCancel();
                    ShareProgressHelper.finish();
                }

                @Override
                public void onError(UiError uiError) {
                    super.onError(uiError);
                    ShareProgressHelper.finish();
                }
            };
        }
        // Default listener. On success it reports with the video ids, sc and playType from
        // statisticInfo; on failure it only dispatches result 0.
        return new QzoneShareListener() {

            @Override
            public void onShareSucceeded() {
                ShareResultDispatcher.dispatchShareMessage(1);
                reportShareStatistics(mPageId, statisticInfo.shareCompleteFragId, statisticInfo.vid, statisticInfo.cid, statisticInfo.lid, statisticInfo.sc, statisticInfo.playType);
            }

            @Override
            public void onShareFailed() {
                ShareResultDispatcher.dispatchShareMessage(0);
            }
        };
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogInfo.log(this.logTag, "onTencentShareComplete resultCode" + resultCode);
        // The listener is cleared only when the SDK reports that it handled this request, so
        // unrelated activity results leave it in place.
        if (Tencent.onActivityResultData(requestCode, resultCode, data, QQShareHelper.this.uiListener)) {
            QQShareHelper.this.uiListener = null;
        }
    }

    public void share(Activity activity, ShareConfig.ShareParam mShareParam, String mPageId) {
        // Type 4 selects the QQ variant of the share content.
        ShareInfoBean info = ShareContentFactory.createShareInfo(mShareParam, 4);

        String appName;
        String title;
        String summary;
        String imgUrl;
        String targetUrl;
        ShareStatisticInfoBean statisticInfo = info.getShareStatisticInfo();

        //uiListener: 第三方向App提供分享结果回调的接口
        this.uiListener = createListener(activity, mPageId, statisticInfo, mShareParam.shareFrom);
        // The tap is logged before the client check, so it is counted even when nothing is sent.
        StatisticsUtils.statisticsActionInfo(activity, mPageId, "4", statisticInfo.sharefragId, "5005", 5, null, statisticInfo.cid, statisticInfo.pid, statisticInfo.vid, "-", "-");
        // When this check fails, only a toast is shown; the listener created above stays stored
        // until the next share.
        if (!QqSdkManager.getTencent(BaseApplication.getInstance()).isSupportSSOLogin(activity)) {
            ToastUtils.showToast(activity, activity.getString(R.string.share_qq_install_hint));
        } else {
            // shareFrom 15 sends a different app name, which sendToQq also uses when the title is
            // empty.
            if (mShareParam.shareFrom == 15) {
                appName = StringUtils.getString(R.string.share_name_for_lepai_app);
            } else {
                appName = LetvUtils.getString(R.string.app_name);
            }
            title = info.getTitle();
            summary = info.getContent();
            imgUrl = info.getImgPath();
            targetUrl = info.getTargetUrl();
            sendToQq(activity, title, summary, targetUrl, imgUrl, appName);
        }
    }
}
