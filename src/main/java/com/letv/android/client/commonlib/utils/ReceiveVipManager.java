/*
 * Holds the server-sent config for a free VIP offer in one shared instance and works out which
 * offer, if any, the current user may claim. setVipInfo must be called first: until then every
 * query returns an empty or false default and receive does nothing. refreshState reads stored user
 * flags from PreferencesManager together with the config and stores the result in receiveState.
 * canReceive refreshes before it answers, but getState only returns the last stored value. receive
 * sends a statistic for the given state, then opens that offer's target page.
 */
package com.letv.android.client.commonlib.utils;

import android.content.Context;
import android.text.TextUtils;

import com.letv.android.client.commonlib.config.LetvWebViewActivityConfig;
import com.letv.core.BaseApplication;
import com.letv.core.bean.HomeMetaData;
import com.letv.core.bean.TimestampBean;
import com.letv.core.bean.switchinfo.RecieveVipInfo;
import com.letv.core.db.PreferencesManager;
import com.letv.core.utils.LetvUtils;
import com.letv.core.utils.StatisticsUtils;
import com.letv.datastatistics.constant.PageIdConstant;

public class ReceiveVipManager {
    /**
     * Starts as NORECIEVE and changes only inside refreshState.
     */
    private ReceiveState receiveState = ReceiveState.NORECIEVE;
    private RecieveVipInfo vipInfo;
    private static volatile ReceiveVipManager instance = null;

    private ReceiveVipManager() {
    }

    /**
     * Double-checked locking: the volatile field makes the instance built inside the lock visible
     * to threads that skip the lock.
     */
    public static ReceiveVipManager getInstance() {
        if (instance == null) {
            synchronized (ReceiveVipManager.class) {
                if (instance == null) {
                    instance = new ReceiveVipManager();
                }
            }
        }
        return instance;
    }

    private void launchSkip(Context mContext, HomeMetaData data) {
        // An item with at equal to 5 and a non-empty webViewUrl opens in a web view. Anything
        // else, including a null item, goes to UIControllerUtils.gotoActivity.
        if (data != null && data.at == 5 && !TextUtils.isEmpty(data.webViewUrl)) {
            new LetvWebViewActivityConfig(mContext).launch(LetvUtils.checkUrl(data.webViewUrl), data.nameCn, false, false);
        } else {
            UIControllerUtils.gotoActivity(mContext, data, "001_vp34_1");
        }
    }

    public boolean canReceive() {
        refreshState();
        return receiveState == ReceiveState.FIRSTRECIEVE || receiveState == ReceiveState.SECONDRECIEVE;
    }

    /**
     * Gives "1" or "2" for the two claimable states. receive passes this value to its statistic.
     */
    public String getReceiveType(ReceiveState state) {
        if (vipInfo == null) {
            return "";
        }
        if (state == ReceiveState.FIRSTRECIEVE) {
            return "1";
        }
        if (state == ReceiveState.SECONDRECIEVE) {
            return "2";
        }
        return "";
    }

    /**
     * Checks only the state it is given, not receiveState, so a caller can ask for a picture of an
     * offer that is not currently claimable.
     */
    public String getPic169(ReceiveState state) {
        if (vipInfo == null) {
            return "";
        }
        RecieveVipInfo.ActivityInfoBean firstInfo = vipInfo.newUserActivityInfo;
        if (state == ReceiveState.FIRSTRECIEVE && firstInfo != null && firstInfo.skipBean != null) {
            return firstInfo.skipBean.pic169;
        }
        RecieveVipInfo.ActivityInfoBean secondInfo = vipInfo.oldUserActivityInfo;
        if (state == ReceiveState.SECONDRECIEVE && secondInfo != null && secondInfo.skipBean != null) {
            return secondInfo.skipBean.pic169;
        }
        return "";
    }

    public boolean isSwitchOn() {
        if (vipInfo != null) {
            return vipInfo.isSwitchOn;
        }
        return false;
    }

    public void receive(Context mContext, ReceiveState state) {
        if (vipInfo == null) {
            return;
        }

        // The statistic is sent before the activity info is checked, so it is recorded even when
        // no page opens.
        StatisticsUtils.statisticsActionInfo(BaseApplication.getInstance(), PageIdConstant.index, "0", "vp34", getReceiveType(state), 1, null);
        RecieveVipInfo.ActivityInfoBean firstActivityInfo = vipInfo.newUserActivityInfo;
        if (state == ReceiveState.FIRSTRECIEVE && firstActivityInfo != null) {
            launchSkip(mContext, firstActivityInfo.skipBean);
            // This runs after the launch and only for the first-user offer.
            PreferencesManager.getInstance().setTheFirstUser();
            return;
        }
        RecieveVipInfo.ActivityInfoBean secondActivityInfo = vipInfo.oldUserActivityInfo;
        if (state == ReceiveState.SECONDRECIEVE && secondActivityInfo != null) {
            launchSkip(mContext, secondActivityInfo.skipBean);
        }
    }

    /**
     * The first-user branch wins: if getTheFirstUser is true and newUserActivityInfo exists but
     * has expired, the else-if skips the old-user checks and the state falls to NORECIEVE.
     */
    public void refreshState() {
        if (vipInfo == null) {
            return;
        }

        if (PreferencesManager.getInstance().getTheFirstUser() && vipInfo.newUserActivityInfo != null) {
            //新用户活动没时间信息就一直有效
            if (TextUtils.isEmpty(vipInfo.newUserActivityInfo.endDateTime) || LetvUtils.getTimeServerDifference(vipInfo.newUserActivityInfo.endDateTime) <= 0) {
                receiveState = ReceiveState.FIRSTRECIEVE;
                return;
            }
        } else if (!PreferencesManager.getInstance().isVip() //旧用户条件不含付费用户
                && !PreferencesManager.getInstance().getHasShowSecondRecieveVip()) { //旧用户没弹过
            // All five conditions must hold. Example: if the server time minus the install time is
            // 172800, dividing by 86400 gives 2, which meets an activityInterval of 2.
            if (vipInfo.oldUserActivityInfo != null
                    && (TextUtils.isEmpty(vipInfo.oldUserActivityInfo.endDateTime) || LetvUtils.getTimeServerDifference(vipInfo.oldUserActivityInfo.endDateTime) <= 0)
                    && vipInfo.activityInterval != 0 // 服务端设置了时间间隔
                    && PreferencesManager.getInstance().getFirstInstallTime() != 0  //首次安装时间已记录
                    && ((int) (TimestampBean.getTm().getCurServerTime() - PreferencesManager.getInstance().getFirstInstallTime()) / 86400) >= vipInfo.activityInterval) { //已经过了服务端设置的天数
                receiveState = ReceiveState.SECONDRECIEVE;
                return;
            }
        }
        // Any path that does not return early resets the state, so a state left over from an
        // earlier call never persists.
        receiveState = ReceiveState.NORECIEVE;
    }

    public ReceiveState getState() {
        return receiveState;
    }

    public void setVipInfo(RecieveVipInfo vipInfo) {
        this.vipInfo = vipInfo;
    }

    public enum ReceiveState {
        NORECIEVE,
        FIRSTRECIEVE,
        SECONDRECIEVE
    }
}
