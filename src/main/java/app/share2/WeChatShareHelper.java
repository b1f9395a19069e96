/*
 * Shares text, images, web pages or videos to a WeChat chat or to Moments through the WeChat
 * OpenSDK. shareToWeChat builds the share content, records per-share state in static fields, logs
 * the tap, checks that WeChat is usable, registers the app, trims the title and description, and
 * then branches on the target type. Text is sent at once. The other types run an AsyncTask that
 * shows a loading dialog, loads a thumbnail in the background where needed, and builds and sends
 * the message on the main thread. loadBitmap reads the static shareFrom, so each task depends on
 * shareToWeChat having set it for the current share.
 */
package app.share2;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import com.letv.android.client.commonlib.bean.ShareStatisticInfoBean;
import com.letv.android.client.commonlib.messagemodel.ShareConfig;
import com.letv.android.client.commonlib.view.LoadingDialog;
import com.letv.android.client.share.R;
import com.letv.android.client.share.activity.ShareAllChannelActivity;
import com.letv.android.client.share.bean.ShareInfoBean;
import com.letv.core.BaseApplication;
import com.letv.core.utils.FileUtils;
import com.letv.core.utils.LetvUtils;
import com.letv.core.utils.StatisticsUtils;
import com.letv.core.utils.ToastUtils;
import com.letv.core.utils.UIsUtils;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.modelmsg.WXVideoObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import listeners.ReleasableListener;
import share.content.ShareContentFactory;
import app.share3.ShareContentUtils;

/**
 * 微信分享工具类
 */
public class WeChatShareHelper {

    /**
     * Set by shareToWeChat to the calling activity when shareFrom is 11, and to null otherwise.
     */
    public static Activity activity;
    /**
     * Each of these static fields is rewritten by every shareToWeChat call, even one that sends
     * nothing, so a later share replaces an earlier share's values.
     */
    public static ShareStatisticInfoBean statisticInfo;
    public static ReleasableListener completeCallback;
    /**
     * Read by loadBitmap on the worker thread to choose between decoding a local file and
     * downloading from a URL.
     */
    public static int shareFrom;
    public static String pageId;
    public static boolean isTimeline;

    /**
     * Holds the loading dialog and the send settings shared by all task types. Its doInBackground
     * returns null, so a subclass that does not override it gets a null result in onPostExecute.
     */
    private static class BaseShareTask extends AsyncTask<Void, Void, Bitmap> {
        private LoadingDialog progressDialog;
        private Context context;
        private boolean dialogToggled;
        IWXAPI api;
        boolean isTimeline;

        public BaseShareTask(Context context, boolean isTimeline, IWXAPI api) {
            this.context = context;
            this.isTimeline = isTimeline;
            this.api = api;

            this.progressDialog = new LoadingDialog(context);
            this.progressDialog.setCanceledOnTouchOutside(false);
            this.progressDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

                public void onDismiss(DialogInterface dialog) {
                    progressDialog.cancel();
                }
            });
            this.progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

                @Override
                public void onCancel(DialogInterface dialog) {
                    progressDialog.cancel();
                }
            });
        }

        /**
         * Shows the dialog on the first call and closes it on the next, so onPreExecute and
         * onPostExecute must each call it exactly once. The early return needs both fields null;
         * if only progressDialog is null, closing it throws.
         */
        protected void toggleDialog() {
            if (this.progressDialog == null && this.context == null) {
                return;
            }
            if (!this.dialogToggled) {
                this.dialogToggled = true;
                // The flag is set even when the dialog is not shown, so the next call still
                // cancels the dialog, which was never shown.
                if (context instanceof Activity && !((Activity) context).isFinishing()) {
                    try {
                        this.progressDialog.show();
                    } catch (Exception e) {
                        // A failed show is ignored; the task keeps running and onPostExecute still
                        // sends the message.
                        return;
                    }
                }
            } else {
                this.progressDialog.cancel();
            }
        }

        @Override
        protected void onPreExecute() {
            toggleDialog();
        }

        @Override
        protected Bitmap doInBackground(Void... params) {
            return null;
        }
    }

    /**
     * Loads imagePath in the background with loadBitmap and sends it as an image message.
     */
    private static class BitmapShareTask extends BaseShareTask {
        String imagePath;
        int width;
        int height;

        public BitmapShareTask(Context context, String imagePath, boolean isTimeline, int width, int height, IWXAPI api) {
            super(context, isTimeline, api);
            this.imagePath = imagePath;
            this.width = width;
            this.height = height;
        }

        @Override
        protected void onPostExecute(Bitmap result) {
            toggleDialog();
            // width and height are not passed on; sendImage sizes the thumbnail from the loaded
            // bitmap.
            sendImage(api, result, isTimeline);
        }

        @Override
        protected Bitmap doInBackground(Void... params) {
            return loadBitmap(imagePath);
        }
    }

    /**
     * Uses the inherited doInBackground to load thumbImg as the thumbnail, then scales it to width
     * by height in sendVideo.
     */
    private static class VideoShareTask extends BitmapShareTask {
        String videoUrl;
        String title;
        String description;

        public VideoShareTask(Context context, String title, String description, String videoUrl, String thumbImg, boolean isTimeline, int width, int height, IWXAPI api) {
            super(context, thumbImg, isTimeline, width, height, api);
            this.title = title;
            this.description = description;
            this.videoUrl = videoUrl;
        }

        @Override
        protected void onPostExecute(Bitmap result) {
            toggleDialog();
            sendVideo(api, videoUrl, title, description, result, width, height, isTimeline);
        }
    }

    /**
     * Same flow as the video task: the thumbnail is loaded from thumbImg in the background and
     * scaled in sendWebpage.
     */
    private static class WebpageShareTask extends BitmapShareTask {
        String webpageUrl;
        String title;
        String description;

        public WebpageShareTask(Context context, String title, String description, String webpageUrl, String thumbImg, boolean isTimeline, int width, int height, IWXAPI api) {
            super(context, thumbImg, isTimeline, width, height, api);
            this.title = title;
            this.description = description;
            this.webpageUrl = webpageUrl;
        }

        @Override
        protected void onPostExecute(Bitmap result) {
            toggleDialog();
            sendWebpage(api, title, description, webpageUrl, result, width, height, isTimeline);
        }
    }

    /**
     * Does not override doInBackground, so its result is always null. The file is read later by
     * sendLocalImage, which runs on the main thread.
     */
    private static class LocalImageShareTask extends BaseShareTask {
        String imagePath;
        int width;
        int height;
        String title;
        String description;

        public LocalImageShareTask(Context context, String imagePath, String title, String description, boolean isTimeline, int width, int height, IWXAPI api) {
            super(context, isTimeline, api);
            this.imagePath = imagePath;
            this.title = title;
            this.description = description;
            this.width = width;
            this.height = height;
        }

        @Override
        protected void onPostExecute(Bitmap result) {
            toggleDialog();
            sendLocalImage(api, title, description, imagePath, width, height, isTimeline);
        }
    }


    /**
     * Bitmap转Bytes
     */
    public static byte[] bitmapToBytes(Bitmap src, boolean recycle) {
        // PNG is lossless, so the quality value of 100 has no effect. When recycle is true, src is
        // recycled as soon as it has been compressed, and the caller must not use it afterwards.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        src.compress(Bitmap.CompressFormat.PNG, 100, baos);
        if (recycle)
            src.recycle();
        byte[] result = baos.toByteArray();
        try {
            baos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * For shareFrom 4, only a non-empty path that does not contain "http" is decoded from disk at
     * 120 by 120; any other value gives null. For other share sources, a non-empty url is
     * downloaded and decoded, and an empty one yields the app icon. Any failure returns null, and
     * the send methods treat null in their own way.
     */
    public static Bitmap loadBitmap(String url) {
        Bitmap bitmap = null;
        if (shareFrom == 4) {
            if (!TextUtils.isEmpty(url) && !url.contains("http")) {
                try {
                    bitmap = FileUtils.getBitmapByPath(url, 120, 120);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            if (!TextUtils.isEmpty(url)) {
                InputStream is = null;
                try {
                    // Blocking network I/O, which runs on the AsyncTask worker thread.
                    HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
                    conn.setDoInput(true);
                    conn.connect();
                    is = conn.getInputStream();
                    bitmap = BitmapFactory.decodeStream(is);
                    is.close();
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                    // The stream is closed here when reading fails, and on the normal path above
                    // after decoding. A MalformedURLException is thrown before any stream is
                    // opened.
                    if (is != null) {
                        try {
                            is.close();
                        } catch (IOException e1) {
                            e1.printStackTrace();
                        }
                    }
                }
            } else {
                bitmap = BitmapFactory.decodeResource(BaseApplication.getInstance().getResources(), R.drawable.letv_icon);
            }
        }
        return bitmap;
    }

    /**
     * 适配Android11
     */
    private static String getFileUri(Context context, File file) {
        // Returns null when the file is null or missing. Otherwise it builds a content URI through
        // FileProvider, whose authority must match the provider the app declares, and grants
        // WeChat read access to it.
        if (file != null && file.exists()) {
            Uri uri = FileProvider.getUriForFile(context, "com.letv.android.client.pad", file);
            context.grantUriPermission("com.tencent.mm", uri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
            return uri.toString();
        }
        return null;
    }

    /**
     * 微信是否可用
     */
    public static boolean isWxAvailable() {
        LetvUtils.isLeading();
        IWXAPI wxApi = WXAPIFactory.createWXAPI(BaseApplication.getInstance(), "YOUR_WECHAT_APP_ID", true);
        // WeChat counts as usable only when it is installed and reports an API level of at least
        // the SDK's MIN_SDK_INT.
        return wxApi.isWXAppInstalled() && wxApi.getWXAppSupportAPI() >= com.tencent.mm.opensdk.constants.Build.MIN_SDK_INT;
    }

    /**
     * 分享微信朋友或微信朋友圈
     */
    public static void shareToWeChat(Activity activity, ShareConfig.ShareParam mShareParam, final boolean timeLine, final String mPageId) {
        // Type 0 builds the content for Moments and type 1 for a chat.
        ShareInfoBean info = ShareContentFactory.createShareInfo(mShareParam, timeLine ? 0 : 1);

        statisticInfo = info.getShareStatisticInfo();
        completeCallback = info.getShareCompeletCallback();
        shareFrom = mShareParam.shareFrom;
        WeChatShareHelper.pageId = mPageId;
        WeChatShareHelper.isTimeline = timeLine;
        if (shareFrom == 11) {
            WeChatShareHelper.activity = activity;
        } else {
            WeChatShareHelper.activity = null;
        }
        // Moments logs "5001" with 1, and chat logs "5002" with 2.
        StatisticsUtils.statisticsActionInfo(activity, mPageId, "4", statisticInfo.sharefragId, timeLine ? "5001" : "5002", timeLine ? 1 : 2, null, statisticInfo.cid, statisticInfo.pid, statisticInfo.vid, "-", "-");

        if (!isWxAvailable()) {
            // Shows a message dialog and sends nothing.
            UIsUtils.callDialogMsgPositiveButton(activity, "707", null);
        } else {
            //第一步:把appId注册到微信中
            LetvUtils.isLeading();
            IWXAPI api = WXAPIFactory.createWXAPI(BaseApplication.getInstance(), "YOUR_WECHAT_APP_ID", true);
            LetvUtils.isLeading();
            api.registerApp("YOUR_WECHAT_APP_ID");
            if (timeLine) {
                int wxSdkVersion = api.getWXAppSupportAPI();
                // A level of 0 makes the code open WeChat and rerun the whole share after 3000 ms,
                // which repeats the logging and the static writes. If WeChat does not open, the
                // share continues anyway. new Handler() binds to the calling thread's looper, so
                // this must run on a looper thread such as the main thread.
                if (wxSdkVersion == 0) {
                    if (api.openWXApp()) {
                        new Handler().postDelayed(new Runnable() {

                            @Override
                            public void run() {
                                shareToWeChat(activity, mShareParam, timeLine, mPageId);
                            }
                        }, 3000);
                        return;
                    }
                } else if (wxSdkVersion < 0x21020001) {
                    ToastUtils.showToast(activity, R.string.weixin_not_new);
                    BaseApplication.getInstance().setWxisShare(false);
                    if (activity != null && activity instanceof ShareAllChannelActivity) {
                        activity.finish();
                    }

                    return;
                }
            }

            String title = info.getTitle();
            String descr = info.getContent();
            String imgPath = info.getImgPath();
            String url = info.getTargetUrl();
            if (TextUtils.isEmpty(title)) {
                title = LetvUtils.getString(R.string.app_name);
            }

            // Moments messages carry only the title, so the description is merged into it; for
            // example, "A" and "B" become "A B" with an empty description.
            if (timeLine) {
                title = title + " " + descr;
                descr = "";
            }

            // The check counts bytes in the default charset; the cut keeps at most 256 or 512
            // chars and no more bytes than the limit.
            if (!TextUtils.isEmpty(title) && title.getBytes().length > 512) {
                // Android's default charset is UTF-8. A 300-character Chinese title is 900 bytes,
                // so it is cut to 256 characters (768 bytes), and fitBytes then keeps 170
                // characters, because 170 × 3 = 510 fits and 171 × 3 = 513 does not.
                title = fitBytes(title.substring(0, Math.min(256, title.length())), 512);
            }
            if (!TextUtils.isEmpty(descr) && descr.getBytes().length > 1024) {
                // Same rule with twice the limits: at most 512 characters and 1024 bytes.
                descr = fitBytes(descr.substring(0, Math.min(512, descr.length())), 1024);
            }

            // The target type must be non-null, or the first equals call throws. Any value other
            // than the five handled below sends nothing.
            String shareTargetType = info.getShareTargetType();

            if (shareTargetType.equals("image")) {
                new BitmapShareTask(activity, imgPath, timeLine, 120, 120, api).execute();
            } else if (shareTargetType.equals("localimage")) {
                // Local images get a 120 by 90 thumbnail; the path itself is passed to
                // sendLocalImage.
                new LocalImageShareTask(activity, imgPath, title, descr, timeLine, 120, 90, api).execute();
            } else if (shareTargetType.equals("text")) {
                sendText(api, title, descr, timeLine);
            } else if (shareTargetType.equals("webpage")) {
                // Web-page thumbnails are 60 by 60, or 75 by 75 when shareFrom is 11.
                int thumWidth = 60;
                int thumbHeight = 60;
                if (shareFrom == 11) {
                    thumWidth = 75;
                    thumbHeight = 75;
                }
                new WebpageShareTask(activity, title, descr, url, imgPath, timeLine, thumWidth, thumbHeight, api).execute();
            } else if (shareTargetType.equals("video")) {
                new VideoShareTask(activity, title, descr, url, imgPath, timeLine, 120, 120, api).execute();
            }
        }
    }

    /**
     * 微信分享 图片
     */
    private static void sendImage(IWXAPI api, Bitmap bmp, boolean isTimeline) {
        // The image object is built from bmp before bmp is recycled below. A null bmp still gets
        // an image object, with the app icon as its thumbnail.
        WXImageObject localImageObject = new WXImageObject(bmp);
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = localImageObject;
        Bitmap thumbBmp = null;
        if (bmp != null) {
            // Integer math gives four fifths of each side; for example, a 500 by 300 bitmap gives
            // a 400 by 240 thumbnail.
            thumbBmp = Bitmap.createScaledBitmap(bmp, bmp.getWidth() * 4 / 5, bmp.getHeight() * 4 / 5, true);
            bmp.recycle();
        } else {
            thumbBmp = BitmapFactory.decodeResource(BaseApplication.getInstance().getResources(), R.drawable.letv_icon);
        }
        // The thumbnail is recycled once it has been encoded.
        msg.thumbData = bitmapToBytes(thumbBmp, true);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("img");
        req.message = msg;
        req.scene = isTimeline ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        api.sendReq(req);
    }

    /**
     * 微信分享 本地图片：Android11后不能用file://，需要调用FileProvider获取URI
     */
    private static void sendLocalImage(IWXAPI api, String title, String description,
                                       String imagePath, int thumbWidth, int thumbHeight, boolean isTimeline) {
        String sharePath = imagePath;
        // On Android 11 and later, when WeChat supports it, a FileProvider content URI string
        // replaces the raw path. If the file is missing, getFileUri returns null and that null
        // becomes the image path.
        if (supportsFileShare(api) && isAndroid11OrLater()) {
            Context cxt = BaseApplication.getInstance().getApplicationContext();
            File pictureFile = new File(imagePath);
            sharePath = getFileUri(cxt, pictureFile);
        }

        WXImageObject localImageObject = new WXImageObject();
        localImageObject.setImagePath(sharePath);
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = localImageObject;
        msg.title = title;
        msg.description = description;
        // The thumbnail is always decoded from the original file path.
        Bitmap bitmap = BitmapFactory.decodeFile(imagePath);
        if (bitmap != null) {
            Bitmap thumbBmp = Bitmap.createScaledBitmap(bitmap, thumbWidth, thumbHeight, true);
            // createScaledBitmap can return the same object when the size already matches, so the
            // source is recycled only when it differs; otherwise the thumbnail would be recycled
            // before it is encoded.
            if (thumbBmp != bitmap) {
                bitmap.recycle();
            }
            // If decoding fails, the message is sent without thumbData.
            msg.thumbData = bitmapToBytes(thumbBmp, true);
        }
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("img");
        req.message = msg;
        req.scene = isTimeline ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        api.sendReq(req);
    }

    /**
     * 微信分享 文本
     */
    private static void sendText(IWXAPI api, String title, String description, boolean isTimeline) {
        WXTextObject textObj = new WXTextObject();
        // Both the text and the message description come from title. For Moments, the title
        // already carries the merged description.
        String des = title;
        textObj.text = des;
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = textObj;
        msg.description = des;
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("text");
        req.message = msg;
        req.scene = isTimeline ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        api.sendReq(req);
    }

    /**
     * 微信分享 网页
     */
    private static void sendWebpage(IWXAPI api, String title, String description,
                                    String webpageUrl, Bitmap thumbBmp, int thumbWidth, int thumbHeight, boolean isTimeline) {
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = webpageUrl;
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = webpage;
        msg.title = title;
        msg.description = description;
        if (thumbBmp != null) {
            Bitmap scaledBmp = Bitmap.createScaledBitmap(thumbBmp, thumbWidth, thumbHeight, true);
            // Recycles the source only when scaling produced a new bitmap, for the same reason as
            // in sendLocalImage. The result is encoded with ShareContentUtils.compressBitmap
            // rather than bitmapToBytes.
            if (scaledBmp != thumbBmp) {
                thumbBmp.recycle();
            }
            thumbBmp = scaledBmp;
        } else {
            thumbBmp = BitmapFactory.decodeResource(BaseApplication.getInstance().getResources(), R.drawable.letv_icon);
        }
        msg.thumbData = ShareContentUtils.compressBitmap(thumbBmp, true);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("webpage");
        req.message = msg;
        req.scene = isTimeline ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        api.sendReq(req);
    }

    /**
     * 微信分享 视频
     */
    private static void sendVideo(IWXAPI api, String videoUrl, String title, String description, Bitmap thumbBmp, int thumbWidth, int thumbHeight, boolean isTimeline) {
        WXVideoObject video = new WXVideoObject();
        video.videoUrl = videoUrl;
        WXMediaMessage msg = new WXMediaMessage(video);
        msg.mediaObject = video;
        msg.title = title;
        msg.description = description;
        if (thumbBmp != null) {
            // Same scale-then-recycle rule as sendWebpage. A null thumbnail falls back to the app
            // icon.
            Bitmap scaledBmp = Bitmap.createScaledBitmap(thumbBmp, thumbWidth, thumbHeight, true);
            if (scaledBmp != thumbBmp) {
                thumbBmp.recycle();
            }
            thumbBmp = scaledBmp;
        } else {
            thumbBmp = BitmapFactory.decodeResource(BaseApplication.getInstance().getResources(), R.drawable.letv_icon);
        }
        msg.thumbData = ShareContentUtils.compressBitmap(thumbBmp, true);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("video");
        req.message = msg;
        req.scene = isTimeline ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        api.sendReq(req);
    }


    private static String buildTransaction(final String type) {
        // Adds the current time in milliseconds to the type; for example, "img" at millisecond
        // 1000 gives "img1000", and a null type gives "1000".
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    private static String fitBytes(String text, int maxBytes) {
        int end = text.length();
        // Shortens the string one character at a time until the prefix fits maxBytes and does not
        // end on a high surrogate, so a surrogate pair is never split. For example, "ab😀" with
        // maxBytes 5: end 4 encodes to 6 bytes, end 3 ends on the high surrogate, so "ab" is
        // returned. An empty text returns "".
        while (end > 0 && (text.substring(0, end).getBytes().length > maxBytes || Character.isHighSurrogate(text.charAt(end - 1)))) {
            end--;
        }
        return text.substring(0, end);
    }

    /**
     * 是否是Android 11及以后
     */
    private static boolean isAndroid11OrLater() {
        // API level 30 is Android 11.
        return Build.VERSION.SDK_INT >= 30;
    }

    /**
     * 微信支持的API版本是否可通过FileProvider分享本地图片
     */
    private static boolean supportsFileShare(IWXAPI api) {
        // Compares the API level that WeChat reports against the threshold this code uses for
        // sharing through a FileProvider URI.
        return api.getWXAppSupportAPI() >= 0x27000D00;
    }
}
