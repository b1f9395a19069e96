/*
 * Shows a single native ad row in the search results list, driven by an AdNativeUtil that this
 * binder creates lazily. The first bind that finds a non-empty advertisement list builds the util
 * with the holder's container views. It then feeds the util report data taken from the adapter,
 * the activity's current query and its mixed result, and asks it to create the ad. Later binds
 * leave the util alone. onDestory passes teardown on to that util.
 */
package com.letv.lesophoneclient.module.ad.binder;

import app.log.LogUtil2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.letv.lesophoneclient.R;
import com.letv.lesophoneclient.module.ad.util.AdNativeUtil;
import com.letv.lesophoneclient.module.search.adapter.SearchResultAdapter;
import com.letv.lesophoneclient.module.search.model.Advertisement;
import com.letv.lesophoneclient.module.search.ui.activity.SearchResultActivity;
import com.malinskiy.superadapter.DataBinder;
import com.qq.e.ads.nativ.widget.NativeAdContainer;

import java.util.List;

public class SearchAdNativeBinder extends DataBinder<SearchAdNativeBinder.ViewHolder> {
    private final static String TAG = "SearchAdNativeBinder";
    private SearchResultAdapter mAdapter;
    private SearchResultActivity mActivity;
    private List<Advertisement> mAdvertisements;
    /**
     * Null until the first qualifying bind; once it is non-null, later binds do not create a
     * second ad.
     */
    private AdNativeUtil mAdNativeUtil;

    public SearchAdNativeBinder(SearchResultAdapter adapter, SearchResultActivity mActivity, List<Advertisement> advertisements) {
        super(adapter);
        this.mAdapter = adapter;
        this.mActivity = mActivity;
        mAdvertisements = advertisements;
    }

    /**
     * Does nothing if no ad was ever created, for example when the advertisement list was null or
     * empty.
     */
    public void onDestory() {
        if (mAdNativeUtil != null) {
            mAdNativeUtil.onDestory();
        }
    }

    @Override
    public void bindViewHolder(ViewHolder holder, int position) {
        // The native ad is created only once per binder
        if (mAdvertisements != null && mAdvertisements.size() > 0 && mAdNativeUtil == null) {
            LogUtil2.log(TAG, position + "");
            // The util receives the views of the holder bound at this moment and keeps them.
            mAdNativeUtil = new AdNativeUtil(mActivity, holder.ad_native_ly, mAdvertisements,
                    null, holder.native_ad_container);
            mAdNativeUtil.setReportData(mAdapter, mActivity.getQueryString(), mActivity.mSearchMixResult);
            mAdNativeUtil.createNativeAD(2);
        }


    }

    @Override
    public ViewHolder newViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(mActivity.getContext()).inflate(R.layout.leso_ad_native_layout, parent, false);
        return new ViewHolder(view);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout ad_native_ly;
        NativeAdContainer native_ad_container;

        public ViewHolder(View view) {
            super(view);
            ad_native_ly = (RelativeLayout) view.findViewById(R.id.ad_native_ly);
            native_ad_container = (NativeAdContainer) view.findViewById(R.id.native_ad_container);
        }
    }

    @Override
    public int getItemCount() {
        return 1;
    }
}
