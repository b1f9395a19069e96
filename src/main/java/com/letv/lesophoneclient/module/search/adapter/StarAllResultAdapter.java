/*
 * Builds a RecyclerView list for a star's full search results from one SearchMixResult. The
 * constructor registers at most one binder: an album binder when the album list has items,
 * otherwise a video binder when the video list has items. Later pages are pushed through bindAlbum
 * or bindVideo into that binder, and showNoResult adds an end-of-list footer.
 */
package com.letv.lesophoneclient.module.search.adapter;

import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.letv.lesophoneclient.R;
import com.letv.lesophoneclient.base.ui.interfaces.OnItemClickListener;
import com.letv.lesophoneclient.module.search.binder.StarAllAlbumBinder;
import com.letv.lesophoneclient.module.search.binder.StarAllVideoBinder;
import com.letv.lesophoneclient.module.search.model.SearchAlbum;
import com.letv.lesophoneclient.module.search.model.SearchMixResult;
import com.letv.lesophoneclient.module.search.ui.activity.StarAllResultActivity;
import com.letv.lesophoneclient.utils.ListUtil;
import com.letv.letvframework.servingBase.VideoMetaData;
import com.malinskiy.superadapter.ExRcvDataBindAdapter;
import com.malinskiy.superadapter.DataBinderWrapper;

import java.util.List;

public class StarAllResultAdapter extends ExRcvDataBindAdapter {

    private StarAllResultActivity mActivity;

    private OnItemClickListener mCallBack;

    private SearchMixResult mSearchMixResult;

    /**
     * Key for the next binder wrapper, incremented after each registration, so the single binder
     * made by the constructor sits under key 0.
     */
    private int mPosition = 0;

    private StarAllAlbumBinder mAlbumBinder;

    private StarAllVideoBinder mVideoBinder;

    public StarAllResultAdapter(RecyclerView.LayoutManager layoutManager,
                                StarAllResultActivity activity, SearchMixResult data, OnItemClickListener callBack) {
        super(layoutManager);
        mActivity = activity;
        this.mSearchMixResult = data;
        this.mCallBack = callBack;
        this.showStarAllResult();
    }

    private void showAlbum() {
        mAlbumBinder = new StarAllAlbumBinder(mActivity, this, mSearchMixResult.getAlbum_list());
        mAlbumBinder.setCallback(mCallBack);
        DataBinderWrapper wrapper = new DataBinderWrapper<>(mAlbumBinder,
                ViewType.ALBUMN);
        putBinderWrapper(new Integer(mPosition), wrapper);
        mPosition++;
    }

    private void showStarAllResult() {
        // Albums take precedence: when both lists have items, only the album binder is registered
        // and the videos are not shown.
        if (mSearchMixResult != null
                && !ListUtil.isListEmpty(mSearchMixResult.getAlbum_list())) {
            showAlbum();
        } else if (mSearchMixResult != null
                && !ListUtil.isListEmpty(mSearchMixResult.getVideo_list())) {
            showVideo();
        }
    }

    private void showVideo() {
        mVideoBinder = new StarAllVideoBinder(mActivity, this, mSearchMixResult.getVideo_list());
        mVideoBinder.setCallback(mCallBack);
        DataBinderWrapper wrapper = new DataBinderWrapper<>(mVideoBinder,
                ViewType.VIDOE);
        putBinderWrapper(new Integer(mPosition), wrapper);
        mPosition++;
    }

    public void bindAlbum(List<SearchAlbum> items) {
        if (ListUtil.isListEmpty(items)) {
            return;
        }
        mAlbumBinder.bindData(items);
        // The insert start is the result's album list size minus the new item count, e.g. a size
        // of 30 with 10 new items gives 20. This needs the album binder, which only the
        // constructor creates, and only when albums were present.
        mAlbumBinder.notifyBinderItemInserted(mSearchMixResult.getAlbum_list().size() - items.size());
    }

    public void  bindVideo(List<VideoMetaData> items) {
        if(ListUtil.isListEmpty(items)) {
            return;
        }
        mVideoBinder.bindData(items);
        // Same offset rule as bindAlbum, using the video list, and it needs the constructor to
        // have created the video binder.
        mVideoBinder.notifyBinderItemInserted(mSearchMixResult.getVideo_list().size() - items.size());

    }

    public void showNoResult() {
        View view = LayoutInflater.from(mActivity.getContext()).inflate(
                R.layout.leso_view_no_more, null);
        setFooterView(view);
    }

    private interface ViewType {

        int ALBUMN = 2;

        int VIDOE = 4;
    }
}
