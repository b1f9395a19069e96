/*
 * Renders a ranked list of hot-recommendation titles for one card, one row per item in the bound
 * list. The list arrives later through bindData, so the row count is zero until then.
 * bindViewHolder fills each row with the item's name, a one-based rank and an optional
 * rising-trend icon, and picks the row background by rank. A row click passes the item to the
 * binder's mCallback and then reports the click through MainReportUtil with the card, the item and
 * the one-based rank.
 */
package com.letv.lesophoneclient.module.search.binder;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.letv.lesophoneclient.R;
import com.letv.lesophoneclient.base.binder.BaseDataBinder;
import com.letv.lesophoneclient.base.ui.activity.WrapActivity;
import com.letv.lesophoneclient.module.search.model.MainCardInfoBean;
import com.letv.lesophoneclient.module.search.model.MainCardInfoItemBean;
import com.letv.lesophoneclient.module.search.utils.MainReportUtil;
import com.malinskiy.superadapter.DataBindAdapter;

import java.util.List;

public class MainHotRecommendOtherListBinder extends BaseDataBinder<MainHotRecommendOtherListBinder.ViewHolder> {

    /**
     * Set only by bindData. It is null until then, and getItemCount treats null as an empty list.
     */
    private List<MainCardInfoItemBean> mList;
    /**
     * Card that owns the items. It is not shown in the rows but is passed with every click report.
     */
    private MainCardInfoBean mainCardInfoBean;
    private WrapActivity mActivity;

    public MainHotRecommendOtherListBinder(MainCardInfoBean mainCardInfoBean, DataBindAdapter adapter, WrapActivity activity) {
        super(adapter);
        this.mainCardInfoBean = mainCardInfoBean;
        this.mActivity = activity;
    }

    @Override
    public int getItemCount() {
        if (mList == null) return 0;
        return mList.size();
    }

    @Override
    public void bindViewHolder(final ViewHolder holder, final int position) {
        // Positions at or beyond the list size bind nothing, so the row keeps whatever it showed
        // before.
        if (position < mList.size()) {
            final MainCardInfoItemBean cardInfoItemBean = mList.get(position);
            holder.getCellTitle().setText(cardInfoItemBean.getName());
            // The rank is one-based: position 0 shows "1" and position 4 shows "5".
            holder.getCellIndex().setText(String.valueOf(position + 1));
            holder.getView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The callback receives the zero-based position, while the report and the view
                    // tag use the one-based rank. For example, position 2 sends 2 to the callback
                    // and 3 to the report.
                    mCallback.onItemClick(v, position, cardInfoItemBean);
                    MainReportUtil.reportClickHotRecommend(mActivity, position + 1, mainCardInfoBean, cardInfoItemBean, "text");
                }
            });
            holder.getView().setTag(position + 1);
            // Only a strictly positive trend shows the icon; zero or negative hides it. The
            // explicit GONE matters because a recycled holder may still show the icon from an
            // earlier row.
            if (cardInfoItemBean.getTrend()>0){
                holder.leso_main_up.setVisibility(View.VISIBLE);
            }else{
                holder.leso_main_up.setVisibility(View.GONE);
            }
            // Positions 0, 1 and 2 each get their own background colour, and every position from 3
            // on shares a fourth, so the first three ranks stand apart from the rest.
            if(position==0){
                holder.cell_rl.setBackgroundColor(Color.parseColor("#E81B14"));
            }else if(position==1){
                holder.cell_rl.setBackgroundColor(Color.parseColor("#FF8400"));
            }else if(position==2){
                holder.cell_rl.setBackgroundColor(Color.parseColor("#F8B51C"));
            }else{
                holder.cell_rl.setBackgroundColor(Color.parseColor("#CFD7DC"));
            }
        }
    }

    @Override
    public ViewHolder newViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(mActivity.getContext()).inflate(
                R.layout.leso_main_hot_recommend_list_cell, parent, false);
        return new ViewHolder(view);
    }


    /**
     * Stores the given list reference as is and replaces any earlier list, so later changes to the
     * caller's list appear on the next count or bind.
     */
    public void bindData(List data){
        this.mList=data;
    }

    /**
     * Looks up the row's views once per inflated row, so binding needs no further lookups.
     */
    static class ViewHolder extends RecyclerView.ViewHolder{

        private TextView mTvCellIndex;//序号
        private TextView mTvCellTitle;
        private RelativeLayout cell_rl;
        private View mView;
        public ImageView leso_main_up;//上升图标

        public ViewHolder(View itemView) {
            super(itemView);
            mTvCellIndex = (TextView) itemView.findViewById(R.id.cell_index);
            mTvCellTitle = (TextView) itemView.findViewById(R.id.cell_title);
            cell_rl = (RelativeLayout) itemView.findViewById(R.id.cell_rl);
            leso_main_up = (ImageView) itemView.findViewById(R.id.leso_main_up);
            mView = itemView;
        }

        public TextView getCellIndex() {
            return mTvCellIndex;
        }

        public TextView getCellTitle() {
            return mTvCellTitle;
        }

        public View getView() {
            return mView;
        }
    }
}
