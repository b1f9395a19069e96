/*
 * Turns incoming push messages into system notifications. onMessage checks a config flag and a
 * pending unbind, then handlePushMessage unescapes the JSON text and parses it twice: once into a
 * PushMessageInfo and once into a map of extra parameters. It then either downloads the icon first
 * or posts to the main looper, and in both cases ends in showNotification. showNotification sets
 * icons and a click intent whose letvclient URI is built from the extra parameters, posts the
 * notification under an id taken from aid or vid, records statistics, broadcasts the receipt and
 * schedules the process to be killed a minute later. The pushJson field and the static schemeUri
 * carry state between these steps, so buildContentIntent must run before the statistics block
 * reads schemeUri.
 */
package com.letv.android.client.push.letvPushSDK;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import androidx.core.app.NotificationCompat;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.letv.android.client.push.R;
import com.letv.android.client.push.letvPushSDK.model.PushMessageInfo;
import com.letv.android.lcm.LetvPushBaseIntentService;
import com.letv.core.config.LetvConfig;
import com.letv.core.db.PreferencesManager;
import com.letv.core.download.image.ImageDownloadStateListener;
import com.letv.core.download.image.ImageDownloader;
import com.letv.core.utils.StatisticsUtils;
import com.letv.mobile.core.log.Logger;
import com.letv.mobile.core.utils.ParseUtil;
import com.letv.mobile.core.utils.StringUtils;
import com.letv.mobile.core.utils.SystemUtil;

import java.util.HashMap;

import app.push.PushStats;
import app.push.VideoPushManager;

public class LetvPushSDKIntentService extends LetvPushBaseIntentService {

    /**
     * Unescaped JSON of the message being handled; buildPushMessageData reads it, and each
     * delivery callback first restores it from its own captured copy.
     */
    private String pushJson;
    /**
     * Written by buildContentIntent and read afterwards in showNotification; being static it is
     * shared by every instance and holds only the most recently built URI.
     */
    private static String schemeUri;

    public LetvPushSDKIntentService() {
        super("LetvPushSDKIntentService");
    }

    @Override
    protected void onMessage(Context context, String message) {
        // When this flag is false the message is dropped before the unbind check runs.
        if (!LetvConfig.isNewLeading()) {
            return;
        }

        Logger.d("LetvPushSDKIntentService", "push message == " + message);

        //如果需要解绑，则解绑
        if (VideoPushManager.getInstance().isNeedUnbind()) {
            // A message that arrives while an unbind is pending only triggers the unbind and is
            // never shown.
            VideoPushManager.getInstance().unbind();
            return;
        }
        processMessage(context, message);
    }

    /**
     * 处理推送的消息
     *
     * @param context 上下文
     * @param message json格式的来自推送的消息
     */
    private void processMessage(Context context, String message) {

        handlePushMessage(message, context);
    }

    /**
     * Clicking the notification fires ACTION_VIEW on the scheme URI. The request code is vid
     * parsed as an int, or -1 when vid is empty or unparseable. With FLAG_UPDATE_CURRENT, an equal
     * intent under the same request code updates the existing PendingIntent instead of creating a
     * second one.
     */
    public static void buildContentIntent(Context context,
                                          final PushMessageInfo info,
                                          HashMap<String, Object> extraParams,
                                          NotificationCompat.Builder mBuilder) {

        Intent intent = new Intent();

        // Must run before the statistics block in showNotification, which reads this static field.
        schemeUri = buildSchemeUri(extraParams);

        intent.setAction(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(schemeUri));
        intent.putExtra("push_data", PushStats.messageId);

        PendingIntent pendingIntent = null;
        if (!StringUtils.equalsNull(info.getVid())) {
            pendingIntent = PendingIntent.getActivity(context,
                    ParseUtil.parseInt(info.getVid(), -1), intent,
                    PendingIntent.FLAG_UPDATE_CURRENT);
        } else {
            pendingIntent = PendingIntent.getActivity(context, -1, intent,
                    PendingIntent.FLAG_UPDATE_CURRENT);
        }

        mBuilder.setContentIntent(pendingIntent);
    }

    /**
     * The large icon is the downloaded bitmap when present; otherwise it is the app's launcher
     * icon, looked up by package name. The small icon is always the same drawable.
     */
    public static void setNotificationIcons(Context context,
                                            NotificationCompat.Builder mBuilder,
                                            final PushMessageInfo info,
                                            String appName) {

        if (info.getIcon() != null) {
            mBuilder.setLargeIcon(info.getIcon());//大图标
        } else {
            PackageManager pm = context.getPackageManager();
            try {
                Drawable d = pm.getApplicationIcon(appName);
                // Only a BitmapDrawable launcher icon is used; any other drawable type leaves no
                // large icon.
                if (d instanceof BitmapDrawable) {
                    Bitmap iconBit = ((BitmapDrawable) d).getBitmap();
                    mBuilder.setLargeIcon(iconBit);
                }
            } catch (PackageManager.NameNotFoundException e) {
                // An unknown package only logs, so the notification has no large icon.
                Logger.d("LetvPushSDKIntentService", e.toString());
            }
        }

        mBuilder.setSmallIcon(R.drawable.letv_icon_push);//小图标设置为同一个
    }

    /**
     * 显示推送通知，并发送统计和广播
     *
     * @param context
     * @param info
     * @param extraParams
     */
    public void showNotification(Context context, final PushMessageInfo info, final HashMap<String, Object> extraParams) {

        // The app's own package name, used to look up its launcher icon.
        String appName = context.getPackageName();
        NotificationManager mNotificationManager = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context);

        //设置图标
        setNotificationIcons(context, mBuilder, info, appName);

        //提示音
        mBuilder.setDefaults(Notification.DEFAULT_SOUND);

        //设置跳转
        buildContentIntent(context, info, extraParams, mBuilder);

        //设置通知标题
        if (!StringUtils.equalsNull(info.getTitle())) {
            mBuilder.setTicker(info.getTitle());
            Logger.d("LetvPushSDKIntentService", info.getTitle());
            mBuilder.setContentTitle(info.getTitle());
        }

        //设置通知详情
        if (!StringUtils.equalsNull(info.getDesc())) {
            // The content text falls back to the title when desc is empty; if both are empty,
            // neither title nor text is set.
            mBuilder.setContentText(info.getDesc());
        } else if (!StringUtils.equalsNull(info.getTitle())) {
            mBuilder.setContentText(info.getTitle());
        }

        mBuilder.setWhen(System.currentTimeMillis());
        mBuilder.setAutoCancel(true);

        Notification notification = mBuilder.build();

        // The notification id is aid when it parses to an int other than -1, otherwise vid under
        // the same test, otherwise -1. Example: aid "abc" parses to -1, vid "123" gives id 123. A
        // later message with the same id replaces the earlier notification, and all messages
        // without usable ids share -1.
        if (!StringUtils.equalsNull(info.getAid())
                && -1 != ParseUtil.parseInt(info.getAid(), -1)) {
            Logger.d("LetvPushSDKIntentService", "send notification with aid");
            mNotificationManager.notify(
                    ParseUtil.parseInt(info.getAid(), -1), notification);
        } else {
            if (!StringUtils.equalsNull(info.getVid())
                    && -1 != ParseUtil.parseInt(info.getVid(), -1)) {
                mNotificationManager.notify(
                        ParseUtil.parseInt(info.getVid(), -1), notification);
            } else {
                Logger.d("LetvPushSDKIntentService", "send notification no aid");
                mNotificationManager.notify(-1, notification);
            }
        }

        //统计推送消息
        if (schemeUri != null) {
            // Action "33" is logged with a query string; when pushJson is empty,
            // buildPushMessageData returns null and the text reads "pushmsg=null".
            StatisticsUtils.statisticsActionInfo(context, null, "33", null,
                    null, -1, "push_su=" + 0 + "&"
                            + "pfrom=" + 0 + "&" + "pushmsg="
                            + buildPushMessageData() + "&" + "schemeUri="
                            + schemeUri);
            // The same message data is stored, keyed by the current message id.
            PreferencesManager.getInstance().setAllPushData(String.valueOf(PushStats.messageId),
                    buildPushMessageData());

            Intent intent = new Intent("com.le.mobile.action.push.received");
            intent.putExtra("actionType", info.getActiontype());
            intent.putExtra("uri", schemeUri);
            // Only receivers holding this permission get the broadcast.
            sendBroadcast(intent, "com.le.mobile.permission.PUSH_RECEIVER");
        }
        // new Handler() binds to the calling thread's looper, which is the main looper on the post
        // path. Sixty seconds later killProcess ends the whole process, not just this service.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                android.os.Process.killProcess(android.os.Process.myPid());
            }
        }, 1000 * 60);
    }

    private static String buildSchemeUri(HashMap<String, Object> extraParams) {

        String scheme = "letvclient://msiteAction?";

        int i = 0;
        for (Object key : extraParams.keySet()) {
            String objectKey = String.valueOf(key);
            Object objectValue = extraParams.get(objectKey);

            // Only this one key is renamed, to camel case, in the URI.
            if (objectKey.equals("actiontype")) {
                objectKey = "actionType";
            }

            if (i == 0) {
                // Keys and values are percent-encoded, and a null value becomes the text "null".
                scheme += Uri.encode(objectKey) + "=" + Uri.encode(String.valueOf(objectValue));
            } else {
                scheme += "&" + Uri.encode(objectKey) + "=" + Uri.encode(String.valueOf(objectValue));
            }
            i++;
        }

        int myPid = android.os.Process.myPid();
        scheme += "&from=leui13&processId=" + myPid;

        Logger.d("LetvPushSDKIntentService", "scheme: " + scheme);

        return scheme;
    }

    /**
     * Unlike buildSchemeUri, keys and values are appended raw, without encoding. Example: pushJson
     * {"vid":"5"} gives msgId=<id>&msgType=<type>&vid=5&from=leui13&processId=<pid>.
     */
    private String buildPushMessageData() {

        if (TextUtils.isEmpty(pushJson)) {
            return null;
        }
        String messageData = "msgId=" + PushStats.messageId + "&" + "msgType=" + PushStats.messageType;

        JSONObject json = JSON.parseObject(pushJson);
        for (Object key : json.keySet()) {
            String objectKey = String.valueOf(key);
            Object objectValue = json.get(objectKey);

            messageData += "&" + objectKey + "=" + objectValue;
        }

        int myPid = android.os.Process.myPid();
        messageData += "&from=leui13&processId=" + myPid;

        return messageData;
    }

    public static String unescapeUnicode(String str) {

        StringBuffer result = new StringBuffer(str.length());
        int i = 0;
        while (i < str.length()) {
            char ch = str.charAt(i++);
            if (ch == '\\') {
                char ch1 = str.charAt(i++);
                if (ch1 == 'u') {
                    int value = 0;
                    for (int j = 0; j < 4; j++) {
                        ch1 = str.charAt(i++);
                        switch (ch1) {
                            case '0':
                            case '1':
                            case '2':
                            case '3':
                            case '4':
                            case '5':
                            case '6':
                            case '7':
                            case '8':
                            case '9':
                                value = (value << 4) + ch1 - '0';
                                break;
                            case 'a':
                            case 'b':
                            case 'c':
                            case 'd':
                            case 'e':
                            case 'f':
                                value = (value << 4) + 10 + ch1 - 'a';
                                break;
                            case 'A':
                            case 'B':
                            case 'C':
                            case 'D':
                            case 'E':
                            case 'F':
                                value = (value << 4) + 10 + ch1 - 'A';
                                break;
                            default:
                                throw new IllegalArgumentException(
                                        "Malformed   \\uxxxx   encoding.");
                        }
                    }
                    // Four hex digits give at most 0xFFFF, so the cast to char loses nothing.
                    result.append((char) value);
                } else {

                    if (ch1 == 't') {
                        ch1 = '\t';
                    } else if (ch1 == 'r') {
                        ch1 = '\r';
                    } else if (ch1 == 'n') {
                        ch1 = '\n';
                    } else if (ch1 == 'f') {
                        ch1 = '\f';
                    }
                    result.append(ch1);
                }
            } else {
                result.append(ch);
            }
        }
        return result.toString();
    }

    /**
     * 解析得到额外信息
     *
     * @param message
     * @return 额外信息hashmap
     */
    private static HashMap<String, Object> parseExtraParams(String message) {

        // Copies every top-level JSON field except title, desc, icon_uri and from; these become
        // the scheme URI's query. Nested objects are kept as values and later turned into strings.
        HashMap<String, Object> map = new HashMap<>();
        //循环遍历，提取额外的数据参数
        JSONObject json = JSON.parseObject(message);
        for (Object key : json.keySet()) {
            String objectKey = String.valueOf(key);
            Object objectValue = json.get(objectKey);

            if ("title".equals(objectKey) || "desc".equals(objectKey)
                    || "icon_uri".equals(objectKey) || "from".equals(objectKey)) {//除去json中无关紧要的字段

            } else {
                map.put(objectKey, objectValue);
            }
        }
        return map;
    }

    /**
     * Any exception is logged and the message dropped, including a malformed escape, bad JSON, or
     * an exception from the download call.
     */
    public void handlePushMessage(String message, final Context context) {

        final Handler handler = new Handler(Looper.getMainLooper());
        try {
            //再次解码
            message = unescapeUnicode(message);
            //pushJson用于统计推送消息
            pushJson = unescapeUnicode(message);
            // This captured copy is restored into pushJson by each callback, since another message
            // handled in between may overwrite the field.
            final String json = pushJson;

            final PushMessageInfo info = JSON.parseObject(pushJson, PushMessageInfo.class);
            final HashMap<String, Object> extraParams = parseExtraParams(pushJson);

            // Only a null info stops here; parseExtraParams always returns a map.
            if (info == null || extraParams == null) {
                Logger.d("LetvPushSDKIntentService", "push info is not enough, return it");
                return;
            }

            //如果当前应用程序在运行，并且是不显示通知的，则不弹出提示通知
            if (("0").equals(info.getNotifyForeground()) && SystemUtil.isAppRunningForeground()) {
                Logger.d("LetvPushSDKIntentService", "The app is running foreground, not send notice");
                return;
            }

            if (!StringUtils.equalsNull(info.getIcon_uri())) {
                // Every success overload and loadFailed go on to show the notification; on failure
                // the icon stays null, so the launcher icon is used. loading does nothing.
                ImageDownloader.getInstance().download(info.getIcon_uri(), new ImageDownloadStateListener() {

                    @Override
                    public void loadSuccess(Bitmap bitmap) {
                        info.setIcon(bitmap);
                        pushJson = json;
                        showNotification(context, info, extraParams);
                    }

                    @Override
                    public void loadSuccess(Bitmap bitmap, String url) {
                        info.setIcon(bitmap);
                        pushJson = json;
                        showNotification(context, info, extraParams);
                    }

                    @Override
                    public void loadSuccess(final View view, Bitmap bitmap, String url) {
                        info.setIcon(bitmap);
                        pushJson = json;
                        showNotification(context, info, extraParams);
                    }

                    @Override
                    public void loadFailed() {
                        pushJson = json;
                        showNotification(context, info, extraParams);
                    }

                    @Override
                    public void loading() {

                    }

                });
            } else {
                // Posting to the main looper means the Handler in showNotification is created on a
                // thread that has a looper.
                handler.post(new Runnable() {

                    @Override
                    public void run() {
                        pushJson = json;
                        showNotification(context, info, extraParams);
                    }
                });

            }
        } catch (Exception e) {
            Logger.d("LetvPushSDKIntentService", e.toString());
        }
    }
}
