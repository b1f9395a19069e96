/*
 * Shares to Qzone through the Tencent SDK and reports share statistics. share logs the start event
 * and checks SSO support. It then stores a listener, chosen by the share origin, in the uiListener
 * field and sends a bundle through doShareToQzone. handleActivityResult passes that same field to
 * Tencent.onActivityResultData, so share must run before the result arrives, and a second share
 * replaces a pending listener. The listener variants differ in what they do on success: open a red
 * packet panel, dismiss a progress helper, or report full video statistics.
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

import java.util.ArrayList;

import app.syrenex.RedPacketController;
import app.share3.ShareProgressHelper;
import app.share3.ShareResultDispatcher;
import share.QzoneShareListener;
import share.content.ShareContentFactory;

public class QzoneShare {

    private static QzoneShare instance;
    /**
     * Holds the listener for the share in progress; share sets it, and it is cleared once the SDK
     * has consumed an activity result.
     */
    private IUiListener uiListener;
    private final String tag = "LetvQzoneShare";

    private QzoneShare() {
    }

    public static QzoneShare getInstance() {
        if (instance == null)
            instance = new QzoneShare();
        return instance;
    }

    /**
     * Nothing is reported when shareCompleteFragId is empty. The extra field has the form
     * sc=TYPE&ty=POINT; a negative pointType writes ty=-, and a pointType of 2 replaces lid with a
     * dash. For example, type 0 with pointType -1 gives sc=0&ty=-.
     */
    private void reportShareStatistics(String shareStatisticsPage, String shareCompleteFragId, String vid, String cid, String lid, int type, int pointType) {
        if (!TextUtils.isEmpty(shareCompleteFragId)) {
            StatisticsUtils.statisticsActionInfo(
                    BaseApplication.getInstance(),
                    shareStatisticsPage,
                    "19",
                    shareCompleteFragId,
                    "5004", 4,
                    "sc=" + type + "&ty=" + (pointType > -1 ? pointType : "-"),
                    cid, null, vid, null, pointType == 2 ? "-" : lid);
        }
    }

    /**
     * An origin of 11 adds red packet handling on success, 15 closes the progress helper on
     * success, failure, error and cancel, and any other value reports success with the video ids
     * from statisticInfo; only the first variant uses the captured activity, after share has
     * returned.
     */
    IUiListener createListener(Activity activity, final String shareStatisticsPage, final ShareStatisticInfoBean statisticInfo, int from) {
        IUiListener uiListener = null;
        if (from == 11) {
            // reports the red packet id on success
            uiListener = new QzoneShareListener() {

                @Override
                public void onShareSucceeded() {
                    {
                        // Success is broadcast before the red packet controller is touched; the
                        // cast requires the activity to be a LetvBaseActivity.
                        ShareResultDispatcher.dispatchShareMessage(1);
                        String rpId = "";
                        if (activity != null) {
                            RedPacketController protocol = ((LetvBaseActivity) activity).getRedPacketProtocol();
                            if (protocol != null) {
                                protocol.showPanel();
                                // rpId stays empty when there is no controller or no red packet
                                // info, so the log then carries rpid with no value.
                                if (protocol.getRedPacketInfo() != null)
                                    rpId = protocol.getRedPacketInfo().label;
                            }
                        }
                        StatisticsUtils.statisticsActionInfo(BaseApplication.getInstance(), shareStatisticsPage, "19",
                                statisticInfo.shareCompleteFragId,
                                null, 1, "rpid=" + rpId + "&ref=rp");
                    }
                }
            };
        } else if (from == 15) {
            // dismisses the progress helper on every result
            uiListener = new QzoneShareListener() {
                @Override
                public void onError(UiError uiError) {
                    // super is called first, so the base listener's own handling runs before the
                    // helper is dismissed.
                    super.onError(uiError);
                    ShareProgressHelper.dismiss();
                }

                @Override
                public void onCancel() {
                    super.onCancel();
                    ShareProgressHelper.dismiss();
                }

                @Override
                public void onShareSucceeded() {
                    // 分享成功
                    {
                        ShareResultDispatcher.dispatchShareMessage(1);
                        // Dashes for vid, cid and lid, together with pointType -1, produce the
                        // extra field sc=0&ty=-.
                        reportShareStatistics(shareStatisticsPage, statisticInfo.shareCompleteFragId, "-", "-", "-", 0, -1);
                    }
                    // The helper is dismissed only after the success statistics are sent.
                    ShareProgressHelper.dismiss();
                }

                @Override
                public void onShareFailed() {
                    // 分享失败
                    ShareResultDispatcher.dispatchShareMessage(0);
                    ShareProgressHelper.dismiss();
                }
            };
        } else {
            uiListener = new QzoneShareListener() {

                @Override
                public void onShareSucceeded() {
                    // 分享成功
                    {
                        // Reports success with the vid, cid, lid, sc and playType carried by
                        // statisticInfo.
                        ShareResultDispatcher.dispatchShareMessage(1);
                        reportShareStatistics(shareStatisticsPage, statisticInfo.shareCompleteFragId,
                                statisticInfo.vid,
                                statisticInfo.cid,
                                statisticInfo.lid,
                                statisticInfo.sc,
                                statisticInfo.playType);
                    }
                }

                @Override
                public void onShareFailed() {
                    // 分享失败
                    ShareResultDispatcher.dispatchShareMessage(0);
                }
            };
        }
        return uiListener;
    }

    public void handleActivityResult(int requestCode, int resultCode, Intent intent) {
        LogInfo.log(tag, "onQzoneShareComplete" + " resultCode:" + resultCode);
        // Only a result that the SDK handles clears the listener; otherwise the listener stays for
        // a later result.
        if (Tencent.onActivityResultData(requestCode, resultCode, intent, uiListener)) {
            uiListener = null;
        }
    }


    /**
     * A missing title falls back to app_share_name, which itself falls back to the app name. The
     * image list holds the local path only when one is given; otherwise an empty list is sent.
     */
    private void doShareToQzone(final Activity context, String vTitle, String vDescription, String iUrl, String iLocalUrl, String app_share_name) {
        if (TextUtils.isEmpty(app_share_name))
            app_share_name = LetvUtils.getString(R.string.app_name);
        final Bundle params = new Bundle();
        ArrayList<String> pics = new ArrayList<String>();
        if (!TextUtils.isEmpty(iLocalUrl)) {
            pics.add(iLocalUrl);
        }
        params.putInt("req_type",
                1);
        params.putString("title",
                TextUtils.isEmpty(vTitle) ? app_share_name : vTitle);
        params.putString("summary",
                vDescription);
        params.putString("targetUrl",
                iUrl);
        params.putStringArrayList("imageUrl",
                pics);
        // Passes the uiListener field, which share sets just before calling this method.
        QqSdkManager.getTencent(context).shareToQzone(context, params, uiListener);
    }


    public void share(Activity context, ShareConfig.ShareParam ext, String shareStatisticsPage) {
        ShareInfoBean shareInfo = ShareContentFactory.createShareInfo(ext, 3);
        ShareStatisticInfoBean statisticInfo = shareInfo.getShareStatisticInfo();
        StatisticsUtils.statisticsActionInfo(context, shareStatisticsPage, "4", statisticInfo.sharefragId,
                "5004", 4, null, statisticInfo.cid, statisticInfo.pid, statisticInfo.vid, "-", "-");

        // Without SSO support, only a hint toast is shown, after the start statistic has already
        // been logged, and any earlier listener is left in place.
        if (!QqSdkManager.getTencent(BaseApplication.getInstance()).isSupportSSOLogin(context)) {
            ToastUtils.showToast(context, context.getString(R.string.share_qq_install_hint));
            return;
        }
        uiListener = createListener(context, shareStatisticsPage, statisticInfo, ext.shareFrom);
        String description = shareInfo.getContent();
        // Image shares send no summary text; the equals call needs getShareTargetType to return a
        // non-null value.
        if (shareInfo.getShareTargetType().equals("image"))
            description = "";
        String appShareName = "";
        // An origin of 15 uses its own app name; otherwise the empty string makes doShareToQzone
        // fall back to app_name.
        if (ext.shareFrom == 15) {
            appShareName = StringUtils.getString(R.string.share_name_for_lepai_app);
        }
        doShareToQzone(context, shareInfo.getTitle(), description, shareInfo.getTargetUrl(), shareInfo.getImgPath(),
                appShareName);
    }
}
