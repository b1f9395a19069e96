package com.letv.android.client.task;

import android.content.Context;
import android.text.TextUtils;

import com.letv.core.api.LetvRequest;
import com.letv.core.api.UserCenterApi;
import com.letv.core.bean.DataHull;
import com.letv.core.bean.MyPointsBean;
import com.letv.core.bean.MyPointsBeanList;
import com.letv.core.db.PreferencesManager;
import com.letv.core.network.volley.VolleyRequest;
import com.letv.core.network.volley.VolleyResponse;
import com.letv.core.network.volley.toolbox.SimpleResponse;
import com.letv.core.network.volley.toolbox.VolleyNoCache;
import com.letv.core.parser.MyPointsParser;
import com.letv.core.utils.BaseTypeUtils;
import com.letv.core.utils.ToastUtils;

/**
 * Asks the user centre to add the points of an action (message 1915) to the signed-in user; the
 * record of the points added is shown to the user. Signed out, nothing is asked.
 */
public class AddPointsTask {

    private static final AddPointsTask sInstance = new AddPointsTask();

    public static AddPointsTask getInstance() {
        return sInstance;
    }

    public void requestAddPoints(Context context, UserCenterApi.POINT_ADD_ACTION action) {
        if (!PreferencesManager.getInstance().isLogin()) {
            return;
        }
        new LetvRequest<MyPointsBeanList>(MyPointsBeanList.class)
                .setUrl(UserCenterApi.getInstance().getAddPointsUrl(action, PreferencesManager.getInstance().getSso_tk()))
                .setRequestType(VolleyRequest.RequestManner.NETWORK_ONLY).setCache(new VolleyNoCache())
                .setParser(new MyPointsParser()).setCallback(new SimpleResponse<MyPointsBeanList>() {
                    @Override
                    public void onNetworkResponse(VolleyRequest<MyPointsBeanList> request, MyPointsBeanList result, DataHull hull,
                                                  VolleyResponse.NetworkResponseState state) {
                        if (state != VolleyResponse.NetworkResponseState.SUCCESS || result == null) {
                            return;
                        }
                        MyPointsBean added = BaseTypeUtils.getElementFromList(result.myPointsBeansList, 0);
                        if (added != null && !TextUtils.isEmpty(added.description)) {
                            ToastUtils.showToast(added.description);
                        }
                    }
                }).add();
    }
}
