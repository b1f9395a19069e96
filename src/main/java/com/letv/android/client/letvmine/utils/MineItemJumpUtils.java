/*
 * Turns a click on a profile card into navigation: doItemClick picks the destination by the card's
 * type, then opens an activity, a web page, a plugin or another app, or dispatches a numbered
 * message through LeMessageManager. Most branches also call statistics, which maps the caller's
 * tag to a position code and records the click on the home page with a one-based index. The class
 * keeps no state besides its single lazily created instance.
 */
package com.letv.android.client.letvmine.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;

import com.letv.android.client.commonlib.config.CaptureActivityConfig;
import com.letv.android.client.commonlib.config.FeedBackTypeActivityConfig;
import com.letv.android.client.commonlib.config.LetvWebViewActivityConfig;
import com.letv.android.client.commonlib.config.MineCustomActivityConfig;
import com.letv.android.client.commonlib.config.MyCollectActivityConfig;
import com.letv.android.client.commonlib.config.MyDownloadActivityConfig;
import com.letv.android.client.commonlib.config.MyPlayRecordActivityConfig;
import com.letv.android.client.commonlib.config.SettingsMainActivityConfig;
import com.letv.android.client.commonlib.config.VideoTransferEntryActivityConfig;
import com.letv.android.client.commonlib.utils.UIControllerUtils;
import com.letv.android.client.commonlib.utils.WebUrlUtils;
import com.letv.android.client.commonlib.view.UpdateInfoDialog;
import com.letv.android.client.letvmine.R;
import com.letv.android.client.letvmine.activity.FindActActivity;
import com.letv.android.client.letvmine.activity.LeadingMyFollowActivity;
import com.letv.android.client.letvmine.activity.MyFollowActivity;
import com.letv.android.client.letvmine.activity.MyPersonalServiceMoreActivity;
import com.letv.core.bean.MyProfileListBean;
import com.letv.core.config.LetvConfig;
import com.letv.core.db.PreferencesManager;
import com.letv.core.messagebus.manager.LeMessageManager;
import com.letv.core.messagebus.message.LeMessage;
import com.letv.core.messagebus.message.LeResponseMessage;
import com.letv.core.utils.LetvTools;
import com.letv.core.utils.LetvUtils;
import com.letv.core.utils.LogInfo;
import com.letv.core.utils.NetworkUtils;
import com.letv.core.utils.RxBus;
import com.letv.core.utils.StatisticsUtils;
import com.letv.core.utils.StringUtils;
import com.letv.core.utils.ToastUtils;
import com.letv.datastatistics.constant.PageIdConstant;
import com.letv.download.manager.DownloadManager;
import com.letv.plugin.pluginconfig.utils.PluginLauncher;

import app.event.FilterEvent;

import pay3.PayUrlConfig;

import app.music.EcoTagManager;

/**
 * 跳转功能
 */
public class MineItemJumpUtils {

    /**
     * Double-checked locking: the volatile field lets threads that skip the lock see a fully built
     * instance, and the second null check stops two threads that both passed the first from
     * creating two.
     */
    public static MineItemJumpUtils getInstance() {
        if (mineItemJumpUtils == null) {
            synchronized (MineItemJumpUtils.class) {
                if (mineItemJumpUtils == null) {
                    mineItemJumpUtils = new MineItemJumpUtils();
                }
            }
        }
        return mineItemJumpUtils;
    }

    private static volatile MineItemJumpUtils mineItemJumpUtils;

    private MineItemJumpUtils() {
    }

    /**
     * An empty or null tag gives "d40", tags "486", "487", "560", "561", "635" and "635-CHANNEL"
     * each get their own code, and every other tag gives "d33". The index is sent as index + 1, so
     * tag "560" at position 3 records "d36" with 4.
     */
    private void statistics(Context context, String area, int index, String action, String tag) {
        String dislocation = "d40";
        if (TextUtils.isEmpty(tag)) {
            dislocation = "d40";
        } else if (tag.equals("486")) {
            dislocation = "d34";
        } else if (tag.equals("487")) {
            dislocation = "d35";
        } else if (tag.equals("560")) {
            dislocation = "d36";
        } else if (tag.equals("561")) {
            dislocation = "d37";
        } else if (tag.equals("635")) {
            dislocation = "d60";
        } else if (tag.equals("635-CHANNEL")) {
            dislocation = "d61";
        } else if (tag.equals("0000001")) {
            dislocation = "d33";
        } else if (tag.equals("0000002")) {
            dislocation = "d33";
        } else {
            dislocation = "d33";
        }
        StatisticsUtils.statisticsActionInfo(context, PageIdConstant.myHomePage, "0", dislocation, area, index + 1, action);
    }

    /**
     * Requires a non-null myProfileBean, whose type is read at once; context must be an Activity
     * for the logged-in path of type 13, which casts it.
     */
    public void doItemClick(final Context context, MyProfileListBean.MyProfileBean myProfileBean, int position, MyProfileListBean
            .MyProfileBlockBean myProfileBlockBean, String tag) {
        int modelId = myProfileBean.type;
        // For types 5, 12 and 15 the click does nothing when isInHongKong() is true, and no
        // statistics are recorded.
        if (LetvUtils.isInHongKong() && (modelId == 5 || modelId == 12 || modelId == 15)) {
            return;
        }
        switch (modelId) {
            case 1:
                MyPlayRecordActivityConfig.launch(context);
                LogInfo.LogStatistics(context.getString(R.string.my_play_records));
                statistics(context, String.valueOf(modelId), position, "title=" + myProfileBean.name, tag);
                break;
            case 2:
                LeMessageManager.getInstance().dispatchMessage(new LeMessage(1, new
                        MyCollectActivityConfig(context)));
                statistics(context, String.valueOf(modelId), position, "title=" + myProfileBean.name, tag);
                LogInfo.LogStatistics(context.getString(R.string.my_collections));
                break;
            case 3:
                // The download page is built with create(1) while any video is still downloading
                // and create(0) otherwise.
                if (DownloadManager.INSTANCE.getDownloadingVideoNum() > 0) {
                    LeMessageManager.getInstance().dispatchMessage(new LeMessage(1, new
                            MyDownloadActivityConfig(context).create(1)));
                } else {
                    LeMessageManager.getInstance().dispatchMessage(new LeMessage(1, new
                            MyDownloadActivityConfig(context).create(0)));
                }
                LogInfo.LogStatistics("我的缓存");
                statistics(context, String.valueOf(modelId), position, "title=" + myProfileBean.name, tag);
                break;
            case 30:
                // Passes the fixed source code "033_d33" to the transfer entry page.
                VideoTransferEntryActivityConfig.launch(context, "033_d33");
                statistics(context, String.valueOf(modelId), position, "title=" + myProfileBean.name, tag);
                break;
            case 14:
                statistics(context, String.valueOf(modelId), position, "title=" + myProfileBean.name, tag);
                // The pay center URL opens with the card's name as title, or the ticket string
                // when the name is null.
                LetvWebViewActivityConfig config = new LetvWebViewActivityConfig(context);
                config.launch(PayUrlConfig.payCenterUrl, myProfileBean.name == null ? context.getString(R.string
                        .pim_my_ticket) : myProfileBean.name);
                break;
            case 15:
                LeMessageManager.getInstance().dispatchMessage(context, new LeMessage(602));
                statistics(context, String.valueOf(modelId), position, "title=" + myProfileBean.name, tag);
                break;
            case 16:
                // No statistics are recorded for this type, unlike most.
                LeMessageManager.getInstance().dispatchMessage(new LeMessage(1403, new Integer(2)));
                break;
            case 12:
                // Statistics are recorded before this check, so a click that returns early here is
                // still counted.
                statistics(context, String.valueOf(modelId), position, "title=" + myProfileBean.name, tag);
                if (LetvUtils.isGooglePlay()) {
                    return;
                }
                LeMessageManager.getInstance().dispatchMessage(new LeMessage(1403, new Integer(4)));
                break;
            case 8:
                RxBus.getInstance().send(new FilterEvent(1));
                LogInfo.log("PelbeNia", "我的流量，点击");
                statistics(context, String.valueOf(modelId), position, "title=" + myProfileBean.name, tag);
                // 延时后再派发流量消息
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // new Handler() binds to the calling thread's Looper, so doItemClick must
                        // run on a thread that has one; message 2502 follows the FilterEvent by
                        // 500 ms, and context is held until then.
                        LeMessageManager.getInstance().dispatchMessage(context, new LeMessage(2502));
                    }
                }, 500L);
                break;
            case 21:
                statistics(context, String.valueOf(modelId), position, "title=" + myProfileBean.name, tag);
                // The external community app is tried by explicit class name; any failure to start
                // it, such as the app not being installed, falls back to the web page, titled with
                // the community string when the card has no name.
                try {
                    Intent intent = new Intent("android.intent.action.MAIN");
                    intent.setClassName("com.letv.bbs", "com.letv.bbs.activity.WelcomeActivity");
                    context.startActivity(intent);
                } catch (Exception e) {
                    LetvWebViewActivityConfig webeViewConfig = new LetvWebViewActivityConfig(context);
                    webeViewConfig.launch("http://bbs.portal.example/?!FROM=CLIENTAPP", myProfileBean.name == null ? context
                            .getString(R.string.community) : myProfileBean.name);
                }
                break;
            case 35:
                // This type's statistics action carries an extra zytype parameter after the title.
                statistics(context, String.valueOf(modelId), position, "title=" + myProfileBean.name + "&zytype=linzx",
                        tag);
                LeMessage message = new LeMessage(15006, "008");
                LeMessageManager.getInstance().dispatchMessage(context, message);
                break;

            case 20:

                statistics(context, String.valueOf(modelId), position, "title=" + myProfileBean.name, tag);
                // Message 2605 is dispatched only when LetvConfig.isLeading() is true, and its
                // response is checked to hold a Boolean before its data is read.
                if (LetvConfig.isLeading()) {
                    LeMessage message1 = new LeMessage(2605);
                    LeResponseMessage response = LeMessageManager.getInstance().dispatchMessage(context, message1);
                    if (LeResponseMessage.checkResponseMessageValidity(response, Boolean.class)) {
                        ((Boolean) response.getData()).booleanValue();
                    }
                }
                break;

            case 28:
                statistics(context, String.valueOf(modelId), position, "title=" + myProfileBean.name, tag);
                MyFollowActivity.start(context, true);
                break;

            case 13:
                // In this mode no statistics are recorded and one of three paths runs: an update
                // dialog when EcoTagManager reports an unsupported version, the external attention
                // page with tag type "2" when logged in, or LeadingMyFollowActivity otherwise.
                // Each ends with break, so the lines after this block serve only the other mode.
                if (LetvConfig.isLeading()) {
                    if (!EcoTagManager.getInstance().isSupportedVersion()) {
                        UpdateInfoDialog updateInfoDialog = new UpdateInfoDialog(context);
                        updateInfoDialog.setInfo(StringUtils.getString(R.string.component_system_update_leword_info));
                        updateInfoDialog.showDialog();
                        break;
                    }
                    if (PreferencesManager.getInstance().isLogin()) {
                        JumpOutUtils.jumpMyLetvAttention((Activity) context, JumpOutUtils.MY_LETV_ATTENTION_STAR_TYPE);
                        break;
                    }
                    LeadingMyFollowActivity.start(context);
                    break;
                }
                // Outside that mode the click is recorded and the follow page opens with type 2;
                // types 45 and 46 open it with 0 and 1 and skip statistics.
                statistics(context, String.valueOf(modelId), position, "title=" + myProfileBean.name, tag);
                MyFollowActivity.startWithType(context, LetvUtils.isInHongKong(), 2);
                break;

            case 45:
                MyFollowActivity.startWithType(context, LetvUtils.isInHongKong(), 0);
                break;
            case 46:
                MyFollowActivity.startWithType(context, LetvUtils.isInHongKong(), 1);
                break;
            case 1000:
                // This item always logs area "全部" with index 8, recorded as 9, whatever its real
                // position, and opens the more-services page only when a block was passed.
                statistics(context, "全部", 8, "title=" + myProfileBean.name, tag);
                if (myProfileBlockBean != null) {
                    MyPersonalServiceMoreActivity.start(context, myProfileBlockBean, myProfileBean.name);
                }
                break;
            case 37:
                UIControllerUtils.goToMicroSoft(context, myProfileBean.skipPlatForm, myProfileBean.skipTypeId);
                statistics(context, String.valueOf(modelId), position, "title=" + myProfileBean.name, tag);
                break;
            case 5:
                statistics(context, String.valueOf(modelId), position, "title=" + myProfileBean.name, tag);
                // The URL is the server text under key "90043", with the literal address as
                // fallback; without a network only a toast is shown.
                if (NetworkUtils.isNetworkAvailable()) {
                    String jifenUrl = LetvTools.getTextFromServer("90043", "http://"
                            + "my.portal.example/jifen/app");
                    LetvWebViewActivityConfig webeViewConfig = new LetvWebViewActivityConfig(context);
                    webeViewConfig.launch(jifenUrl, null);
                } else {
                    ToastUtils.showToast(context, R.string.net_error);
                }
                break;
            case 26: {
                statistics(context, String.valueOf(modelId), position, "title=" + myProfileBean.name, tag);
                //跳转到 插件 controll 层
                LogInfo.log("plugin", "准备调起专题Activity...");
                PluginLauncher.launchTopic(context);
                // Records a second, separate event against the topic list page after launching the
                // plugin.
                StatisticsUtils.statisticsActionInfo(context, PageIdConstant.topicListCategoryPage, "19", null, null, -1, null);
                break;
            }

            case 44:
                statistics(context, String.valueOf(modelId), position, "title=" + myProfileBean.name, tag);
                CaptureActivityConfig.checkAndLaunchQRCodePlugin(context);
                break;
            case 18:
                statistics(context, String.valueOf(modelId), position, "title=" + myProfileBean.name, tag);
                MineCustomActivityConfig.launch(context);
                break;

            case 10:
                statistics(context, String.valueOf(modelId), position, "title=" + myProfileBean.name, tag);
                LeMessageManager.getInstance().dispatchMessage(new LeMessage(1, new
                        SettingsMainActivityConfig(context)));
                break;

            case 9:
                statistics(context, String.valueOf(modelId), position, "title=" + myProfileBean.name, tag);
                LeMessageManager.getInstance().dispatchMessage(new LeMessage(1, new
                        FeedBackTypeActivityConfig(context).create()));
                break;

            case 34: {
                statistics(context, String.valueOf(modelId), position, "title=" + myProfileBean.name, tag);
                // Without a network only a toast is shown; with one, the page opens only if
                // itemInfo carries a non-empty URL, which WebUrlUtils.processUrl rewrites first,
                // and it gets no title.
                if (NetworkUtils.isNetworkAvailable()) {
                    if (myProfileBean.itemInfo != null && !TextUtils.isEmpty(myProfileBean.itemInfo.webViewUrl)) {
                        LetvWebViewActivityConfig webViewActivityConfig = new LetvWebViewActivityConfig(context);
                        webViewActivityConfig.launch(WebUrlUtils.processUrl(myProfileBean.itemInfo.webViewUrl), null);
                    }
                } else {
                    ToastUtils.showToast(context, R.string.net_error);
                }
            }
            break;

            case 47: {
                statistics(context, String.valueOf(modelId), position, "title=" + myProfileBean.name, tag);
                // Unlike types 34 and 39 to 43, the URL opens as given, without processUrl and
                // without a network check.
                if (myProfileBean.itemInfo != null && !TextUtils.isEmpty(myProfileBean.itemInfo.webViewUrl)) {
                    LetvWebViewActivityConfig webViewActivityConfig = new LetvWebViewActivityConfig(context);
                    webViewActivityConfig.launch(myProfileBean.itemInfo.webViewUrl, myProfileBean.name);
                }
            }
            break;

            case 39:
            case 40:
            case 41:
            case 42:
            // These five types share one path: the processed URL opens with the card's name as
            // title, and only statistics happen when itemInfo or its URL is missing.
            case 43: {
                statistics(context, String.valueOf(modelId), position, "title=" + myProfileBean.name, tag);
                if (myProfileBean.itemInfo != null && !TextUtils.isEmpty(myProfileBean.itemInfo.webViewUrl)) {
                    LetvWebViewActivityConfig webViewActivityConfig = new LetvWebViewActivityConfig(context);
                    webViewActivityConfig.launch(WebUrlUtils.processUrl(myProfileBean.itemInfo.webViewUrl), myProfileBean.name);
                }
            }
            break;

            case 55:
            case 56: {
                statistics(context, String.valueOf(modelId), position, "title=" + myProfileBean.name, tag);
                if (myProfileBean.itemInfo != null && !TextUtils.isEmpty(myProfileBean.itemInfo.webViewUrl)) {
                    // The stored URL is turned into the page URL by LetvUtils.getKuaiKanCartoonUrl
                    // before opening.
                    String kuaiKanUrl = LetvUtils.getKuaiKanCartoonUrl(myProfileBean.itemInfo.webViewUrl);
                    LetvWebViewActivityConfig webViewActivityConfig = new LetvWebViewActivityConfig(context);
                    webViewActivityConfig.launch(kuaiKanUrl, myProfileBean.name);
                }
            }
            break;

            case 23:
                statistics(context, String.valueOf(modelId), position, "title=" + myProfileBean.name, tag);
                FindActActivity.start(context);
                // saveTimeStamp(23) runs on every click of this card, after the activity start is
                // requested.
                myProfileBean.saveTimeStamp(23);
                break;

            case 24:
                UIControllerUtils.openRemoter(context, null, null, null);
                break;

            default:
                // Types with no case of their own are handled only when itemInfo is present; then
                // the click is recorded and UIControllerUtils.gotoActivity opens what itemInfo
                // describes, otherwise the click is silently ignored.
                if (myProfileBean.itemInfo != null) {
                    statistics(context, String.valueOf(modelId), position, "title=" + myProfileBean.name, tag);
                    UIControllerUtils.gotoActivity(context, myProfileBean.itemInfo);
                }
                break;
        }
    }

}
