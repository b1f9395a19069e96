/*
 * Binds one list row that shows heavy recommendations as a grid inside a recycler list run by a
 * DataBindAdapter. The constructor keeps the activity, the bean and an optional popup listener,
 * and sends an exposure report once per binder instance. newViewHolder inflates the row and, in
 * landscape, adds left padding. bindViewHolder sets the title, builds a HeavyRecommendAdapter over
 * the same bean, picks a column count from the orientation, and sends each item tap to reporting
 * and then the player. The bean and its click handler share the heavy_recommendation list, whose
 * indices must line up with grid positions.
 */
package com.letv.lesophoneclient.module.outerDetail.binder;

import android.content.res.Configuration;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.letv.lesophoneclient.R;
import com.letv.lesophoneclient.base.binder.BaseDataBinder;
import com.letv.lesophoneclient.common.route.LeSoRouteParams;
import com.letv.lesophoneclient.common.route.LeSoRouteParamsAdapters;
import com.letv.lesophoneclient.common.route.Route;
import com.letv.lesophoneclient.module.outerDetail.adapter.HeavyRecommendAdapter;
import com.letv.lesophoneclient.module.outerDetail.model.HeavyRecommendBean;
import com.letv.lesophoneclient.module.outerDetail.model.HeavyRecommendDataRec;
import com.letv.lesophoneclient.module.outerDetail.ui.activity.VideoDetailActivity;
import com.letv.lesophoneclient.module.outerDetail.ui.interfaces.OnRecommendPopupListener;
import com.letv.lesophoneclient.module.outerDetail.util.DetailReportUtil;
import com.letv.lesophoneclient.utils.UIs;
import com.letv.lesophoneclient.widget.NoScrollGridView;
import com.malinskiy.superadapter.DataBindAdapter;

public class HeavyRecommendBinder extends BaseDataBinder<HeavyRecommendBinder.ViewHolder> {

    /**
     * Used for resources, the context given to the grid adapter, and the Activity passed to the
     * router.
     */
    private VideoDetailActivity mActivity;

    /**
     * Shared by the grid adapter and the item click handler, which indexes its
     * heavy_recommendation list by grid position.
     */
    private HeavyRecommendBean mHeavyRecommendBean;
    private OnRecommendPopupListener mOnRecommendPopupListener;

    public HeavyRecommendBinder(DataBindAdapter mDataBindAdapter, VideoDetailActivity mActivity, HeavyRecommendBean mHeavyRecommendBean, OnRecommendPopupListener mOnRecommendPopupListener) {
        super(mDataBindAdapter);
        this.mActivity = mActivity;
        this.mHeavyRecommendBean = mHeavyRecommendBean;
        this.mOnRecommendPopupListener = mOnRecommendPopupListener;
        // The exposure report fires when the binder is built, not on each bind. It is sent once
        // per instance even when the row is rebound, and also when getItemCount yields no row.
        DetailReportUtil.reportHeavyRecommendClickExpose();
    }

    @Override
    public void bindViewHolder(ViewHolder holder, int position) {
        // A listener is attached here, but ViewHolder hides llMore when the holder is created, so
        // taps reach it only if that view is shown again.
        holder.llMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DetailReportUtil.reportRecommendMoreClickEvent(mActivity);
                // The listener is optional. The more-click report is sent before this check,
                // whether or not a popup follows.
                if (mOnRecommendPopupListener != null){
                    mOnRecommendPopupListener.showHeavyRecommendPopup( view);
                }
            }
        });
        UIs.showText(holder.tvItemTitle, mActivity.getResources().getString(R.string.leso_heavy_recommend));

        // A fresh adapter is built on every bind. The two false flags are passed as they stand.
        HeavyRecommendAdapter heavyRecommendAdapter = new HeavyRecommendAdapter(mActivity.getContext(),false,mHeavyRecommendBean,false);
        // Portrait gives 3 columns, and any other orientation gives 5. For example, 10 items fill
        // 4 rows in portrait (3, 3, 3, 1) and 2 rows in landscape.
        if (mActivity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT){
            holder.gridView.setNumColumns(3);
        }else {
            holder.gridView.setNumColumns(5);
        }
        holder.gridView.setAdapter(heavyRecommendAdapter);

        holder.gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The grid position indexes heavy_recommendation directly. The same element is
                // reported and then wrapped into route params.
                DetailReportUtil.reportHeavyRecommendClickEvent(mActivity,position,mHeavyRecommendBean.getHeavy_recommendation().get(position));
                LeSoRouteParams params = LeSoRouteParamsAdapters.wrapHeavtRecommendData(mHeavyRecommendBean.getHeavy_recommendation().get(position));
                Route.openPlayer(mActivity.getActivity(),params);
            }
        });
    }

    @Override
    public HeavyRecommendBinder.ViewHolder newViewHolder(ViewGroup parent) {
        // The parent is passed with attachToRoot false, so layout params are built for the
        // RecyclerView while the view stays unattached, as RecyclerView requires.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.leso_item_video_variety_vertical, parent, false);
        // Orientation is read when the holder is created. In landscape, setPadding replaces all
        // four paddings with 15dp on the left and 0 elsewhere. In portrait, the layout's own
        // padding is kept.
        if (mActivity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE){
            view.setPadding(UIs.dipToPx(parent.getContext(), 15),0,0,0);
        }
        return new HeavyRecommendBinder.ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // The result is at most one row. A non-null but empty list still counts as one row.
        return mHeavyRecommendBean == null || mHeavyRecommendBean.getHeavy_recommendation() == null ? 0 : 1;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout llMore;
        TextView tvItemTitle;
        TextView tvMore;
        NoScrollGridView gridView;

        public ViewHolder(View itemView) {
            super(itemView);
            llMore = (LinearLayout) itemView.findViewById(R.id.view_more);
            tvItemTitle = (TextView) itemView.findViewById(R.id.tv_item_title);
            tvMore = (TextView) itemView.findViewById(R.id.tv_more);
            gridView = (NoScrollGridView) itemView.findViewById(R.id.vertical_grid_view);
            // Both more-views are hidden at creation, so the row shows only the title and the
            // grid.
            tvMore.setVisibility(View.GONE);
            llMore.setVisibility(View.GONE);

        }
    }
}
