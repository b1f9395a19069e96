/*
 * Binds one list row that lists recommended videos as a one-column grid, backed by a
 * RecommendVideoBean's rec list. Construction only stores the activity, the bean and an optional
 * popup listener. newViewHolder inflates the shared vertical layout and adds left padding in
 * landscape. bindViewHolder fills the title and a count text, hides the count, builds a
 * RecommendVideoAdapter and wires item taps to reporting and the player. getItemCount and the tap
 * handler check the same non-empty condition on rec before it is used.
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
import com.letv.lesophoneclient.module.outerDetail.adapter.RecommendVideoAdapter;
import com.letv.lesophoneclient.module.outerDetail.model.RecommendVideoBean;
import com.letv.lesophoneclient.module.outerDetail.model.VideoRecommendDataRec;
import com.letv.lesophoneclient.module.outerDetail.ui.activity.VideoDetailActivity;
import com.letv.lesophoneclient.module.outerDetail.ui.interfaces.OnRecommendPopupListener;
import com.letv.lesophoneclient.module.outerDetail.util.DetailReportUtil;
import com.letv.lesophoneclient.utils.UIs;
import com.letv.lesophoneclient.widget.NoScrollGridView;
import com.malinskiy.superadapter.DataBindAdapter;

public class RecommendVideoBinder extends BaseDataBinder<RecommendVideoBinder.ViewHolder> {

    /**
     * Supplies resources, the adapter context, the dip conversion context and the Activity used to
     * open the player.
     */
    private VideoDetailActivity mActivity;

    private RecommendVideoBean mRecommendVideoBean;
    private OnRecommendPopupListener mOnRecommendPopupListener;

    public RecommendVideoBinder(DataBindAdapter mDataBindAdapter, VideoDetailActivity mActivity, RecommendVideoBean recommendVideoBean, OnRecommendPopupListener mOnRecommendPopupListener) {
        super(mDataBindAdapter);
        this.mActivity = mActivity;
        this.mRecommendVideoBean = recommendVideoBean;
        this.mOnRecommendPopupListener = mOnRecommendPopupListener;
    }

    @Override
    public int getItemCount() {
        // The row appears only for a non-empty rec list. For example, an empty list gives 0 rows
        // and three entries give 1 row.
        return mRecommendVideoBean == null || mRecommendVideoBean.getRec() == null || mRecommendVideoBean.getRec().size() == 0 ? 0 : 1;
    }

    @Override
    public void bindViewHolder(ViewHolder holder, int position) {
        holder.llMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DetailReportUtil.reportRecommendMoreClickEvent(mActivity);
                if (mOnRecommendPopupListener != null){
                    // The listener is optional. The more-click report is sent even when it is
                    // null.
                    mOnRecommendPopupListener.showRecommendPopup( view);
                }
            }
        });
        UIs.showText(holder.tvItemTitle, mActivity.getResources().getString(R.string.leso_recommend));
        // The count is formatted into leso_video_count. For example, 7 entries put 7 into that
        // format string.
        UIs.showText(holder.tvMore, String.format(mActivity.getResources().getString(R.string.leso_video_count), mRecommendVideoBean.getRec().size()));
        // INVISIBLE hides the count text but keeps its layout space, unlike GONE. The text is
        // still set on the line above.
        holder.tvMore.setVisibility(View.INVISIBLE);
        RecommendVideoAdapter recommendAdapter = new RecommendVideoAdapter(mActivity.getContext(),false,mRecommendVideoBean,false);
        // Zero spacing and a single column make the grid read as a plain vertical list.
        holder.gridView.setVerticalSpacing(0);
        holder.gridView.setNumColumns(1);
        holder.gridView.setAdapter(recommendAdapter);
        holder.gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // This repeats getItemCount's condition before rec is indexed by the tapped
                // position.
                if (mRecommendVideoBean != null && mRecommendVideoBean.getRec() != null && mRecommendVideoBean.getRec().size() > 0){
                    // This calls the overload of reportRecommendMoreClickEvent that takes the
                    // position and the item's sub source. It differs from the no-index call the
                    // more button uses.
                    DetailReportUtil.reportRecommendMoreClickEvent(mActivity,position,mRecommendVideoBean.getRec().get(position).getSub_src());
                    LeSoRouteParams params = LeSoRouteParamsAdapters.wrapRecommendData(mRecommendVideoBean.getRec().get(position));
                    Route.openPlayer(mActivity.getActivity(),params);
                }
            }
        });
    }

    @Override
    public RecommendVideoBinder.ViewHolder newViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.leso_item_video_variety_vertical, parent, false);
        if (mActivity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE){
            // The 15dp conversion uses the activity context. In landscape it replaces all four
            // paddings.
            view.setPadding(UIs.dipToPx(mActivity.getContext(), 15),0,0,0);
        }
        return new RecommendVideoBinder.ViewHolder(view);
    }

    /**
     * Unlike the heavy-recommend holder, this one leaves the more-views visible. bindViewHolder
     * decides what tvMore shows.
     */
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
        }
    }
}
