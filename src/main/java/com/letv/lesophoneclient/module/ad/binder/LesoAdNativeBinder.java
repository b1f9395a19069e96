/*
 * Hosts a single native advertisement row whose content is filled by AdNativeUtil. The first bind
 * builds the util from that row's layout and container views, the ad list and the item-changed
 * listener. It then asks the util to create the ad for the stored slot position, and later binds
 * leave it untouched. getAdType and isShowAD read the util's state, falling back to -1 and false
 * until the first bind has happened.
 */
package com.letv.lesophoneclient.module.ad.binder;

import app.log.LogUtil2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.letv.lesophoneclient.R;
import com.letv.lesophoneclient.base.ui.activity.WrapActivity;
import com.letv.lesophoneclient.module.ad.util.AdNativeUtil;
import com.letv.lesophoneclient.module.search.callback.MainRecyclerViewItemChangedListener;
import com.letv.lesophoneclient.module.search.model.Advertisement;
import com.malinskiy.superadapter.DataBindAdapter;
import com.malinskiy.superadapter.DataBinder;
import com.qq.e.ads.nativ.widget.NativeAdContainer;

import java.util.List;

/**
 * Binder for Native Advertisement
 */

public class LesoAdNativeBinder extends DataBinder<LesoAdNativeBinder.ViewHolder> {

    private static final String TAG = "LesoAdNativeBinder";

    private DataBindAdapter mAdapter;

    private WrapActivity mActivity;
    private List<Advertisement> mAdList;
    /**
     * Slot position, passed to createNativeAD on the first bind only.
     */
    private int mAd_Position;
    private AdNativeUtil mAdNativeUtil;
    private MainRecyclerViewItemChangedListener mainRecyclerViewItemChangedListener;
    public LesoAdNativeBinder(DataBindAdapter adapter, WrapActivity mActivity, List<Advertisement> mAdList,
                              int mAd_Position, MainRecyclerViewItemChangedListener mainRecyclerViewItemChangedListener) {
        super(adapter);
        this.mAdapter = adapter;
        this.mActivity = mActivity;
        this.mAdList = mAdList;
        this.mAd_Position = mAd_Position;
        this.mainRecyclerViewItemChangedListener = mainRecyclerViewItemChangedListener;

    }

    @Override
    public ViewHolder newViewHolder(ViewGroup parent) {
        View itemView = LayoutInflater.from(mActivity.getContext()).inflate(R.layout.leso_ad_native_layout, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void bindViewHolder(final ViewHolder holder, int position) {
        LogUtil2.log(TAG, "" + position);

        // Created once per binder: later binds, even with a different holder, keep the util and
        // the views it was given the first time.
        if(mAdNativeUtil == null){
            mAdNativeUtil = new AdNativeUtil( mActivity, holder.ad_native_ly,mAdList,mainRecyclerViewItemChangedListener,holder.native_ad_container);
            mAdNativeUtil.createNativeAD(mAd_Position);
        }
    }


    @Override
    public int getItemCount() {
        // One row, however many ads the list holds.
        return 1;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        RelativeLayout ad_native_ly;

        NativeAdContainer native_ad_container;

        public ViewHolder(View itemView) {
            super(itemView);

            ad_native_ly = itemView.findViewById(R.id.ad_native_ly);
            native_ad_container = itemView.findViewById(R.id.native_ad_container);

        }
    }


    /**
     * Returns -1 before the first bind, and the util's mAdType after it.
     */
    public int getAdType(){

        if(mAdNativeUtil != null) {
            return mAdNativeUtil.mAdType;
        }
        return -1;
    }

    /**
     * False before the first bind, and the util's isShow flag after it.
     */
    public boolean isShowAD(){
        if(mAdNativeUtil != null)
            return mAdNativeUtil.isShow;
        return false;
    }
}
