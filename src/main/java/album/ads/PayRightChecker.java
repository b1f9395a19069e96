/*
 * Decides whether the current video may play and, if not, which payment prompt the player shows.
 * checkPlayRight is the only public entry: it checks the inputs, then sends paid videos without
 * rights to showPayHint, which picks a forbidden, ticket or VIP prompt. Videos with rights instead
 * get a toast once per user and pid suffix, and any open trial view is removed. Each branch
 * records a pay hint on the VideoPlayInfo and calls exactly one show method on the
 * PlayControlHelper; the class keeps no state of its own.
 */
package album.ads;

import android.text.TextUtils;

import com.letv.android.client.album.R;
import com.letv.android.client.album.controller.PlayControlHelper;
import com.letv.core.BaseApplication;
import com.letv.core.bean.AlbumPayInfoBean;
import com.letv.core.bean.VideoBean;
import com.letv.core.db.PreferencesManager;
import com.letv.core.utils.LogInfo;
import com.letv.core.utils.TipUtils;
import com.letv.core.utils.ToastUtils;

import playinfo.VideoPlayInfo;

public class PayRightChecker {
    /**
     * Single-purchase path. The use-ticket view needs three things: the video supports tickets,
     * the user is logged in, and ticketSize is positive. Otherwise the no-ticket view is shown.
     * Without ticket support, both login branches show the buy view and differ only in the hint
     * text.
     */
    private void showTicketPayHint(PlayControlHelper helper, VideoPlayInfo info, AlbumPayInfoBean albumPayInfo) {
        if (albumPayInfo.video.isSupportTicket == 1) {//支持使用观影券
            if (PreferencesManager.getInstance().isLogin() && albumPayInfo.ticketSize > 0) {//用户是否登录取得票券>0
                info.setPayHint("无法播放,点播视频,支持观影券", "提示使用观影券");
                helper.showUseTicketView();
            } else {
                info.setPayHint("无法播放,点播视频,支持观影券", "提示无观影券 或 登录");
                helper.showNoTicketView();
            }
        } else if (PreferencesManager.getInstance().isLogin()) {
            info.setPayHint("无法播放,单点视频", "提示购买单片");
            helper.showBuyVideoView();
        } else {
            info.setPayHint("无法播放,单点视频", "购买单片或提示登录");
            helper.showBuyVideoView();
        }
    }

    /**
     * In both login states, isForAllScreenVip chooses between the super VIP view and the ordinary
     * VIP view; being logged in only changes the hint text.
     */
    private void showVipPayHint(PlayControlHelper helper, VideoPlayInfo info, AlbumPayInfoBean albumPayInfo) {
        if (PreferencesManager.getInstance().isLogin()) {
            if (albumPayInfo.isForAllScreenVip()) {
                info.setPayHint("无法播放,包月视频", "提示开通乐视频会员");
                helper.showOpenSuperVipView();
            } else {
                info.setPayHint("无法播放,包月视频", "提示开通会员");
                helper.showOpenVipView();
            }
        } else if (albumPayInfo.isForAllScreenVip()) {
            info.setPayHint("无法播放,包月视频", "提示开通乐视频会员或登录");
            helper.showOpenSuperVipView();
        } else {
            info.setPayHint("无法播放,包月视频", "提示开通会员或登录");
            helper.showOpenVipView();
        }
    }

    /**
     * Relies on info.albumPayInfo being non-null, which checkPlayRight has already checked. Pay
     * info and VIP tips reach the helper before any view is chosen.
     */
    private void showPayHint(PlayControlHelper helper, VideoPlayInfo info) {//显示视频收费提示
        AlbumPayInfoBean albumPayInfo = info.albumPayInfo;
        helper.setPayInfo(albumPayInfo);
        helper.setVipTipsInfo(info.vipTipsInfo);
        // A ban takes precedence over changeType. Here checkTrialEnd is always called, while the
        // other branch calls it only when tryTime is 0.
        if (albumPayInfo.isForbidden()) {//被封禁
            helper.showForbiddenView();
            helper.checkTrialEnd();
            info.setPayHint("无法播放", "账号被封禁");
        } else {
            // changeType 0 selects the ticket or single-purchase path; any other value selects the
            // VIP path.
            if (albumPayInfo.video.changeType == 0) {
                showTicketPayHint(helper, info, albumPayInfo);
            } else {
                showVipPayHint(helper, info, albumPayInfo);
            }
            if (albumPayInfo.tryTime == 0) {//是否有剩余试看时长
                helper.checkTrialEnd();
            }
        }
    }

    /**
     * Returns silently when helper, info or info.extraInfo is null, and does nothing when
     * videoBean or albumPayInfo is null. Container visibility is the inverse of isContainerMode.
     */
    public void checkPlayRight(PlayControlHelper helper, VideoPlayInfo info, boolean isContainerMode) {
        //判断用户是否有播放权限
        if (helper == null || info == null || info.extraInfo == null) {
            return;
        }
        VideoBean videoBean = info.videoBean;
        AlbumPayInfoBean albumPayInfo = info.albumPayInfo;
        if (videoBean != null && albumPayInfo != null) {
            helper.setContainerVisible(!isContainerMode);
            // Counts as no right only when pay is 1 and the account is banned or status is 0. A
            // video whose pay is not 1 always takes the else branch, even with status 0.
            if (videoBean.pay == 1 && (albumPayInfo.isForbidden() || albumPayInfo.status == 0)) {//has no rights
                showPayHint(helper, info);//显示收费提示
            } else {
                LogInfo.log("paylog", "用户有蝶影观影权益！！！");
                if (info.showPidTip) {
                    try {
                        String user_pid_stored = PreferencesManager.getInstance().getUserPidShowed();
                        LogInfo.log("paylog", "user_pid_stored ： " + user_pid_stored);
                        // The key joins the user id and pid suffix with "_"; for example, user 42
                        // with suffix "x" gives "42_x".
                        String current_user_pid_suffix = PreferencesManager.getInstance().getUserId() + "_" + info.pidSuffix;
                        LogInfo.log("paylog", "current_user_pid ： " + current_user_pid_suffix);
                        // Toasts only if the key is not already in the stored string. The stored
                        // value grows as a "#"-joined list, for example "42_x#42_y", so the same
                        // user and suffix are not toasted again.
                        if (!(TextUtils.isEmpty(current_user_pid_suffix) || user_pid_stored.contains(current_user_pid_suffix))) {
                            if (TextUtils.isEmpty(user_pid_stored)) {
                                PreferencesManager.getInstance().setUserPidShowed(current_user_pid_suffix);
                            } else {
                                PreferencesManager.getInstance().setUserPidShowed(user_pid_stored + "#" + current_user_pid_suffix);
                            }
                            int resId = R.string.vip_has_film_right;
                            LogInfo.log("paylog", "弹权益dialog： " + TipUtils.getTipMessage("2000096", resId));
                            ToastUtils.showToastBySelf(BaseApplication.getInstance(), TipUtils.getTipMessage("2000096", resId));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (helper.isTrailViewOpen()) {
                    helper.removeTrailView();
                }
            }
        }
    }
}
