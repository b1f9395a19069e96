/*
 * Binds one numbered row per item of the list set through bindData, each showing the item name,
 * its 1-based rank and a background image from the item's poster. A null list gives no rows. Row
 * clicks go to the base binder's mCallback with the 0-based position and to a "text" click report
 * with the rank. MainHotRecommendListBinder numbers its rows from 4 instead.
 */
package com.letv.lesophoneclient.module.search.binder;

import app.log.GlideImageLoader;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.letv.lesophoneclient.R;
import com.letv.lesophoneclient.base.binder.BaseDataBinder;
import com.letv.lesophoneclient.base.ui.activity.WrapActivity;
import com.letv.lesophoneclient.module.search.model.MainCardInfoBean;
import com.letv.lesophoneclient.module.search.model.MainCardInfoItemBean;
import com.letv.lesophoneclient.module.search.utils.MainReportUtil;
import com.letv.lesophoneclient.utils.DefaultImageUtil;
import com.malinskiy.superadapter.DataBindAdapter;

import java.util.List;

public class MainHotRecommendListAheadBinder extends BaseDataBinder<MainHotRecommendListAheadBinder.ViewHolder> {
    private WrapActivity mActivity;
    private List<MainCardInfoItemBean> mList;
    private MainCardInfoBean mainCardInfoBean;

    public MainHotRecommendListAheadBinder(MainCardInfoBean data, DataBindAdapter adapter, WrapActivity activity) {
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
        // A position past the end of the list leaves the row untouched.
        if (position < mList.size()) {
            final MainCardInfoItemBean item = mList.get(position);
            holder.getCellTitle().setText(item.getName());
            (holder.getCellIndex()).setText(String.valueOf(position + 1));
            (holder.getView()).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The callback receives the 0-based position while the report gets the 1-based
                    // rank, e.g. the first row goes out as 0 and 1.
                    mCallback.onItemClick(v, position, item);
                    MainReportUtil.reportClickHotRecommend(mActivity, position + 1, mainCardInfoBean, item, "text");
                }
            });
            mActivity.getResources().getDrawable(R.drawable.leso_main_hot_recommend_1);
            // The placeholder depends on position, so each rank can show its own default image
            // until the poster loads into the color_background view.
            GlideImageLoader.getInstance().loadImagePlaceholder(item.getCms_poster(), holder.getItemLayout(),DefaultImageUtil.getHotRecommendDefaultDrawable(mActivity.getContext(),position));
            (holder.getView()).setTag(position + 1);
        }
    }

    @Override
    public ViewHolder newViewHolder(ViewGroup viewGroup) {
        View view = LayoutInflater.from(mActivity.getContext()).inflate(R.layout.leso_main_hot_recommend_list_cell_1_3, viewGroup, false);
        return new ViewHolder(view);
    }

    public void bindData(List list) {
        mList = list;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        private TextView mTvCellIndex;
        private TextView mTvCellTitle;
        private View mView;
        /**
         * The view with id color_background, which receives the item's poster.
         */
        private ImageView mItemLayout;

        public ViewHolder(View v) {
            super(v);
            mTvCellIndex = (TextView) v.findViewById(R.id.cell_index);
            mTvCellTitle = (TextView) v.findViewById(R.id.cell_title);
            mItemLayout = (ImageView) v.findViewById(R.id.color_background);
            // The whole row view, kept so bind can set the click listener and rank tag on it.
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

        public ImageView getItemLayout() {
            return mItemLayout;
        }
    }
}
