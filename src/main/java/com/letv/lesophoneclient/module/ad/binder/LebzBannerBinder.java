/*
 * Shows one advertisement as a single clickable banner row in a RecyclerView adapter. Each bind
 * reports an exposure, loads the ad's banner picture with Glide and installs a click handler. The
 * click reports a click and then picks the jump from the ad's redirect type: 0 opens a web view on
 * the banner URL, 1 hands the servlet path and user name to the search listener, and any other
 * value hands the banner URL to the listener's SDK jump. The row count is fixed at one, whatever
 * the ad holds.
 */
package com.letv.lesophoneclient.module.ad.binder;

import app.log.LogUtil2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.letv.lesophoneclient.R;
import com.letv.lesophoneclient.common.route.Route;
import com.letv.lesophoneclient.module.ad.util.AdReportUtil;
import com.letv.lesophoneclient.module.outerDetail.adapter.DetailAdapter;
import com.letv.lesophoneclient.module.outerDetail.ui.activity.VideoDetailActivity;
import com.letv.lesophoneclient.module.search.model.LebgAdvertisement;
import com.letv.lesophoneclient.utils.LesoInitData;
import com.malinskiy.superadapter.DataBinder;

/**
 * Binder for the game center banner advertisement
 */

public class LebzBannerBinder extends DataBinder<LebzBannerBinder.ViewHolder> {

    private static final String TAG = "LebzBannerBinder";

    private DetailAdapter mAdapter;

    private VideoDetailActivity mActivity;
    private LebgAdvertisement mLebgAdvertisement;

    /**
     * Keeps a reference to the ad, whose getters are read again on every bind and every click
     * rather than once here.
     */
    public LebzBannerBinder(DetailAdapter adapter, VideoDetailActivity mActivity, LebgAdvertisement lebzGameCenterInfo) {
        super(adapter);
        this.mAdapter = adapter;
        this.mActivity = mActivity;
        this.mLebgAdvertisement = lebzGameCenterInfo;

    }

    @Override
    public ViewHolder newViewHolder(ViewGroup parent) {
        // Passing the parent with attachToRoot false gives the layout the parent's layout params
        // while leaving attachment to the RecyclerView.
        View itemView = LayoutInflater.from(mActivity.getContext()).inflate(R.layout.leso_lebz_banner_layout, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void bindViewHolder(final ViewHolder holder, int position) {
        LogUtil2.log(TAG, "" + position);

        // Sent on every bind, so a row that is re-bound after scrolling reports another exposure.
        AdReportUtil.lebzExpose("03000000");
        // The same default drawable is shown while the picture loads and if loading fails.
        Glide.with(mActivity)
                .load(mLebgAdvertisement.getBannerPic())
                .placeholder(R.drawable.leso_icon_game_banner)
                .error(R.drawable.leso_icon_game_banner)
                .into(holder.leso_lebz_banner_iv);

        // Replaced on each bind, so the image view holds one handler, and that handler reads the
        // ad's fields only when it is clicked.
        holder.leso_lebz_banner_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdReportUtil.lebzClick("03000000");

                // Any redirect type other than 0 or 1 falls to the last branch; for example, type
                // 2 calls onJumpToLebzSDK with the banner URL.
                if(mLebgAdvertisement.getRedirectType() == 0){
                    //0:小游戏 跳转Path   打开小游戏html5站点
                    Route.openWebView(mActivity, mLebgAdvertisement.getTitle(), "", "2", mLebgAdvertisement.getBannerRedirctUrl());
                }
                else if(mLebgAdvertisement.getRedirectType() == 1){
                    //1:CP小游戏 跳转Path
                    LesoInitData.getmSearchListener().onJumpToLebzSmall(mActivity,mLebgAdvertisement.getServletRedirectPath(), mLebgAdvertisement.getServletUserName());

                }
                else{
                    //其他:CP方SDK跳转 跳转Path
                    LesoInitData.getmSearchListener().onJumpToLebzSDK(mActivity, mLebgAdvertisement.getBannerRedirctUrl());

                }

            }
        });
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        LinearLayout leso_lebz_banner_ly;
        ImageView leso_lebz_banner_iv;

        public ViewHolder(View itemView) {
            super(itemView);
            leso_lebz_banner_ly = itemView.findViewById(R.id.leso_lebz_banner_ly);
            leso_lebz_banner_iv = itemView.findViewById(R.id.leso_lebz_banner_iv);

        }
    }

}
