/*
 * Builds the intent for a VIP dialog activity, either a generic one with a caller-chosen position
 * or a TVOD one fixed at position 5. Each builder first checks LetvUtils.isInHongKong(); if true,
 * it dispatches a LeMessage with id 1 carrying whatever LetvVipActivityConfig.create("", "")
 * returns, then returns null. Next it checks network availability, showing the no-network toast
 * and returning null if it is missing. Extras are written and this is returned only when both
 * checks pass, so callers must handle null. The nested create applies its own
 * LoginConstant.isHongKong() check, which is separate from this one.
 */
package com.letv.android.client.commonlib.config;

import android.content.Context;
import android.content.Intent;

import com.letv.android.client.commonlib.R;
import com.letv.core.messagebus.config.LeIntentConfig;
import com.letv.core.messagebus.manager.LeMessageManager;
import com.letv.core.messagebus.message.LeMessage;
import com.letv.core.utils.LetvUtils;
import com.letv.core.utils.NetworkUtils;
import com.letv.core.utils.ToastUtils;

public class LetvVipDialogActivityConfig extends LeIntentConfig {
    public static final String TITLE = "title";
    public static final String POSITION = "position";
    public static final String PAGEID_FL_WZ = "pageid_fl_wz";

    public LetvVipDialogActivityConfig(Context context) {
        super(context);
    }

    /**
     * type is stored under POSITION unchanged.
     */
    public LetvVipDialogActivityConfig create(String title, int type, String pageid) {
        if (LetvUtils.isInHongKong()) {
            //港版改为打开会员页
            LeMessageManager.getInstance().dispatchMessage(new LeMessage(1, new LetvVipActivityConfig(mContext).create("", "")));
            return null;
        }

        // The network is checked after the region branch, so the redirect happens even while
        // offline.
        if (!NetworkUtils.isNetworkAvailable()) {
            ToastUtils.showToast(mContext, R.string.load_data_no_net);
            return null;
        }
        Intent intent = getIntent();
        intent.putExtra(TITLE, title);
        intent.putExtra(POSITION, type);
        intent.putExtra(PAGEID_FL_WZ, pageid);
        return this;
    }

    public LetvVipDialogActivityConfig createForTVOD(String title, String tvodPrice, String tvodVipPrice, String pageid) {
        if (LetvUtils.isInHongKong()) {
            //港版改为打开会员页
            LeMessageManager.getInstance().dispatchMessage(new LeMessage(1, new LetvVipActivityConfig(mContext).create("", "")));
            return null;
        }

        if (!NetworkUtils.isNetworkAvailable()) {
            ToastUtils.showToast(mContext, R.string.load_data_no_net);
            return null;
        }
        Intent intent = getIntent();
        intent.putExtra(TITLE, title);
        intent.putExtra("tvod_price", tvodPrice);
        intent.putExtra("tvod_vip_price", tvodVipPrice);
        // Position is fixed at 5 here, whereas create takes it from the caller.
        intent.putExtra(POSITION, 5);
        intent.putExtra(PAGEID_FL_WZ, pageid);
        intent.putExtra("tvod_open_vip", true);
        return this;
    }
}
