/*
 * Binds a grid of poster cells whose items are either search albums or recommended videos, kept in
 * one list that grows with each bindData call. bindViewHolder checks each item's runtime type.
 * Albums get a poster, pay and on-demand tags, a gid report to the parent SearchResultAdapter and
 * a generalized-search click report. Recommended videos get a poster, a name taken from the album
 * or video info, and a recommend click report. In both cases the click then goes to the binder's
 * mCallback. On click, the searchMixResult object is cast to SearchMixResult for albums and to
 * RecommendVideoBean for videos, so it must match the kind of items in the list.
 */
package com.letv.lesophoneclient.module.search.binder;

import app.log.GlideImageLoader;
import app.log.LogUtil2;
import app.log.StringUtil2;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.letv.lesophoneclient.R;
import com.letv.lesophoneclient.base.binder.BaseDataBinder;
import com.letv.lesophoneclient.base.ui.tags.TagHelper;
import com.letv.lesophoneclient.module.outerDetail.model.RecommendVideoBean;
import com.letv.lesophoneclient.module.outerDetail.model.VideoRecommendDataRec;
import com.letv.lesophoneclient.module.search.adapter.SearchResultAdapter;
import com.letv.lesophoneclient.module.search.model.SearchAlbum;
import com.letv.lesophoneclient.module.search.model.SearchMixResult;
import com.letv.lesophoneclient.module.search.ui.activity.SearchResultActivity;
import com.letv.lesophoneclient.module.search.utils.SearchReportUtil;
import com.letv.lesophoneclient.utils.DefaultImageUtil;
import com.letv.lesophoneclient.utils.PosterUtil;
import com.malinskiy.superadapter.DataBindAdapter;

import java.util.ArrayList;
import java.util.List;

public class SearchAlbumGridBinder<T> extends BaseDataBinder<SearchAlbumGridBinder.ViewHolder> {

    private String TAG = "SearchAlbumGridBinder";

    /**
     * Collects every list passed to bindData. Nothing here clears it, so a second call appends
     * rather than replaces.
     */
    private ArrayList<T> mDataList;
    private SearchResultActivity mActivity;
    /**
     * Context object for the click reports; the type it must have depends on the item kind.
     */
    private Object mData;
    /**
     * Set only when the adapter given is a SearchResultAdapter; otherwise album gids are not
     * reported.
     */
    private SearchResultAdapter mAdapter;

    public SearchAlbumGridBinder(SearchResultActivity activity, DataBindAdapter adapter, List data, Object searchMixResult) {
        super(adapter);

        if (adapter instanceof SearchResultAdapter) {
            mAdapter = (SearchResultAdapter) adapter;
        }
        mDataList = new ArrayList<>();
        mActivity = activity;
        mData = searchMixResult;
        // The constructor's list is appended right away, so the grid has items without a separate
        // bindData call.
        bindData(data);
    }

    @Override
    public void bindViewHolder(final ViewHolder holder, final int position) {
        // Items of any other type bind nothing, and the recycled cell keeps its earlier content.
        T object = mDataList.get(position);
        if (object instanceof SearchAlbum) {
            final SearchAlbum data = (SearchAlbum) object;

            if (mAdapter != null) {
                // The gid is reported every time this cell is bound, not once per item.
                mAdapter.addReportGid(data.getGlobal_id());
            }
            String posterUrl = PosterUtil.getVPoster(data.getPoster());
            LogUtil2.debug(TAG, "position=" + position + ",name=" + data.getName() + ", url=" + posterUrl);

            TagHelper.setOnDemandTag(holder.mTagRight, data);
            TagHelper.setVipTag(holder.mIsPay, data);

            GlideImageLoader.getInstance().loadImagePlaceholder(posterUrl,
                    holder.mPoster, DefaultImageUtil.getLesoDefaultPictureRiserDrawable(mActivity.getContext()));

            holder.mName.setText(data.getName());
            holder.mContainerView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Album clicks report the zero-based position but pass -1 as the position to
                    // the callback, whereas video clicks below pass the real position.
                    SearchReportUtil.reportGeneralizedSearch(mActivity, mActivity.getQueryString(), position, (SearchMixResult) mData, data);

                    mCallback.onItemClick(v, -1, data);
                }
            });
        } else if (object instanceof VideoRecommendDataRec) {
            final VideoRecommendDataRec data = (VideoRecommendDataRec) object;
            String posterUrl = PosterUtil.getVPoster(data.getPoster());

            // Video posters load through loadImageNoAnimate and album posters through
            // loadImagePlaceholder; both use the same default drawable.
            GlideImageLoader.getInstance().loadImageNoAnimate(posterUrl,
                    holder.mPoster, DefaultImageUtil.getLesoDefaultPictureRiserDrawable(mActivity.getContext()));

            // An album id that is empty or "0" means no album, so the video name is shown; any
            // other id shows the album name. Both album_info and video_info are dereferenced
            // without null checks.
            if (!StringUtil2.isEmpty(data.getAlbum_info().getId()) &&
                    !TextUtils.equals("0", data.getAlbum_info().getId())) {
                holder.mName.setText(data.getAlbum_info().getName());
            } else {
                holder.mName.setText(data.getVideo_info().getName());
            }

            holder.mContainerView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    SearchReportUtil.reportRecommend(mActivity, mActivity.getQueryString(), position, (RecommendVideoBean) mData, data);

                    mCallback.onItemClick(v, position, data);
                }
            });
        }

    }


    @Override
    public SearchAlbumGridBinder.ViewHolder newViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.leso_grid_poster_item_generalized, parent, false);

        return new SearchAlbumGridBinder.ViewHolder(view);
    }

    public void bindData(List<T> data) {
        mDataList.addAll(data);
    }


    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    /**
     * Holds the cell's views. mContainerView and myView both refer to the root view, and the root
     * is what receives the click listener.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        ImageView mPoster;
        TextView mName;
        ImageView mIsPay;
        ImageView mTagRight;
        View mContainerView;
        public View myView;

        public ViewHolder(View view) {

            super(view);
            myView = view;
            mPoster = (ImageView) view.findViewById(R.id.poster_img);

            mName = (TextView) view.findViewById(R.id.name);

            mIsPay = (ImageView) view.findViewById(R.id.is_pay);

            mTagRight = (ImageView) view.findViewById(R.id.tag_right);

            mContainerView = view;
        }
    }
}
