/*
 * Shows one hot-recommend card's items in a RecyclerView, through a single
 * MainHotRecommendOtherListBinder registered at slot 0 with view type AHEAD_LIST_TYPE. The
 * constructor caps the data and wires up the binder. setCallback forwards later click listeners to
 * that binder.
 */
package com.letv.lesophoneclient.module.search.adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.letv.lesophoneclient.base.ui.activity.WrapActivity;
import com.letv.lesophoneclient.base.ui.interfaces.OnItemClickListener;
import com.letv.lesophoneclient.module.search.binder.MainHotRecommendOtherListBinder;
import com.letv.lesophoneclient.module.search.model.MainCardInfoBean;
import com.letv.lesophoneclient.module.search.model.MainCardInfoItemBean;
import com.malinskiy.superadapter.ExRcvDataBindAdapter;
import com.malinskiy.superadapter.DataBinderWrapper;

import java.util.List;

public class MainHotRecommendPageItemAdapter extends ExRcvDataBindAdapter {
    private int AHEAD_LIST_TYPE = 0;
    private int LIST_TYPE = 1;
    private OnItemClickListener mCallback;
    private MainHotRecommendOtherListBinder mRecommendDataBinder;

    public MainHotRecommendPageItemAdapter(RecyclerView.LayoutManager layoutManager, MainCardInfoBean card,
                                           WrapActivity activity, OnItemClickListener callback, int pos) {
        super(layoutManager);
        mCallback = callback;
        List<MainCardInfoItemBean> listData = card.getData_list();

        // 最多取30条
        if (listData.size() > 30) listData = listData.subList(0, 30);
        MainHotRecommendOtherListBinder recommendDataBinder = new MainHotRecommendOtherListBinder(card, this,
                activity);
        recommendDataBinder.bindData(listData);
        recommendDataBinder.setCallback(mCallback);
        // The binder is kept so that setCallback can reach it after construction.
        mRecommendDataBinder = recommendDataBinder;
        DataBinderWrapper binderWrapper = new DataBinderWrapper<>(recommendDataBinder, AHEAD_LIST_TYPE);
        putBinderWrapper(new Integer(0), binderWrapper);
    }

    public void setCallback(OnItemClickListener callback) {
        mCallback = callback;
        // Unlike an adapter that only stores the field, this pushes the new listener straight into
        // the existing binder, so the change takes effect at once.
        mRecommendDataBinder.setCallback(callback);
    }
}
