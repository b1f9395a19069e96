package com.letv.android.client.live.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.letv.android.client.commonlib.fragement.LetvBaseFragment;
import com.letv.android.client.commonlib.view.PublicLoadLayout;
import com.letv.android.client.live.R;
import com.letv.core.api.LetvRequest;
import com.letv.core.api.LetvUrlMaker;
import com.letv.core.bean.DataHull;
import com.letv.core.bean.LiveRemenListBean;
import com.letv.core.bean.TimestampBean;
import com.letv.core.network.volley.Volley;
import com.letv.core.network.volley.VolleyRequest;
import com.letv.core.network.volley.VolleyResponse;
import com.letv.core.network.volley.toolbox.SimpleResponse;
import com.letv.core.parser.LiveRoomHalfPlayerDataParser;
import com.letv.core.utils.BaseTypeUtils;
import com.letv.core.utils.LetvUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

import live.adapter.LiveAllPlayedAdapter;

/**
 * The programmes of one channel type ("name" argument: "all", "sports", ...) that have been played
 * in the last week, with their recordings, in a list (LiveAllPlayedAdapter).
 */
public class LiveAllPlayedFragment extends LetvBaseFragment {

    private final String mTag = LiveAllPlayedFragment.class.getName();
    private PublicLoadLayout mRootView;
    private ListView mListView;
    private LiveAllPlayedAdapter mAdapter;
    private String mName;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = PublicLoadLayout.createPage(mContext, R.layout.fragment_live_allplayed, true);
        Bundle arguments = getArguments();
        mName = arguments != null ? arguments.getString("name") : null;
        if (mName == null) {
            mName = "all";
        }
        return mRootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mListView = (ListView) mRootView.findViewById(R.id.live_allplayed_list);
        mAdapter = new LiveAllPlayedAdapter(mContext);
        mListView.setAdapter(mAdapter);
        mListView.setOnScrollListener(mAdapter);
        mRootView.setRefreshData(new PublicLoadLayout.RefreshData() {
            @Override
            public void refreshData() {
                requestData();
            }
        });
        requestData();
    }

    private void requestData() {
        mRootView.loading(false);
        Volley.getQueue().cancelWithTag(mTag + mName);
        // the week up to today, in the server's time (seconds), as yyyyMMdd; status 3: played
        long now = TimestampBean.getTm().getCurServerTime() * 1000L;
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd");
        String beginDate = dateFormat.format(new Date(now - 6 * 86400000L));
        String endDate = dateFormat.format(new Date(now));
        String url = LetvUrlMaker.getLiveVideoDataUrl(mName, beginDate, endDate, "3", "1", "2",
                LetvUtils.isInHongKong() ? "101" : "100");
        new LetvRequest<LiveRemenListBean>(LiveRemenListBean.class).setUrl(url)
                .setRequestType(VolleyRequest.RequestManner.NETWORK_ONLY).setParser(new LiveRoomHalfPlayerDataParser())
                .setTag(mTag + mName).setCallback(new SimpleResponse<LiveRemenListBean>() {
            @Override
            public void onNetworkResponse(VolleyRequest<LiveRemenListBean> request, LiveRemenListBean result, DataHull hull,
                                          VolleyResponse.NetworkResponseState state) {
                if (mRootView == null) {
                    return;
                }
                if (state == VolleyResponse.NetworkResponseState.SUCCESS && result != null
                        && !BaseTypeUtils.isListEmpty(result.mRemenList)) {
                    mRootView.finish();
                    mAdapter.setList(result.mRemenList);
                } else if (state == VolleyResponse.NetworkResponseState.NETWORK_ERROR
                        || state == VolleyResponse.NetworkResponseState.NETWORK_NOT_AVAILABLE) {
                    mRootView.netError(false);
                } else {
                    mRootView.dataNull(R.string.live_allplayed_null);
                }
            }
        }).add();
    }

    @Override
    public void onDestroy() {
        Volley.getQueue().cancelWithTag(mTag + mName);
        mRootView = null;
        super.onDestroy();
    }

    @Override
    public int getContainerId() {
        return 0;
    }

    @Override
    public String getTagName() {
        return mTag;
    }
}
