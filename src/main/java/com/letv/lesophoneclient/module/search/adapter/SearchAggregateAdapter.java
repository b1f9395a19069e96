/*
 * Binds search aggregate entries to poster grid cells in a RecyclerView, filling the poster, tags,
 * name, area, release year and a detail line from each SearchAggregate. The list, host activity,
 * click callback and SearchMixResult are all supplied at construction and read on every bind. The
 * list is read directly, so the caller must notify the adapter after changing it. onBindViewHolder
 * fills the shared fields, then hands the category-dependent detail line to showDetail. A click
 * first reports the event through SearchReportUtil with the query and position, then forwards it
 * to the callback.
 */
package com.letv.lesophoneclient.module.search.adapter;

import app.log.GlideImageLoader;
import app.log.StringUtil2;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.letv.lesophoneclient.R;
import com.letv.lesophoneclient.base.ui.interfaces.OnItemClickListener;
import com.letv.lesophoneclient.base.ui.tags.TagHelper;
import com.letv.lesophoneclient.module.search.model.SearchAggregate;
import com.letv.lesophoneclient.module.search.model.SearchMixResult;
import com.letv.lesophoneclient.module.search.ui.activity.SearchResultActivity;
import com.letv.lesophoneclient.module.search.utils.SearchReportUtil;
import com.letv.lesophoneclient.utils.DefaultImageUtil;
import com.letv.lesophoneclient.utils.PosterUtil;
import com.letv.lesophoneclient.utils.TimeUtil;
import com.letv.lesophoneclient.utils.UIs;
import com.letv.lesophoneclient.widget.RoundCornerScaleImageView;

import java.util.List;

public class SearchAggregateAdapter extends RecyclerView.Adapter<SearchAggregateAdapter.ViewHolder> {

    /**
     * Scales the stored duration before it reaches TimeUtil.formatDuration, so a duration of "90"
     * is passed on as 5400.
     */
    private static final int SECONDS_IN_ONE_MINUTE = 60;

    private List<SearchAggregate> mSearchAggregateList;
    private SearchResultActivity mActivity;
    private OnItemClickListener mCallBack;
    /**
     * Passed unchanged to SearchReportUtil on each click and not read anywhere else.
     */
    private SearchMixResult mSearchMixResult;

    public SearchAggregateAdapter(List<SearchAggregate> mSearchAggregateList, SearchResultActivity mActivity, OnItemClickListener callBack, SearchMixResult mSearchMixResult) {
        this.mSearchAggregateList = mSearchAggregateList;
        this.mActivity = mActivity;
        this.mCallBack = callBack;
        this.mSearchMixResult = mSearchMixResult;
    }


    @Override
    public SearchAggregateAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent but not attached, so RecyclerView can add the view itself
        // while the layout params still come from the parent.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.leso_grid_poster_item, parent, false);
        return new SearchAggregateAdapter.ViewHolder(itemView);
    }

    /**
     * Chooses the detail text from the category id and is_end, and leaves mDetail hidden whenever
     * a required value is missing, empty or "0". Category "1" shows a duration. Categories "5" and
     * "2" show an episode count, the total when is_end is "1" and the current one when it is "0".
     * Category "11" does the same with its own strings. Any other category or is_end value shows
     * nothing.
     */
    private void showDetail(ViewHolder holder, SearchAggregate searchAggregate){
        // Hidden first so that every early return leaves no text from a previously bound item
        // visible.
        holder.mDetail.setVisibility(View.GONE);
        String is_end = searchAggregate.getIs_end();
        if (searchAggregate.getCategory() == null||searchAggregate.getCategory().getId() == null) {
            return;
        }

        String category_id = searchAggregate.getCategory().getId();
        if (category_id.equalsIgnoreCase("1")) {
            String duration = searchAggregate.getDuration();
            if (TextUtils.isEmpty(duration)) {
                return;
            }
            // The duration must be a numeric string here; a value of 0 or below keeps the line
            // hidden.
            long timeLong = Long.valueOf(duration).longValue();
            if (timeLong > 0) {
                holder.mDetail.setVisibility(View.VISIBLE);
                holder.mDetail.setText(TimeUtil.formatDuration(timeLong * SECONDS_IN_ONE_MINUTE));
            }
        } else if (category_id.equalsIgnoreCase("5") || category_id.equalsIgnoreCase("2")) {
            if (is_end == null) {
                return;
            }
            if (is_end.equalsIgnoreCase("1")) {
                String episodes = searchAggregate.getEpisodes();
                // "0" is treated like an empty value, so an item with no known total shows no
                // detail.
                if (TextUtils.isEmpty(episodes) || episodes.equalsIgnoreCase("0")) {
                    return;
                }
                holder.mDetail.setVisibility(View.VISIBLE);
                holder.mDetail.setText(episodes + mActivity.getContext().getString(R.string.leso_all_collection));

            } else if (is_end.equalsIgnoreCase("0")) {
                String current_episodes = searchAggregate.getNow_episode();
                if (TextUtils.isEmpty(current_episodes) || current_episodes.equalsIgnoreCase("0")) {
                    return;
                }
                holder.mDetail.setVisibility(View.VISIBLE);
                // The current episode is parsed to int for the format argument, so it must be
                // numeric.
                holder.mDetail.setText(mActivity.getContext().getString(R.string.leso_search_result_album_first_line_tv, Integer.parseInt(current_episodes)));
            }
        } else if (category_id.equalsIgnoreCase("11")) {
            if (is_end == null) {
                return;
            }
            if (is_end.equalsIgnoreCase("1")) {
                String episodes = searchAggregate.getEpisodes();
                if (TextUtils.isEmpty(episodes) || episodes.equalsIgnoreCase("0")) {
                    return;
                }
                holder.mDetail.setVisibility(View.VISIBLE);
                holder.mDetail.setText(episodes + mActivity.getContext().getString(R.string.leso_all_stage));

            } else if (is_end.equalsIgnoreCase("0")) {
                String current_episodes = searchAggregate.getNow_episode();
                if (TextUtils.isEmpty(current_episodes) || current_episodes.equalsIgnoreCase("0")) {
                    return;
                }
                holder.mDetail.setVisibility(View.VISIBLE);
                // Unlike the "5"/"2" branch, the current episode goes into the format string as
                // the raw string.
                holder.mDetail.setText(mActivity.getContext().getString(R.string.leso_search_result_album_first_line_variety, current_episodes));
            }
        }
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final SearchAggregate data = mSearchAggregateList.get(position);
        // A null entry hides the cell, so a recycled holder does not keep showing or opening what
        // it was bound to before.
        if (data == null) {
            holder.mContainerView.setVisibility(View.INVISIBLE);
            return;
        }
        holder.mContainerView.setVisibility(View.VISIBLE);
        String poster = PosterUtil.getVPoster(data.getPoster());
        TagHelper.setOnDemandTag(holder.mTagRight, data);
        // 收费类型
        TagHelper.setVipTag(holder.mIsPay, data);
        GlideImageLoader.getInstance().loadImagePlaceholder(poster, holder.mPoster, DefaultImageUtil.getLesoDefaultPictureRiserDrawable(mActivity.getContext()));
        // 名称
        if (data.getName() != null) {
            String name = UIs.removeSign(data.getName());
            holder.mName.setText(name);
        } else {
            // Cleared explicitly so a recycled cell does not keep the previous name.
            holder.mName.setText(null);
        }
        // 所属地区
        if (!StringUtil2.isEmpty(data.getArea_name())) {
            // Commas become spaces, so "a,b" shows as "a b". Without an area the line falls back
            // to the sub category passed through interceptName with 2.
            holder.mArea.setText(data.getArea_name().replace(",", " "));
        } else {
            holder.mArea.setText(UIs.interceptName(data.getSub_category(), 2));
        }
        // 首播时间
        if (TimeUtil.isValidTime(data.getRelease_date())) {
            // Visibility is set in both branches because holders are recycled.
            holder.mReleaseDate.setVisibility(View.VISIBLE);
            holder.mReleaseDate.setText(TimeUtil.timeStringYear(data.getRelease_date()));
        } else {
            holder.mReleaseDate.setVisibility(View.GONE);
        }
        showDetail(holder, data);
        // A new listener is set on each bind and captures this bind's position and data, which the
        // click reports and forwards.
        holder.mContainerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SearchReportUtil.reportAggregateSearch(mActivity, mActivity.getQueryString(), position, mSearchMixResult, data);
                mCallBack.onItemClick(v, position, data);
            }
        });
    }

    @Override
    public int getItemCount() {
        // The list must be non-null; its current size is returned on every call.
        return mSearchAggregateList.size();
    }

    /**
     * Caches the views of one leso_grid_poster_item cell. mContainerView is the whole item view
     * and is used for visibility and clicks.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        RoundCornerScaleImageView mPoster;
        ImageView mIsPay;
        ImageView mTagRight;
        TextView mName;
        TextView mArea;//地域
        TextView mReleaseDate;//上映日期
        TextView mDetail;
        View mContainerView;

        public ViewHolder(View itemView) {
            super(itemView);
            mPoster = (RoundCornerScaleImageView) itemView.findViewById(R.id.poster_img);
            mName = (TextView) itemView.findViewById(R.id.name);
            mArea = (TextView) itemView.findViewById(R.id.category);
            mReleaseDate = (TextView) itemView.findViewById(R.id.release_year);
            mIsPay = (ImageView) itemView.findViewById(R.id.is_pay);
            mTagRight = (ImageView) itemView.findViewById(R.id.tag_right);
            mDetail = (TextView) itemView.findViewById(R.id.album_detail);

            mContainerView = itemView;
        }
    }
}
