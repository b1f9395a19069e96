/*
 * Hosts a single banner advertisement row filled by AdBannerUtil, with a close label that hides
 * it. The util is built on the first bind from that row's banner layout, the ad list and the
 * item-changed listener, and createBannerAD is called once. Later binds only re-attach the close
 * handler. getAdType and isShowAD report the util's state, or -1 and false before the first bind.
 */
package com.letv.lesophoneclient.module.ad.binder;

import app.log.LogUtil2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.letv.lesophoneclient.R;
import com.letv.lesophoneclient.module.ad.util.AdBannerUtil;
import com.letv.lesophoneclient.module.search.adapter.MainAdapter;
import com.letv.lesophoneclient.module.search.callback.MainRecyclerViewItemChangedListener;
import com.letv.lesophoneclient.module.search.model.Advertisement;
import com.letv.lesophoneclient.module.search.ui.activity.MainActivity;
import com.malinskiy.superadapter.DataBinder;

import java.util.List;

/**
 * Binder for Banner Advertisement
 */

public class MainAdBannerBinder extends DataBinder<MainAdBannerBinder.ViewHolder> {

    private static final String TAG = "MainAdBannerBinder";

    private MainAdapter mAdapter;

    private MainActivity mActivity;
    private AdBannerUtil mAdBannerUtil;
    List<Advertisement> mAdList;
    private MainRecyclerViewItemChangedListener mainRecyclerViewItemChangedListener;

    public MainAdBannerBinder(MainAdapter adapter, MainActivity mActivity, List<Advertisement> mAdList, MainRecyclerViewItemChangedListener mainRecyclerViewItemChangedListener) {
        super(adapter);
        this.mAdapter = adapter;
        this.mActivity = mActivity;
        this.mAdList = mAdList;
        this.mainRecyclerViewItemChangedListener = mainRecyclerViewItemChangedListener;

    }

    @Override
    public ViewHolder newViewHolder(ViewGroup parent) {
        View itemView = LayoutInflater.from(mActivity.getContext()).inflate(R.layout.leso_ad_banner_layout, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void bindViewHolder(final ViewHolder holder, int position) {
        LogUtil2.log(TAG, "" + position);

        // Lazy creation keeps the banner request to one per binder; later binds with another
        // holder still leave the ad in the layout captured the first time.
        if(mAdBannerUtil ==null){
            mAdBannerUtil = new AdBannerUtil( mActivity, holder.leso_ly_banner,mAdList,mainRecyclerViewItemChangedListener);
            mAdBannerUtil.createBannerAD();
        }

        // Re-set on each bind. Closing hides only the banner layout, and bind never sets it
        // visible again, so a closed banner stays hidden in that holder while the row itself
        // remains.
        holder.leso_ad_close_textview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                holder.leso_ly_banner.setVisibility(View.GONE);
            }
        });

    }



    @Override
    public int getItemCount() {
        // Fixed at one row, even after the banner is closed.
        return 1;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        LinearLayout leso_ly_banner;

        TextView leso_ad_close_textview;
        public ViewHolder(View itemView) {
            super(itemView);

            leso_ly_banner = itemView.findViewById(R.id.leso_ly_banner);
            leso_ad_close_textview = itemView.findViewById(R.id.leso_ad_close_textview);

        }
    }

    /**
     * Returns -1 until the first bind has created the util.
     */
    public int getAdType(){

        if(mAdBannerUtil != null) {
            return mAdBannerUtil.mAdType;
        }
        return -1;
    }

    /**
     * False until the first bind, then mirrors the util's isShow flag.
     */
    public boolean isShowAD(){
        if(mAdBannerUtil != null)
            return mAdBannerUtil.isShow;
        return false;
    }
}
