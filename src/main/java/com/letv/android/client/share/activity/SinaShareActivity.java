package com.letv.android.client.share.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;

import com.letv.android.client.commonlib.bean.ShareStatisticInfoBean;
import com.letv.android.client.share.R;
import com.letv.android.client.share.bean.ShareInfoBean;
import com.letv.core.BaseApplication;
import com.letv.core.utils.StatisticsUtils;
import com.letv.core.utils.ToastUtils;
import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WbAuthListener;
import com.sina.weibo.sdk.common.UiError;
import com.sina.weibo.sdk.openapi.IWBAPI;
import com.sina.weibo.sdk.share.WbShareCallback;

import app.share2.WeChatShareHelper;
import app.share2.WeiboShare;
import app.share2.WeiboTokenStore;
import app.share3.ShareResultDispatcher;

/**
 * The Weibo screen without a view of its own: it binds the Weibo account (launchBind) or posts the
 * share that WeiboShare prepared in its static fields (launchShare), and closes on the result.
 */
public class SinaShareActivity extends Activity implements WbShareCallback {

    private static final String EXTRA_BIND = "bind";

    /** The Weibo handle of the launch; it cannot travel in the Intent. */
    private static IWBAPI sWbApi;

    private boolean bind;

    public static void launchBind(Activity activity, IWBAPI wbApi) {
        launch(activity, wbApi, true);
    }

    public static void launchShare(Activity activity, IWBAPI wbApi) {
        launch(activity, wbApi, false);
    }

    private static void launch(Context context, IWBAPI wbApi, boolean bind) {
        sWbApi = wbApi;
        context.startActivity(new Intent(context, SinaShareActivity.class).putExtra(EXTRA_BIND, bind));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bind = getIntent().getBooleanExtra(EXTRA_BIND, false);
        if (sWbApi == null || (!bind && WeiboShare.shareInfo == null)) {
            finish();
            return;
        }
        if (bind) {
            sWbApi.authorize(this, new WbAuthListener() {
                @Override
                public void onComplete(Oauth2AccessToken token) {
                    WeiboShare.accessToken = token;
                    WeiboTokenStore.saveToken(SinaShareActivity.this, token);
                    finish();
                }

                @Override
                public void onError(UiError error) {
                    ToastUtils.showToast(SinaShareActivity.this, R.string.weibosdk_demo_toast_auth_failed);
                    finish();
                }

                @Override
                public void onCancel() {
                    finish();
                }
            });
        } else {
            share(WeiboShare.shareInfo);
        }
    }

    /** The post's text is the title and content, with the link when the text has none; its picture is the share image. */
    private void share(ShareInfoBean info) {
        final WeiboMultiMessage message = new WeiboMultiMessage();
        message.textObject = new TextObject();
        String text = info.getTitle() == null ? "" : info.getTitle();
        if (!TextUtils.isEmpty(info.getContent())) {
            text += " " + info.getContent();
        }
        if (!TextUtils.isEmpty(info.getTargetUrl()) && !text.contains("http")) {
            text += " " + info.getTargetUrl();
        }
        message.textObject.text = text.trim();
        final String image = info.getImgPath();
        if (TextUtils.isEmpty(image)) {
            post(message);
        } else if (!image.startsWith("http")) {
            message.imageObject = new ImageObject();
            message.imageObject.imagePath = image;
            post(message);
        } else {
            // a picture on the net is fetched first, off the main thread
            new Thread(new Runnable() {
                @Override
                public void run() {
                    final Bitmap bitmap = WeChatShareHelper.loadBitmap(image);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (bitmap != null) {
                                message.imageObject = new ImageObject();
                                message.imageObject.setImageData(bitmap);
                            }
                            post(message);
                        }
                    });
                }
            }).start();
        }
    }

    private void post(WeiboMultiMessage message) {
        sWbApi.shareMessage(this, message, false);
        WeiboShare.shareLaunched = true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (bind) {
            sWbApi.authorizeCallback(this, requestCode, resultCode, data);
        } else {
            sWbApi.doResultIntent(data, this);
        }
    }

    @Override
    public void onComplete() {
        ToastUtils.showToast(this, R.string.shareactivity_sina_ok);
        ShareResultDispatcher.dispatchShareMessage(1);
        ShareStatisticInfoBean statisticInfo = WeiboShare.shareInfo.getShareStatisticInfo();
        if (!TextUtils.isEmpty(statisticInfo.shareCompleteFragId)) {
            StatisticsUtils.statisticsActionInfo(BaseApplication.getInstance(), WeiboShare.statisticsPage, "19",
                    statisticInfo.shareCompleteFragId, "5003", 3, "sc=" + statisticInfo.sc, statisticInfo.cid, null,
                    statisticInfo.vid, null, statisticInfo.lid);
        }
        finish();
    }

    @Override
    public void onError(UiError error) {
        ToastUtils.showToast(this, R.string.shareactivity_sina_fail);
        ShareResultDispatcher.dispatchShareMessage(0);
        finish();
    }

    @Override
    public void onCancel() {
        finish();
    }
}
