package com.letv.android.client.task;

import android.content.Context;
import android.text.TextUtils;

import com.letv.core.api.LetvRequest;
import com.letv.core.api.PayCenterApi;
import com.letv.core.bean.DataHull;
import com.letv.core.bean.VipContinueDiscount;
import com.letv.core.db.PreferencesManager;
import com.letv.core.network.volley.VolleyRequest;
import com.letv.core.network.volley.VolleyResponse;
import com.letv.core.network.volley.toolbox.SimpleResponse;
import com.letv.core.network.volley.toolbox.VolleyNoCache;
import com.letv.core.parser.VipContinueDiscountParser;
import com.letv.core.utils.ToastUtils;

/**
 * Asks the pay centre for the signed-in user's continuous-membership discount (message 1916) and
 * shows its answer (the discount got, or why there is none). Signed out, nothing is asked.
 */
public class ContinueDiscountTask {

    private static final ContinueDiscountTask sInstance = new ContinueDiscountTask();

    public static ContinueDiscountTask getInstance() {
        return sInstance;
    }

    public void requestContinueDiscount(Context context) {
        if (!PreferencesManager.getInstance().isLogin()) {
            return;
        }
        new LetvRequest<VipContinueDiscount>(VipContinueDiscount.class)
                .setUrl(PayCenterApi.getInstance().requestContinueDiscount(PreferencesManager.getInstance().getUserId()))
                .setRequestType(VolleyRequest.RequestManner.NETWORK_ONLY).setCache(new VolleyNoCache())
                .setParser(new VipContinueDiscountParser()).setCallback(new SimpleResponse<VipContinueDiscount>() {
                    @Override
                    public void onNetworkResponse(VolleyRequest<VipContinueDiscount> request, VipContinueDiscount result, DataHull hull,
                                                  VolleyResponse.NetworkResponseState state) {
                        if (state == VolleyResponse.NetworkResponseState.SUCCESS && result != null && !TextUtils.isEmpty(result.msg)) {
                            ToastUtils.showToast(result.msg);
                        }
                    }
                }).add();
    }
}
