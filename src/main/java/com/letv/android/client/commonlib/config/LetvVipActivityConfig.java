/*
 * Builds the intent for the VIP page from several entry points. Each create method writes a title,
 * a senior-VIP flag and a page id into the intent from getIntent(), then returns this for
 * chaining. When LoginConstant.isHongKong() is true, every create method instead dispatches a
 * LeMessage with id 1 wrapping a HongKongVipActivityConfig and returns null, so callers must check
 * for null before launching. createForPlayer reaches that path by calling create with empty
 * strings. Some variants first set a pay-success type on VipProductContant, which is static state,
 * or switch the launch to start-for-result.
 */
package com.letv.android.client.commonlib.config;

import android.content.Context;
import android.content.Intent;

import com.letv.core.constant.LoginConstant;
import com.letv.core.constant.VipProductContant;
import com.letv.core.db.PreferencesManager;
import com.letv.core.messagebus.config.LeIntentConfig;
import com.letv.core.messagebus.manager.LeMessageManager;
import com.letv.core.messagebus.message.LeMessage;

public class LetvVipActivityConfig extends LeIntentConfig {
    // title intent key
    public static final String TITLE = "title";
    /**
     * Most builders fill this from PreferencesManager.isSViP() when the intent is built;
     * createWithVipType takes it from its argument instead.
     */
    public static final String IS_SENIOR_VIP = "isSeniorVip";
    /**
     * Set to true only by createForPlayer and createWithVipType.
     */
    public static final String IS_TARGET_VIP_LOCKED = "isTargetVipLocked";
    public static final String PAGEID_FL_WZ = "pageid_fl_wz";

    public LetvVipActivityConfig(Context context) {
        super(context);
    }

    /**
     * Returns null after dispatching the alternate config when isHongKong() is true. Otherwise it
     * writes the title, the current senior-VIP state and pageid.
     */
    public LetvVipActivityConfig create(String title, String pageid) {
        if (LoginConstant.isHongKong()) {
            //港版改为发送港版会员页的配置
            LeMessageManager.getInstance().dispatchMessage(new LeMessage(1, new HongKongVipActivityConfig(mContext).create(title)));
            return null;
        }

        Intent intent = getIntent();
        intent.putExtra(TITLE, title);
        // The state is read here, at build time, so a later change in VIP status is not reflected
        // in the intent.
        intent.putExtra(IS_SENIOR_VIP, PreferencesManager.getInstance().isSViP());
        intent.putExtra(PAGEID_FL_WZ, pageid);
        return this;
    }

    public LetvVipActivityConfig createForDownloadCount(String title, String pageid) {
        // This is set before delegating, so it stays set even when create takes the null branch.
        VipProductContant.setPaySuccessType(VipProductContant.PaySuccessType.CACHE);
        return create(title, pageid);
    }

    public LetvVipActivityConfig createForH5(String title, String name, String params, String pageid) {
        if (LoginConstant.isHongKong()) {
            //港版改为发送港版会员页的配置
            LeMessageManager.getInstance().dispatchMessage(new LeMessage(1, new HongKongVipActivityConfig(mContext).create(title)));
            return null;
        }
        
        // Both VipProductContant calls come after the isHongKong() check, unlike
        // createForDownloadCount, so nothing is recorded on the null branch.
        VipProductContant.payFromH5(name, params);
        VipProductContant.setPaySuccessType(VipProductContant.PaySuccessType.H5ACTIVITY);
        Intent intent = getIntent();
        intent.putExtra(TITLE, title);
        intent.putExtra(IS_SENIOR_VIP, PreferencesManager.getInstance().isSViP());
        intent.putExtra(PAGEID_FL_WZ, pageid);
        return this;
    }

    public LetvVipActivityConfig createForPlayer(String title, String tvodPrice, String tvodVipPrice, String pageid) {
        if (LoginConstant.isHongKong()) {
            //港版不带TVOD参数，走普通会员页
            create("", "");
            return null;
        }

        Intent intent = getIntent();
        intent.putExtra(TITLE, title);
        intent.putExtra("tvod_price", tvodPrice);
        intent.putExtra("tvod_vip_price", tvodVipPrice);
        intent.putExtra(PAGEID_FL_WZ, pageid);
        // Unlike create, this path also sets tvod_open_vip and IS_TARGET_VIP_LOCKED to true.
        intent.putExtra("tvod_open_vip", true);
        intent.putExtra(IS_SENIOR_VIP, PreferencesManager.getInstance().isSViP());
        intent.putExtra(IS_TARGET_VIP_LOCKED, true);
        return this;
    }

    public LetvVipActivityConfig createWithFrom(String title, String from, String pageid) {
        if (LoginConstant.isHongKong()) {
            // The alternate config gets an empty title, matching the empty TITLE extra written on
            // the normal path.
            LeMessageManager.getInstance().dispatchMessage(new LeMessage(1, new HongKongVipActivityConfig(mContext).create("")));
            return null;
        }

        Intent intent = getIntent();
        intent.putExtra(TITLE, "");
        intent.putExtra(IS_SENIOR_VIP, PreferencesManager.getInstance().isSViP());
        intent.putExtra("from", from);
        intent.putExtra(PAGEID_FL_WZ, pageid);
        return this;
    }

    public LetvVipActivityConfig createWithVipType(boolean isVipSenior, String pageid) {
        if (LoginConstant.isHongKong()) {
            LeMessageManager.getInstance().dispatchMessage(new LeMessage(1, new HongKongVipActivityConfig(mContext).create("")));
            return null;
        }
        Intent intent = getIntent();
        // The caller's isVipSenior replaces the stored state, and no TITLE extra is written on
        // this path.
        intent.putExtra(IS_SENIOR_VIP, isVipSenior);
        intent.putExtra(IS_TARGET_VIP_LOCKED, true);
        intent.putExtra(PAGEID_FL_WZ, pageid);
        return this;
    }

    public LetvVipActivityConfig createWithRequestCode(String title, int requestCode, String pageid) {
        if (LoginConstant.isHongKong()) {
            //港版改为发送港版会员页的配置
            LeMessageManager.getInstance().dispatchMessage(new LeMessage(1, new HongKongVipActivityConfig(mContext).create(title)));
            return null;
        }

        Intent intent = getIntent();
        intent.putExtra(TITLE, title);
        intent.putExtra(IS_SENIOR_VIP, PreferencesManager.getInstance().isSViP());
        intent.putExtra(PAGEID_FL_WZ, pageid);
        // The for-result flag and the request code are set only on the non-null path, after the
        // extras.
        setIntentFlag(IntentFlag.START_ACTIVITY_FOR_RESULT);
        setRequestCode(requestCode);
        return this;
    }

    public LetvVipActivityConfig createForResult(String title, String pageid) {
        // The request code is fixed at 102, so a caller matching results must compare against that
        // value.
        return createWithRequestCode(title, 102, pageid);
    }

}
