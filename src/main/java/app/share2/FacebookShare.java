/*
 * Shares to Facebook through the SDK's ShareDialog and reports share start and completion
 * statistics. A single lazily created instance goes with a static CallbackManager, which is made
 * the first time the constructor runs. share builds the share info with code 6, picks photo or
 * link content by the from value, registers a result callback on that manager and shows the
 * dialog. The callback acts only on success and error.
 */
package app.share2;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareContent;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.model.SharePhoto;
import com.facebook.share.model.SharePhotoContent;
import com.facebook.share.widget.ShareDialog;
import com.letv.android.client.commonlib.bean.ShareStatisticInfoBean;
import com.letv.android.client.commonlib.messagemodel.ShareConfig;
import com.letv.android.client.share.bean.ShareInfoBean;
import com.letv.core.BaseApplication;
import com.letv.core.utils.LogInfo;
import com.letv.core.utils.StatisticsUtils;
import com.letv.core.utils.UIsUtils;

import app.share3.ShareAppUtils;
import share.content.ShareContentFactory;

public class FacebookShare {
    /**
     * The Facebook SDK passes dialog results to the callbacks registered in share only when this
     * manager receives the activity result, and it is public and static so it can be reached from
     * outside.
     */
    public static CallbackManager callbackManager;
    private static FacebookShare instance;

    private FacebookShare() {
        if (callbackManager == null) {
            callbackManager = CallbackManager.Factory.create();
            LogInfo.log("share_dev", "facebook callback manager is created");
        }
    }

    /**
     * Not synchronized; the instance is created on the first call and reused after that.
     */
    public static FacebookShare getInstance() {
        if (instance == null)
            instance = new FacebookShare();
        return instance;
    }

    /**
     * The file at photoPath is decoded into a full bitmap; if decoding fails, null is returned and
     * share then shows no dialog.
     */
    private ShareContent buildPhotoContent(String content, String photoPath) {
        Bitmap image = BitmapFactory.decodeFile(photoPath);
        ShareContent shareContent = null;
        if (image != null) {
            SharePhoto photo = new SharePhoto.Builder()
                    .setBitmap(image)
                    .setCaption(content)
                    .build();
            shareContent = new SharePhotoContent.Builder()
                    .addPhoto(photo)
                    .build();
        }
        return shareContent;
    }

    /**
     * Link content whose title and description come from the share info; the url string is handed
     * straight to Uri.parse.
     */
    private ShareContent buildLinkContent(String title, String content, String url) {
        return new ShareLinkContent.Builder()
                .setContentTitle(title)
                .setContentDescription(content)
                .setContentUrl(Uri.parse(url))
                .build();
    }

    public void share(Activity activity, ShareConfig.ShareParam param, int from,
                      final String shareStatisticsPage) {
        // The factory gets the fixed code 6, and the start event is logged before any content is
        // built, so it is recorded even when no dialog appears.
        ShareInfoBean shareInfo = ShareContentFactory.createShareInfo(param, 6);
        ShareStatisticInfoBean statisticInfo = shareInfo.getShareStatisticInfo();
        StatisticsUtils.statisticsActionInfo(activity, shareStatisticsPage, "4", statisticInfo
                .sharefragId, "5007", 7, null, statisticInfo.cid, statisticInfo.pid, statisticInfo.vid, "-", "-");
        String title = shareInfo.getTitle();
        String content = shareInfo.getContent();
        String imgPath = shareInfo.getImgPath();
        String url = shareInfo.getTargetUrl();
        ShareContent shareContent = null;
        // A from value of 4 shares the local image with the content as its caption and 3 shares a
        // link; any other value also builds a link, with the same fields buildLinkContent uses.
        if (from == 4) {
            shareContent = buildPhotoContent(content, imgPath);
        } else if (from == 3) {
            shareContent = buildLinkContent(title, content, url);
        } else {
            shareContent = new ShareLinkContent.Builder()
                    .setContentTitle(title)
                    .setContentDescription(content)
                    .setContentUrl(Uri.parse(url))
                    .build();
        }
        ShareDialog dialog = new ShareDialog(activity);
        // Each call creates a new dialog, and each dialog gets its own callback that carries this
        // share's page and completion fragment id.
        if (callbackManager != null) {
            FacebookCallback<Sharer.Result> callback = createCallback(shareStatisticsPage, statisticInfo.shareCompleteFragId);
            dialog.registerCallback(callbackManager, callback);
        }
        // Null content, which only the photo branch can produce, skips the dialog without any
        // message.
        if (shareContent != null)
            dialog.show(shareContent, ShareDialog.Mode.AUTOMATIC);
    }

    private FacebookCallback<Sharer.Result> createCallback(final String shareStatisticsPage, final String shareCompleteFragId) {
        return new FacebookCallback<Sharer.Result>() {

            @Override
            public void onSuccess(Sharer.Result result) {
                // 分享成功
                {
                    // On success the completion event is logged, and a toast is shown only when
                    // the Facebook app package is not installed.
                    StatisticsUtils.statisticsActionInfo(BaseApplication.getInstance(), shareCompleteFragId,
                            "19", shareStatisticsPage, "5007", 7, null);
                }
                if (!ShareAppUtils.isAppInstalled(BaseApplication.getInstance(), "com.facebook.katana"))
                    UIsUtils.showToast("已分享");

            }

            @Override
            public void onCancel() {
                // 分享取消
            }

            @Override
            public void onError(FacebookException error) {
                // An error shows a failure toast, and no statistic is sent.
                UIsUtils.showToast("分享失败");
            }
        };
    }
}
