/*
 * Shows the hot-search section as a single list row holding a header and a grid of search terms.
 * bindData supplies a SparseArray of cards, and only the card at key 0 is read. bindViewHolder
 * sets the header from that card's section name, gives the grid a new MainHotSearchAdapter over
 * the card's items, forwards the binder's callback to that adapter and reports the items as
 * exposed through MainReportUtil.
 */
package com.letv.lesophoneclient.module.search.binder;

import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.letv.lesophoneclient.R;
import com.letv.lesophoneclient.base.binder.BaseDataBinder;
import com.letv.lesophoneclient.module.search.adapter.MainHotSearchAdapter;
import com.letv.lesophoneclient.module.search.model.MainCardInfoBean;
import com.letv.lesophoneclient.module.search.model.MainCardInfoItemBean;
import com.letv.lesophoneclient.module.search.ui.activity.MainActivity;
import com.letv.lesophoneclient.module.search.utils.MainReportUtil;
import com.letv.lesophoneclient.widget.NoScrollGridView;
import com.malinskiy.superadapter.DataBindAdapter;

import java.util.List;

public class MainHotSearchDataBinder extends BaseDataBinder<MainHotSearchDataBinder.ViewHolder> {

    private SparseArray<MainCardInfoBean> mData;
    private MainActivity mActivity;

    public MainHotSearchDataBinder(DataBindAdapter adapter, MainActivity activity) {
        super(adapter);
        this.mActivity = activity;
    }

    @Override
    public void bindViewHolder(ViewHolder holder, int position) {
        // Until bindData has supplied a non-null array, the row keeps its inflated state. Because
        // getItemCount returns 1, position is always 0, so the exposure report reads the same card
        // as the header.
        if (mData != null) {
            holder.getSectionTitle().setText(mData.get(0).getSection_name());
            List<MainCardInfoItemBean> mList = mData.get(0).getData_list();
            // A new grid adapter is built on every bind, so rebinding the row replaces the grid's
            // contents with the current card's items.
            MainHotSearchAdapter adapter = new MainHotSearchAdapter(mActivity, mData.get(0), mList);
            holder.getGridView().setAdapter(adapter);
            // The binder's own callback object is handed to the grid adapter, so clicks on grid
            // cells reach the same listener.
            adapter.setCallback(mCallback);
            //上报热搜曝光数据
            MainReportUtil.reportHotSearchExpose(mActivity, mData.get(position).getData_list());
        }
    }


    @Override
    public ViewHolder newViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(mActivity.getContext()).inflate(
                R.layout.leso_main_hot_search_layout, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Keeps the array reference; if the argument is null, later binds leave the row untouched.
     */
    public void bindData(SparseArray data) {
        this.mData = data;
    }

    @Override
    public int getItemCount() {
        // Exactly one row; every search term sits inside the nested grid.
        return 1;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        private TextView sectionTitle;
        private NoScrollGridView gridView;

        public ViewHolder(View itemView) {
            super(itemView);
            sectionTitle = (TextView) itemView.findViewById(R.id.section_title);
            gridView = (NoScrollGridView) itemView.findViewById(R.id.hot_grid_view);
        }

        public NoScrollGridView getGridView() {
            return gridView;
        }

        public TextView getSectionTitle() {
            return sectionTitle;
        }
    }
}
