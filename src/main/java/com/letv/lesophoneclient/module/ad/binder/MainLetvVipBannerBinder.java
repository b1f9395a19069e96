/*
 * Shows a VIP banner as a single row holding the banner's title. A null banner or an empty title
 * hides the row's layout and stops there. Otherwise binding shows the title and notifies the
 * item-changed listener if one was given. It also installs a click handler that opens the VIP
 * screen with the banner's position, title and skip URL and reports the click, and finally reports
 * an exposure. The row count stays one either way.
 */
package com.letv.lesophoneclient.module.ad.binder;

import app.log.LogUtil2;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.letv.lesophoneclient.R;
import com.letv.lesophoneclient.common.route.Route;
import com.letv.lesophoneclient.module.search.adapter.MainAdapter;
import com.letv.lesophoneclient.module.search.callback.MainRecyclerViewItemChangedListener;
import com.letv.lesophoneclient.module.search.model.LetvVipBanner;
import com.letv.lesophoneclient.module.search.ui.activity.MainActivity;
import com.letv.lesophoneclient.module.search.utils.SearchReportUtil;
import com.malinskiy.superadapter.DataBinder;

/**
 * Binder for the VIP banner
 */

public class MainLetvVipBannerBinder extends DataBinder<MainLetvVipBannerBinder.ViewHolder> {

    private static final String TAG = "MainLetvVipBannerBinder";

    private MainActivity mActivity;
    LetvVipBanner letvVipBanner;
    private MainRecyclerViewItemChangedListener mainRecyclerViewItemChangedListener;


    /**
     * The adapter goes only to the superclass; this binder keeps no reference of its own.
     */
    public MainLetvVipBannerBinder(MainAdapter adapter, MainActivity mActivity, LetvVipBanner letvVipBanner, MainRecyclerViewItemChangedListener mainRecyclerViewItemChangedListener) {
        super(adapter);
        this.mActivity = mActivity;
        this.letvVipBanner = letvVipBanner;
        this.mainRecyclerViewItemChangedListener = mainRecyclerViewItemChangedListener;
    }

    @Override
    public ViewHolder newViewHolder(ViewGroup parent) {
        View itemView = LayoutInflater.from(mActivity.getContext()).inflate(R.layout.leso_letv_vip_banner_layout, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void bindViewHolder(final ViewHolder holder, int position) {
        LogUtil2.log(TAG, "" + position);

        // TextUtils.isEmpty also treats a null title as empty; this early return skips the
        // listener call, the click handler and the exposure report.
        if(letvVipBanner == null || TextUtils.isEmpty(letvVipBanner.title)){
            holder.leso_ly_banner.setVisibility(View.GONE);
            return;
        }

        // Set visible explicitly because a reused holder may have been hidden by an earlier bind
        // that had no title.
        holder.leso_ly_banner.setVisibility(View.VISIBLE);
        holder.vipTitle.setVisibility(View.VISIBLE);
        holder.vipTitle.setText(letvVipBanner.title);

        if(mainRecyclerViewItemChangedListener != null)
            mainRecyclerViewItemChangedListener.AdItemChanged();

        holder.leso_ly_banner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the banner fields at click time, then reports the click after starting the
                // VIP screen.
                Route.openVipActivity(mActivity.getActivity(),letvVipBanner.position,letvVipBanner.title,letvVipBanner.skipUrl);
                SearchReportUtil.reportLetvVipBannerClick();

            }
        });

        // Sent on every bind that shows the banner, so re-binding reports another exposure.
        SearchReportUtil.reportLetvVipBannerExpose();
    }



    @Override
    public int getItemCount() {
        // Stays one even when the banner is hidden, so the row exists with its content gone.
        return 1;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        LinearLayout leso_ly_banner;
        TextView vipTitle;


        public ViewHolder(View itemView) {
            super(itemView);
            leso_ly_banner = itemView.findViewById(R.id.ly_leso_banner);
            vipTitle = itemView.findViewById(R.id.tv_leso_title);
        }
    }

}
