/*
 * Places the red-packet SDK's entry view on an activity's window and keeps its visibility, size
 * and listeners in step with the screen the user is on. The constructor builds the view through
 * initView, and the SDK then drives it through the RedPacketCallback, whose show() checks the
 * current source in fromInfo against the SDK's entry location before making the view visible.
 * Visibility changes go through updateShowState, which keeps dialogShowing and informs the dismiss
 * listener on change. setSource swaps the source, setFullScreen resizes, and onResume, onStop and
 * onDestroy pass the activity lifecycle on to the view.
 */
package app.redpacket;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.letv.android.client.commonlib.bean.RedPacketFrom;
import com.letv.android.client.commonlib.config.LetvWebViewActivityConfig;
import com.letv.android.client.commonlib.messagemodel.ShareWindowProtocol;
import com.letv.core.BaseApplication;
import com.letv.core.db.PreferencesManager;
import com.letv.core.messagebus.manager.LeMessageManager;
import com.letv.core.messagebus.message.LeMessage;
import com.letv.core.messagebus.message.LeResponseMessage;
import com.letv.core.utils.LogInfo;
import com.letv.core.utils.StatisticsUtils;
import com.letv.core.utils.ToastUtils;
import com.letv.core.utils.UIsUtils;
import com.letv.datastatistics.util.DataUtils;
import com.letv.redpacketsdk.bean.EntryLocation;
import com.letv.redpacketsdk.bean.RedPacketBean;
import com.letv.redpacketsdk.ui.RedPacketUI;

import e8.RedPacketSdkClient;
import e8.SdkRequestManager;

import g8.ClickCallBack;
import g8.DialogDisplayCallback;
import g8.RedPacketCallback;

import java.util.ArrayList;

import app.syrenex.LabelValue;
import app.syrenex.LoginParams;
import app.syrenex.ShareParams;

public class RedPacketController implements app.syrenex.RedPacketController {
    private app.syrenex.RedPacketController.DismissListener dialogListener = null;
    private Application application = null;
    /**
     * Describes where the user is; read by shouldShowRedPacket and the statistics calls. initView
     * sets it to RedPacketFrom(1), and setSource replaces it.
     */
    private RedPacketFrom fromInfo;
    /**
     * Tracks the entry view's shown state as set by the SDK callbacks, which differs from the
     * result dialog's open flag read by isPanelShowing.
     */
    private boolean dialogShowing = false;
    private SdkRequestManager redPacketManager = null;
    private RedPacketUI redPacketView;
    /**
     * Kept so onDestroy can release the share window opened from onShare.
     */
    private ShareWindowProtocol shareProtocol;

    public RedPacketController(Activity activity) {
        this.application = BaseApplication.getInstance();
        this.redPacketManager = SdkRequestManager.getInstance();
        initView(activity);
    }

    /**
     * Matches a source against the SDK entry location by id lists. A source with from 2 matches
     * only when the location's contentType is 3 and from.content is in the comma list
     * location.content. Sources with from 3 or 4 need a contentType other than 3, and then
     * extendRange picks the field: "2" compares cid with extendCid, "3" pid with extendPid, "4"
     * zid with extendZid. For example, extendRange "3", extendPid "10,20" and pid "20" match. Any
     * other case, including a null source or location, is no match.
     */
    private boolean isLocationMatch(RedPacketFrom from) {
        EntryLocation redPacketLocation = RedPacketSdkClient.getInstance().getEntryLocation();
        boolean matched = false;
        if (from == null || redPacketLocation == null)
            return false;
        LogInfo.log("RedPacket", "RedPacket+" + "红包位置" + redPacketLocation.toString());
        LogInfo.log("RedPacket", "RedPacket+" + "位置询问" + from.toString());
        int fromType = from.from;
        if (fromType == 2) {
            if (redPacketLocation.contentType == 3 && !TextUtils.isEmpty(from.content)) {
                ArrayList<String> ids = splitIds(redPacketLocation.content);
                matched = ids.contains(from.content);
                return matched;
            }
            return false;
        } else if (fromType == 3 || fromType == 4) {
            if (redPacketLocation.contentType != 3) {
                if ("2".equals(redPacketLocation.extendRange) && !TextUtils.isEmpty(from.cid)) {
                    ArrayList<String> ids = splitIds(redPacketLocation.extendCid);
                    return ids.contains(from.cid);
                }
                if ("3".equals(redPacketLocation.extendRange) && !TextUtils.isEmpty(from.pid)) {
                    ArrayList<String> ids = splitIds(redPacketLocation.extendPid);
                    return ids.contains(from.pid);
                }
                if ("4".equals(redPacketLocation.extendRange) && !TextUtils.isEmpty(from.zid)) {
                    ArrayList<String> ids = splitIds(redPacketLocation.extendZid);
                    return ids.contains(from.zid);
                }
                return false;
            }
            return false;
        }
        return false;
    }

    /**
     * Requires a non-zero from and an available red packet. Because isLocationMatch has no branch
     * for extendRange "1" on sources 3 and 4, the inverted check always shows them, while a source
     * 2 shows unless contentType is 3 and its content is in the list.
     */
    private boolean shouldShowRedPacket(RedPacketFrom from) {
        boolean show = false;
        if (from.from != 0 && RedPacketSdkClient.getInstance().hasRedPacket()) {
            // extendRange为"1"时取反位置匹配结果
            if (isLocationRangeOne()) {
                boolean matched = isLocationMatch(from);
                show = false;
                if (!matched)
                    show = true;
            } else {
                show = isLocationMatch(from);
            }
        }
        return show;
    }

    /**
     * When logged out, it dispatches two bus messages, the second carrying LoginParams, and
     * returns without opening anything; otherwise it opens the SDK's my-red-packets URL in the web
     * view screen.
     */
    public static void openMyRedPackets(Context context) {
        if (!PreferencesManager.getInstance().isLogin()) {
            LeMessageManager.getInstance().dispatchMessage(new LeMessage(1921, "我的页面-我的红包"));
            LeMessageManager.getInstance().dispatchMessage(context, new LeMessage(1904, new LoginParams(16, "", 1886)));
            return;
        }
        (new LetvWebViewActivityConfig(context)).launch(RedPacketSdkClient.getInstance().getMyRedPacketUrl(), "我的红包", false, true);
    }

    /**
     * Splits on commas without trimming, so "10, 20" gives "10" and " 20"; null or empty text
     * gives an empty list.
     */
    private static ArrayList<String> splitIds(String text) {
        ArrayList<String> ids = new ArrayList<>();
        if (!TextUtils.isEmpty(text)) {
            String[] parts = text.split(",");
            for (int i = 0;; i++) {
                if (i >= parts.length)
                    return ids;
                ids.add(parts[i]);
            }
        }
        return ids;
    }

    @Override
    public void addDismissListener(final app.syrenex.RedPacketController.DismissListener listener) {
        this.dialogListener = listener;
        if (listener == null)
            return;
        if (this.dialogShowing) {
            listener.onShow();
        } else {
            listener.onDismiss();
        }
    }

    @Override
    public void addStateListener(final app.syrenex.RedPacketController.ShowStateListener listener) {
        // Does nothing before initView has built a view; a null listener returns early and leaves
        // any earlier SDK callback in place.
        if (this.redPacketView != null) {
            if (listener == null)
                return;
            this.redPacketView.setDialogDisplayCallback(new DialogDisplayCallback() {
                @Override
                public void onDismiss() {
                    listener.onDismiss();
                }

                @Override
                public void onShow() {
                    listener.onShow();
                }
            });
        }
    }

    @Override
    public void dismissPanel() {
        if (this.redPacketView != null)
            this.redPacketView.dismissDialog();
    }

    @Override
    public LabelValue getRedPacketInfo() {
        if (RedPacketSdkClient.getInstance().hasRedPacket()) {
            RedPacketBean redPacketBean = RedPacketSdkClient.getInstance().getRedPacketBean();
            return new LabelValue(redPacketBean.id, redPacketBean.title);
        }
        return null;
    }

    public void initView(final Activity activity) {
        // With a null activity, redPacketView stays null, which the methods that check it treat as
        // nothing to do.
        if (activity == null)
            return;
        this.fromInfo = new RedPacketFrom(1);
        this.redPacketView = this.redPacketManager.createRedPacketView(activity, new RedPacketCallback() {
            @Override
            public void onShare(String shareTitle, String shareContent, String shareUrl) {
                // Opens the share window through the message bus with the SDK's result dialog; the
                // returned protocol is kept only if the response validates as a
                // ShareWindowProtocol.
                LeResponseMessage response = LeMessageManager.getInstance().dispatchMessage(activity, new LeMessage(708, new ShareParams(redPacketView.getResultDialog(), shareTitle, shareContent, shareUrl)));
                if (LeResponseMessage.checkResponseMessageValidity(response, ShareWindowProtocol.class))
                    shareProtocol = (ShareWindowProtocol)response.getData();
            }

            @Override
            public void onOpenMyRedPacket(String url) {
                openMyRedPackets(activity);
            }

            @Override
            public void onPrizeReceived() {
                ToastUtils.showToast("可在我的红包中查看相关红包奖品");
                updateShowState(false);
            }

            @Override
            public void hide() {
                redPacketView.setVisibility(View.GONE);
                updateShowState(false);
            }

            @Override
            public void show() {
                // Decided again on each call against whatever fromInfo holds now, so a source
                // passed to setSource applies at the next show.
                if (shouldShowRedPacket(fromInfo)) {
                    redPacketView.setVisibility(View.VISIBLE);
                    updateShowState(true);
                    reportStatistics();
                } else {
                    redPacketView.setVisibility(View.GONE);
                    updateShowState(false);
                }
            }

            @Override
            public void onOpenUrl(String url) {
                (new LetvWebViewActivityConfig(activity)).launch(url, "");
            }
        });
        ((ViewGroup)activity.getWindow().getDecorView()).addView(this.redPacketView);
        // Landscape takes the smaller, bottom-left layout.
        boolean isLandscape = (this.application.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE);
        // The view is added to the decor view first because setRedPacketVisible casts its layout
        // params to FrameLayout.LayoutParams, which the decor view, a FrameLayout, assigns on
        // addView.
        setRedPacketVisible(isLandscape);
        // Starts hidden; only the SDK's show() callback makes it visible.
        this.redPacketView.setVisibility(View.GONE);
        this.redPacketManager.refreshRedPacketView(this.redPacketView);
        // Each tap reports a click statistic with the current red packet id, or an empty id when
        // there is none, and the source's page id or "-".
        this.redPacketView.setOnClickCallBack(new ClickCallBack() {
            @Override
            public void onClick() {
                String redPacketId = "";
                if (RedPacketSdkClient.getInstance().hasRedPacket() && RedPacketSdkClient.getInstance().getRedPacketBean() != null)
                    redPacketId = RedPacketSdkClient.getInstance().getRedPacketBean().id;
                String pageId = (fromInfo != null) ? DataUtils.getUnEmptyData(fromInfo.pageid) : "-";
                StatisticsUtils.statisticsActionInfo(application, pageId, "0", "rpid10", null, -1, "&rpid=" + DataUtils.getUnEmptyData(redPacketId));
            }
        });
    }

    public boolean isLocationRangeOne() {
        EntryLocation redPacketLocation = RedPacketSdkClient.getInstance().getEntryLocation();
        return (redPacketLocation != null && "1".equals(redPacketLocation.extendRange));
    }

    /**
     * Reads the view's open-dialog flag, not dialogShowing; false before a view exists.
     */
    @Override
    public boolean isPanelShowing() {
        return (this.redPacketView != null) ? this.redPacketView.getIsOpenDialog() : false;
    }

    @Override
    public boolean isRedPacketOpened() {
        return this.dialogShowing;
    }

    @Override
    public void onDestroy() {
        if (this.redPacketView != null)
            this.redPacketView.destroy();
        if (this.shareProtocol != null)
            this.shareProtocol.destroy();
    }

    @Override
    public void onResume() {
        if (this.redPacketView != null)
            this.redPacketView.resume();
    }

    @Override
    public void onStop() {
        if (this.redPacketView != null)
            this.redPacketView.stop();
    }

    /**
     * Reports the exposure once per red-packet id. The last reported id is kept in preferences,
     * and a report goes out only when the current id is non-empty and differs from it. For
     * example, with stored id "a", a current "a" sends nothing, while "b" stores "b" first and
     * then reports with the source's cid, pid, zid and content, each "-" when fromInfo is null.
     */
    public void reportStatistics() {
        RedPacketBean redPacketBean = RedPacketSdkClient.getInstance().getRedPacketBean();
        if (redPacketBean == null)
            return;
        String lastRpId = PreferencesManager.getInstance().getRedPacketIdForStatistics();
        LogInfo.log("jdoe", "lastrpid=" + lastRpId + ",currentrpid=" + redPacketBean.id + ",giftid=" + redPacketBean.giftId);
        if (!TextUtils.isEmpty(redPacketBean.id) && (TextUtils.isEmpty(lastRpId) || !lastRpId.equals(redPacketBean.id))) {
            PreferencesManager.getInstance().setRedPacketIdForStatistics(redPacketBean.id);
            String pageId = (fromInfo != null) ? DataUtils.getUnEmptyData(fromInfo.pageid) : "-";
            String cId = (fromInfo != null) ? DataUtils.getUnEmptyData(fromInfo.cid) : "-";
            String pId = (fromInfo != null) ? DataUtils.getUnEmptyData(fromInfo.pid) : "-";
            String zId = (fromInfo != null) ? DataUtils.getUnEmptyData(fromInfo.zid) : "-";
            String content = (fromInfo != null) ? DataUtils.getUnEmptyData(fromInfo.content) : "-";
            StatisticsUtils.statisticsActionInfo(this.application, pageId, "19", "rpid10", null, -1, "&rpid=" + DataUtils.getUnEmptyData(redPacketBean.id), cId, pId, null, zId, content);
        }
    }

    @Override
    public void setRedPacketVisible(boolean isFull) {
        if (this.redPacketView != null) {
            FrameLayout.LayoutParams param = (FrameLayout.LayoutParams)this.redPacketView.getLayoutParams();
            if (isFull) {
                param.gravity = 83;
                param.leftMargin = UIsUtils.dipToPx(23.0F);

                param.width = UIsUtils.dipToPx(70.0F);
                param.height = UIsUtils.dipToPx(90.0F);
            } else {
                param.gravity = 85;
                param.rightMargin = UIsUtils.dipToPx(23.0F);
                param.width = UIsUtils.dipToPx(87.0F);
                param.height = UIsUtils.dipToPx(107.0F);
            }
            param.bottomMargin = UIsUtils.dipToPx(57.0F);
            this.redPacketView.setLayoutParams(param);
        }
    }

    @Override
    public void setFullScreen(boolean fullScreen) {
        setRedPacketVisible(fullScreen);
    }

    @Override
    public void setSource(RedPacketFrom from) {
        // The show() callback reads fromInfo when it runs, so the new source applies to later
        // show() calls.
        this.fromInfo = from;
        this.redPacketManager.refreshRedPacketView(this.redPacketView);
    }

    @Override
    public void showPanel() {
        // Opens the red packet in the SDK only when one exists, but shows the result dialog
        // whenever a view exists.
        if (RedPacketSdkClient.getInstance().hasRedPacket())
            RedPacketSdkClient.getInstance().openRedPacket();
        if (this.redPacketView != null) {
            this.redPacketView.getResultDialog().show();
        }
    }

    /**
     * The listener hears only real changes: false to true fires onShow once, and a second true
     * fires nothing. The flag is stored even with no listener, so addDismissListener can replay it
     * later.
     */
    public void updateShowState(boolean showing) {
        if (this.dialogShowing != showing && this.dialogListener != null) {
            this.dialogShowing = showing;
            if (showing) {
                this.dialogListener.onShow();
            } else {
                this.dialogListener.onDismiss();
            }
        }
        this.dialogShowing = showing;
    }
}
