/*
 * Shows a recommendation list through a single grid binder. The constructor takes the rec list
 * from the recommendation bean and registers a SearchAlbumGridBinder, wired with the click
 * callback, as the adapter's default binder.
 */
package com.letv.lesophoneclient.module.search.adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.letv.lesophoneclient.base.binder.BaseDataBinder;
import com.letv.lesophoneclient.base.ui.interfaces.OnItemClickListener;
import com.letv.lesophoneclient.module.outerDetail.model.RecommendVideoBean;
import com.letv.lesophoneclient.module.outerDetail.model.VideoRecommendDataRec;
import com.letv.lesophoneclient.module.search.binder.SearchAlbumGridBinder;
import com.letv.lesophoneclient.module.search.ui.activity.SearchResultActivity;
import com.malinskiy.superadapter.ExRcvDataBindAdapter;

import java.util.List;

public class GuessYouLikeAdapter extends ExRcvDataBindAdapter {

    private SearchResultActivity mActivity;
    private List<VideoRecommendDataRec>mDataList;
    private OnItemClickListener mCallBack;
    private RecommendVideoBean mRecommendData;

    public GuessYouLikeAdapter(RecyclerView.LayoutManager layoutManager, SearchResultActivity activity, RecommendVideoBean recommendData, OnItemClickListener callBack) {
        super(layoutManager);
        mActivity = activity;
        mRecommendData = recommendData;
        // Assigned before showGridAlbum runs, because that call passes this same list to the
        // binder.
        mDataList = recommendData.getRec();
        mCallBack = callBack;
        showGridAlbum(mDataList);

    }
    private void showGridAlbum(List<VideoRecommendDataRec> dataList) {
        // The binder gets both the rec list and the whole recommendation bean.
        BaseDataBinder<SearchAlbumGridBinder.ViewHolder> binder = new SearchAlbumGridBinder<>(mActivity,this, dataList,mRecommendData);
        binder.setCallback(mCallBack);
        putDefaultBinder(binder);

    }
}
