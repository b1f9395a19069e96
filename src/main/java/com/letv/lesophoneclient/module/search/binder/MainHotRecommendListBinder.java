/*
 * Binds one numbered text row per item of the list set through bindData, showing the item name and
 * a rank offset by 4, so position 0 reads "4". A null list gives no rows, and each bind needs the
 * list already set. Row clicks go to the base binder's mCallback with the 0-based position and to
 * a "text" click report with the rank.
 */
package com.letv.lesophoneclient.module.search.binder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public class MainHotRecommendListBinder extends BaseDataBinder<MainHotRecommendListBinder.ViewHolder> {

    private WrapActivity mActivity;
    private List<MainCardInfoItemBean> mList;

    private MainCardInfoBean mainCardInfoBean;

    public MainHotRecommendListBinder(MainCardInfoBean data, DataBindAdapter adapter, WrapActivity activity) {
        super(adapter);
        mainCardInfoBean = data;
        mActivity = activity;
    }

    @Override
    public int getItemCount() {
        if (mList == null) {
            return 0;
        }
        return mList.size();
    }

    @Override
    public void bindViewHolder(ViewHolder holder, final int position) {
        // A position past the end of the list leaves the row unchanged.
        if (position < mList.size()) {
            // Rank example: position 2 shows "6", is reported as 6 and is stored as the row view's
            // tag.
            final MainCardInfoItemBean item = mList.get(position);
            holder.getCellTitle().setText(item.getName());
            (holder.getCellIndex()).setText(String.valueOf(position + 4));
            (holder.getView()).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The callback gets the raw position, which indexes mList directly, while the
                    // report gets the offset rank.
                    mCallback.onItemClick(v, position, item);
                    MainReportUtil.reportClickHotRecommend(mActivity, position + 4, mainCardInfoBean, item, "text");
                }
            });
            (holder.getView()).setTag(position + 4);
        }
    }

    @Override
    public ViewHolder newViewHolder(ViewGroup viewGroup) {
        View view = LayoutInflater.from(mActivity.getContext()).inflate(R.layout.leso_main_hot_recommend_list_cell, viewGroup, false);
        return new ViewHolder(view);
    }

    public void bindData(List list) {
        mList = list;
    }

    /**
     * Keeps the row view itself as well as its two text views, so bind can set the click listener
     * and tag on the whole row.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        private TextView mTvCellIndex;
        private TextView mTvCellTitle;
        private View mView;

        public ViewHolder(View v) {
            super(v);
            mTvCellIndex = (TextView) v.findViewById(R.id.cell_index);
            mTvCellTitle = (TextView) v.findViewById(R.id.cell_title);
            this.mView = v;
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
