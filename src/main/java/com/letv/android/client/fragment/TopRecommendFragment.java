package com.letv.android.client.fragment;

import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.letv.android.client.pad.R;
import com.letv.core.api.LetvRequest;
import com.letv.core.api.LetvUrlMaker;
import com.letv.core.api.UrlConstdata;
import com.letv.core.bean.DataHull;
import com.letv.core.bean.RecommData;
import com.letv.core.config.LetvConfig;
import com.letv.core.network.volley.Volley;
import com.letv.core.network.volley.VolleyRequest;
import com.letv.core.network.volley.VolleyRequest.RequestManner;
import com.letv.core.network.volley.VolleyResponse.NetworkResponseState;
import com.letv.core.network.volley.toolbox.ParameterBuilder;
import com.letv.core.network.volley.toolbox.SimpleResponse;
import com.letv.core.parser.RecommendDataParser;
import com.letv.core.utils.BaseTypeUtils;
import com.letv.core.utils.LetvUtils;

import org.apache.http.message.BasicNameValuePair;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import adapter.RecommendListAdapter;

/**
 * The recommended apps (RecommendFragmentActivity, "more" of the home page's bottom recommends):
 * the app exchange's list (ctl exchangepop), each app with its description and an install button,
 * or open where the app is installed.
 */
public class TopRecommendFragment extends Fragment {
    private static final String TAG = "TopRecommendFragment";

    private ListView listView;
    private TextView emptyView;
    private RecommendListAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.top_recommend_fragment, container, false);
        listView = (ListView) root.findViewById(R.id.recommend_listview);
        emptyView = (TextView) root.findViewById(R.id.recommend_empty);
        adapter = new RecommendListAdapter(getActivity(), 1);
        adapter.setInstalledPackages(getInstalledPackages());
        listView.setAdapter(adapter);
        requestRecommends();
        return root;
    }

    private Set<String> getInstalledPackages() {
        Set<String> installed = new HashSet<String>();
        for (PackageInfo info : getActivity().getPackageManager().getInstalledPackages(0)) {
            installed.add(info.packageName);
        }
        return installed;
    }

    private static String getRecommendUrl() {
        List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
        params.add(new BasicNameValuePair(UrlConstdata.PUBLIC_PARAMETERS.MOD_KEY, UrlConstdata.EXCHANGEPOP_PARAMETERS.MOD_VALUE));
        params.add(new BasicNameValuePair(UrlConstdata.PUBLIC_PARAMETERS.CTL_KEY, UrlConstdata.EXCHANGEPOP_PARAMETERS.CTL_VALUE));
        params.add(new BasicNameValuePair(UrlConstdata.PUBLIC_PARAMETERS.ACT_KEY, UrlConstdata.EXCHANGEPOP_PARAMETERS.ACT_VALUE));
        params.add(new BasicNameValuePair(UrlConstdata.PUBLIC_PARAMETERS.PCODE_KEY, LetvConfig.getPcode()));
        params.add(new BasicNameValuePair(UrlConstdata.PUBLIC_PARAMETERS.VERSION_KEY, LetvUtils.getClientVersionName()));
        return ParameterBuilder.getQueryUrl(params, LetvUrlMaker.isTest() ? UrlConstdata.TEST_URL.DYNAMIC_TEST_BASE_URL
                : UrlConstdata.RECOMMEND_API.RECOMMEND_DYNAMIC_APP_URL);
    }

    private void requestRecommends() {
        Volley.getQueue().cancelWithTag(TAG);
        new LetvRequest<RecommData>(RecommData.class).setRequestType(RequestManner.NETWORK_ONLY)
                .setParser(new RecommendDataParser()).setTag(TAG).setUrl(getRecommendUrl())
                .setCallback(new SimpleResponse<RecommData>() {
            @Override
            public void onNetworkResponse(VolleyRequest<RecommData> request, RecommData result, DataHull hull, NetworkResponseState state) {
                if (adapter == null) {
                    return;
                }
                boolean empty = state != NetworkResponseState.SUCCESS || result == null || BaseTypeUtils.isListEmpty(result.getAppList());
                emptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
                if (!empty) {
                    adapter.setList(result.getAppList());
                }
            }
        }).add();
    }

    @Override
    public void onDestroyView() {
        Volley.getQueue().cancelWithTag(TAG);
        adapter = null;
        super.onDestroyView();
    }
}
