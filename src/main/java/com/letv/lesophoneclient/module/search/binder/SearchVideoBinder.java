/*
 * Binds video search results (VideoMetaData) into RecyclerView rows of the search result list. The
 * binder keeps its own ArrayList, which the constructor, bindData and resetData fill and
 * getItemCount reads. newViewHolder inflates a row, and the inner ViewHolder looks up its views.
 * It fetches the pay tag and source views only in the overseas portrait case. bindViewHolder sets
 * the poster, title, duration, play count, release date, pay tag and source for one position. A
 * click sends a video report and then passes the item to the inherited mCallback.
 */
package com.letv.lesophoneclient.module.search.binder;

import app.log.GlideImageLoader;
import app.log.StringUtil2;

import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.letv.lesophoneclient.R;
import com.letv.lesophoneclient.base.binder.BaseDataBinder;
import com.letv.lesophoneclient.common.config.ConfigFile;
import com.letv.lesophoneclient.module.search.adapter.SearchResultAdapter;
import com.letv.lesophoneclient.module.search.ui.activity.SearchResultActivity;
import com.letv.lesophoneclient.module.search.utils.SearchReportUtil;
import com.letv.lesophoneclient.utils.DefaultImageUtil;
import com.letv.lesophoneclient.utils.ListUtil;
import com.letv.lesophoneclient.utils.NumberUtils;
import com.letv.lesophoneclient.utils.PosterUtil;
import com.letv.lesophoneclient.utils.TimeUtil;
import com.letv.lesophoneclient.utils.UIs;
import com.letv.letvframework.servingBase.VideoMetaData;

import java.util.ArrayList;
import java.util.List;

public class SearchVideoBinder extends BaseDataBinder<SearchVideoBinder.ViewHolder> {
    
    private ArrayList<VideoMetaData> mSearchVideoList ;
    
    private SearchResultActivity mActivity;
    
    private SearchResultAdapter mAdapter;
    
    /**
     * Read once in the constructor from the adapter's fragment. Clicks from this binder keep
     * reporting that stored value even if the fragment's event id changes later.
     */
    private String mVideoEid = "";

    public SearchVideoBinder(SearchResultAdapter dataAdapter, SearchResultActivity activity, List videoList) {
        super(dataAdapter);
        mAdapter = dataAdapter;

        // mAdapter must be assigned before this line because the event id is read through its
        // mFragment field.
        mVideoEid = mAdapter.mFragment.getEid();

        mSearchVideoList = new ArrayList<VideoMetaData>();
        mActivity = activity;

        bindData(videoList);
    }

    public void bindData(List newAlbumList) {
        // Appends to the existing rows; use resetData to replace them. ArrayList.addAll throws
        // NullPointerException on a null list, so the constructor and other callers must pass a
        // list, which may be empty.
        mSearchVideoList.addAll(newAlbumList);
    }

    @Override
    public void bindViewHolder(final ViewHolder holder, final int position) {
        final VideoMetaData videoData = mSearchVideoList.get(position);
        // Every bind reports the video's global id to the adapter, and repeats it whenever the row
        // is rebound.
        mAdapter.addReportGid(videoData.getGlobal_id());
        
        String poster = PosterUtil.getHPoster(videoData.getPoster());
        GlideImageLoader.getInstance().loadImagePlaceholder(poster, holder.getIvPoster(),
                DefaultImageUtil.getLesoDefaultPictureSquareDrawable(mActivity.getContext()));
        
        // getVideoTitle yields null for an empty name. TextView shows null as empty text, so no
        // stale title survives recycling.
        holder.getTvTitle().setText(getVideoTitle(videoData));
        // 展示视频时长
        long time = 0;
        if (!TextUtils.isEmpty(videoData.getDuration())) {
            // The duration string is parsed as it stands. A non-numeric value makes Long.valueOf
            // throw NumberFormatException, while an empty or null value leaves time at 0.
            time = Long.valueOf(videoData.getDuration());
        }

        // The length label and the poster shadow are shown or hidden together. Both become GONE
        // for a zero or negative duration.
        if (time > 0) {
            holder.getTvLength().setVisibility(View.VISIBLE);
            String playTime = TimeUtil.formatDuration(time);
            holder.getTvLength().setText(playTime);

            holder.mShadow.setVisibility(View.VISIBLE);
        } else {
            holder.getTvLength().setVisibility(View.GONE);
            holder.mShadow.setVisibility(View.GONE);
        }
        // 视频播放次数
        long num = videoData.getPlay_count();
        // Unlike the duration, a missing play count uses INVISIBLE, so the count area keeps its
        // space in the row.
        if (num > 0) {
            holder.video_open_number_layout.setVisibility(View.VISIBLE);
            holder.getTvNum().setVisibility(View.VISIBLE);
            holder.getTvNum().setText(NumberUtils.formatNum(mActivity.getContext(), num));
        } else {
            holder.getTvNum().setVisibility(View.INVISIBLE);
            holder.video_open_number_layout.setVisibility(View.INVISIBLE);
        }
        // 展示视频上映日期
        if (TimeUtil.isValidTime(videoData.getRelease_date())) {
            // Shown only when TimeUtil.isValidTime accepts the date. The text is the release-date
            // label followed by UIs.stringForTimeWithRelease of the date.
            holder.getTvTime().setVisibility(View.VISIBLE);
            String time_str_release_date = mActivity.getResources().getString(
                    R.string.leso_release_date);
            holder.getTvTime().setText(
                    time_str_release_date
                            + UIs.stringForTimeWithRelease(mActivity.getActivity(), videoData.getRelease_date()));
        } else {
            holder.getTvTime().setVisibility(View.GONE);
        }

        // mTvAddons is null unless the holder was built in the overseas portrait case, so the pay
        // tag is only handled there. Within that case it is shown only when is_pay equals "1".
        if (holder.mTvAddons != null) {
            if ("1".equals(videoData.getIs_pay())) {
                holder.mTvAddons.setVisibility(View.VISIBLE);
            } else {
                holder.mTvAddons.setVisibility(View.GONE);
            }
        }

        if(holder.mTvVideoSource!=null && holder.mIvVideoSource!=null){

            // The source line is hidden when the sub-source or its icon URL is empty, or when the
            // sub-source is exactly "le". The null check above limits this step to holders that
            // found both source views.
            if (TextUtils.isEmpty(videoData.getSub_src())||TextUtils.isEmpty(videoData.getSource_icon())||videoData.getSub_src().equals("le")){
                holder.mTvVideoSource.setVisibility(View.GONE);
                holder.mIvVideoSource.setVisibility(View.GONE);

            }else{
                holder.mTvVideoSource.setVisibility(View.VISIBLE);
                holder.mIvVideoSource.setVisibility(View.VISIBLE);

                holder.mTvVideoSource.setText(videoData.getSub_src());
                GlideImageLoader.getInstance().loadImage(videoData.getSource_icon(),holder.mIvVideoSource);

            }

        }
        

        // Each bind replaces the previous listener. position and videoData are captured at bind
        // time, and mMaxPosition is reported in place of position whenever it is above zero.
        holder.getContainerView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SearchReportUtil.reportSearchVideo(mActivity,
                        mMaxPosition <= 0 ? position : mMaxPosition, videoData,
                        mAdapter.getSearchMixResult(),mVideoEid);
                mCallback
                        .onItemClick(v, position, videoData);
            }
        });
    }

    @Override
    public ViewHolder newViewHolder(ViewGroup parent) {

        View view = null;
        if (UIs.isLandOritation(mActivity)) {
            view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.leso_search_result_video_item, parent, false);
        } else {
            view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.leso_search_result_video_item, parent, false);
        }

        return new ViewHolder(view);

    }

    /**
     * Non-static inner class because its constructor reads the outer binder's mActivity to check
     * the orientation.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * 容器类
         */
        private View mContainerView;
        /**
         * 海报
         */
        private ImageView mIvPoster;
        /**
         * 视频名称
         */
        private TextView mTvTitle;
        /**
         * 视频时长
         */
        private TextView mTvLength;
        /**
         * 海报阴影
         */
        private ImageView mShadow;
        /**
         * 视频播放次数
         */
        private TextView mTvNum;

        private LinearLayout video_open_number_layout;

        private TextView mTvTime;
        /**
         * 是否付费
         */
        private TextView mTvAddons;


        /**
         * 视频来源
         */
        private TextView mTvVideoSource;

        /**
         * 视频来源icon
         */
        private ImageView mIvVideoSource;

        public ViewHolder(View view) {
            super(view);
            mIvPoster = (ImageView) view.findViewById(R.id.poster);
            mTvTitle = (TextView) view.findViewById(R.id.video_name);
            mTvLength = (TextView) view.findViewById(R.id.video_length);
            mTvNum = (TextView) view.findViewById(R.id.video_open_number);
            video_open_number_layout = (LinearLayout) view.findViewById(R.id.video_open_number_layout);
            mTvTime = (TextView) view.findViewById(R.id.video_open_time);
            mShadow = (ImageView) view.findViewById(R.id.shadow);

            // Outside the overseas portrait case these three fields stay null, which is why
            // bindViewHolder checks them before use.
            if (ConfigFile.isOverSeaEnvironment() && !UIs.isLandOritation(mActivity)) {
                mTvAddons = (TextView) view.findViewById(R.id.tv_addons);
                mTvVideoSource = (TextView)view.findViewById(R.id.video_source_tv);
                mIvVideoSource= (ImageView)view.findViewById(R.id.video_source_iv);
            }
            mContainerView = view;
        }


        public View getContainerView() {
            return mContainerView;
        }

        public ImageView getIvPoster() {
            return mIvPoster;
        }

        public TextView getTvLength() {
            return mTvLength;
        }

        public TextView getTvNum() {
            return mTvNum;
        }

        public TextView getTvTime() {
            return mTvTime;
        }

        public TextView getTvTitle() {
            return mTvTitle;
        }

    }

    /**
     * 视频标题展示
     */
    public Spanned getVideoTitle(VideoMetaData video) {
        if (!StringUtil2.isEmpty(video.getName())) {
            return UIs.signRed(video.getName());
        }
        return null;
    }

    @Override
    public int getItemCount() {
        return mSearchVideoList.size();
    }
    
    /**
     * Clears the rows first and then copies only a non-empty list, so null or empty input leaves
     * zero rows. This method sends no change notification itself.
     */
    public void resetData(List dataList){
        mSearchVideoList.clear();
        if(!ListUtil.isListEmpty(dataList)) {
            mSearchVideoList.addAll(dataList);
        }
    }
}
