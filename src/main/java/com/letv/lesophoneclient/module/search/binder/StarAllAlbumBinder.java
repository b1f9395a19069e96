/*
 * Binds album search results (SearchAlbum) into poster grid cells. The constructor copies the
 * given list into the binder's own ArrayList and caches the activity's Resources, which showDetail
 * needs for its label strings. Each bindViewHolder logs the item and sets the on-demand and VIP
 * tags through TagHelper. It then loads the vertical poster, fills the name, category and release
 * year, and lets showDetail choose between a duration label and an episode label. A click passes
 * the album to the inherited mCallback without sending a report.
 */
package com.letv.lesophoneclient.module.search.binder;

import app.log.GlideImageLoader;
import app.log.LogUtil2;
import app.log.StringUtil2;

import android.content.res.Resources;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.letv.lesophoneclient.R;
import com.letv.lesophoneclient.base.binder.BaseDataBinder;
import com.letv.lesophoneclient.base.ui.activity.WrapActivity;
import com.letv.lesophoneclient.base.ui.tags.TagHelper;
import com.letv.lesophoneclient.module.search.model.SearchAlbum;
import com.letv.lesophoneclient.utils.DefaultImageUtil;
import com.letv.lesophoneclient.utils.PosterUtil;
import com.letv.lesophoneclient.utils.TimeUtil;
import com.letv.lesophoneclient.utils.UIs;
import com.letv.lesophoneclient.widget.RoundCornerScaleImageView;
import com.malinskiy.superadapter.DataBindAdapter;

import java.util.ArrayList;
import java.util.List;

public class StarAllAlbumBinder extends BaseDataBinder<StarAllAlbumBinder.ViewHolder> {

    private String TAG = "StarAllAlbumBinder";

    /**
     * Multiplies the album duration before it goes to TimeUtil.formatDuration. The video binder
     * passes its duration unscaled.
     */
    private static final int SECONDS_IN_ONE_MINUTE = 60;

    private ArrayList<SearchAlbum> mDataList;
    private WrapActivity mActivity;
    private Resources mResource;

    public StarAllAlbumBinder(WrapActivity activity, DataBindAdapter adapter, List albumList) {
        super(adapter);
        mDataList = new ArrayList<SearchAlbum>();
        mActivity = activity;
        mResource = mActivity.getResources();
        bindData(albumList);
    }

    /**
     * Appends to the current rows. ArrayList.addAll throws NullPointerException on a null list, so
     * the constructor needs a list, which may be empty.
     */
    public void bindData(List<SearchAlbum> newDataList) {
        mDataList.addAll(newDataList);
    }

    @Override
    public void bindViewHolder(final ViewHolder holder, final int position) {
        final SearchAlbum data = mDataList.get(position);

        String poster = PosterUtil.getVPoster(data.getPoster());

        LogUtil2.log(TAG,"position="+position + ",name="+data.getName() + ", url="+poster);

        TagHelper.setOnDemandTag(holder.mIvTagRight, data);
        TagHelper.setVipTag(holder.mIvIsPay, data);

        GlideImageLoader.getInstance().loadImagePlaceholder(poster, holder.mPoster, DefaultImageUtil.getLesoDefaultPictureRiserDrawable(mActivity.getContext()));

        holder.mTvName.setText(data.getName());
        if (!StringUtil2.isEmpty(data.getArea_name())) {
            // Each comma in the area name becomes a space, so "A,B" shows as "A B". With no area
            // name, the sub-category goes through UIs.interceptName with 2.
            holder.mTvCategory.setText(data.getArea_name().replace(",", " "));
        } else {
            holder.mTvCategory.setText(UIs.interceptName(data.getSub_category(), 2));
        }
        showDetail(holder, data);

        // The year is hidden whenever TimeUtil.isValidTime rejects the date, so a recycled cell
        // does not keep an old year.
        if (TimeUtil.isValidTime(data.getRelease_date())) {
            holder.mTvReleaseDate.setVisibility(View.VISIBLE);
            holder.mTvReleaseDate.setText(TimeUtil.timeStringYear(data.getRelease_date()));
        } else {
            holder.mTvReleaseDate.setVisibility(View.GONE);
        }

        holder.mContainerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCallback
                        .onItemClick(v, position, data);
            }
        });
    }

    /**
     * The duration branch runs when is_end is empty or show_template is not 1, 4 or 7. Otherwise
     * an episode label is built from now_episode, is_end and episodes. Every path sets the label's
     * visibility explicitly, which recycled cells rely on.
     */
    private void showDetail(ViewHolder holder, SearchAlbum data) {
        if (TextUtils.isEmpty(data.getIs_end())
                || (!(data.getShow_template() == 1 || data.getShow_template() == 7 || data.getShow_template() ==
                4))) {
            long time = 0;
            if (!TextUtils.isEmpty(data.getDuration())) {
                time = StringUtil2.parseLong(data.getDuration());
            }

            if (time > 0) {
                holder.mTvAlbumDetail.setVisibility(View.VISIBLE);
                // For example, a duration string "90" reaches formatDuration as 90 * 60 = 5400. A
                // zero or negative result hides the label instead.
                String duration = TimeUtil.formatDuration(time * SECONDS_IN_ONE_MINUTE);
                holder.mTvAlbumDetail.setText(duration);
            } else {
                holder.mTvAlbumDetail.setVisibility(View.GONE);
            }
        } else {
            String end = data.getIs_end();
            // A null or "0" current episode hides the label, whether or not the album is finished.
            if (data.getNow_episode() == null || data.getNow_episode().equalsIgnoreCase("0")) {
                holder.mTvAlbumDetail.setVisibility(View.GONE);
            } else if ("1".equalsIgnoreCase(end)) {
                // Finished albums show the total episode count plus a suffix: template 1 uses
                // leso_all_collection, and templates 4 and 7 use leso_all_stage. For example,
                // template 4 with episodes "30" shows "30" followed by the stage suffix. A total
                // of "0" hides the label.
                if ("0".equals(data.getEpisodes())) {
                    holder.mTvAlbumDetail.setVisibility(View.GONE);
                } else {
                    if (data.getShow_template() == 1) {
                        holder.mTvAlbumDetail.setVisibility(View.VISIBLE);
                        holder.mTvAlbumDetail.setText(data.getEpisodes() + mResource.getString(R.string
                                .leso_all_collection));
                    } else {
                        holder.mTvAlbumDetail.setVisibility(View.VISIBLE);
                        holder.mTvAlbumDetail.setText(data.getEpisodes() +
                                mResource.getString(R.string.leso_all_stage));
                    }
                }
            } else {
                // Unfinished albums format the current episode into a template string. Template 1
                // parses it to an int for the TV string, so "12" becomes 12, while templates 4 and
                // 7 pass the raw string to the variety string.
                if (data.getShow_template() == 1) {
                    holder.mTvAlbumDetail.setVisibility(View.VISIBLE);
                    holder.mTvAlbumDetail.setText(mResource.getString(R.string
                                    .leso_search_result_album_first_line_tv,
                                    StringUtil2.parseInt(data.getNow_episode())
                            )
                    );
                } else {
                    holder.mTvAlbumDetail.setVisibility(View.VISIBLE);
                    holder.mTvAlbumDetail.setText(
                            mResource.getString(R.string.leso_search_result_album_first_line_variety,
                                    data.getNow_episode()));
                }
            }
        }
    }

    @Override
    public ViewHolder newViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.leso_grid_poster_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    /**
     * Caches the grid cell's views once at creation. mContainerView is the whole cell and takes
     * the click.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * 海报
         */
        RoundCornerScaleImageView mPoster;
        /**
         * 剧名
         */
        TextView mTvName;
        /**
         * 分类
         */
        TextView mTvCategory;
        /**
         * 时间
         */
        TextView mTvReleaseDate;
        /**
         * 是否付费
         */
        ImageView mIvIsPay;
        /**
         * 标签
         */
        ImageView mIvTagRight;
        TextView mTvAlbumDetail;
        /**
         * 容器View
         */
        View mContainerView;

        public ViewHolder(View itemView) {
            super(itemView);
            mPoster = (RoundCornerScaleImageView) itemView.findViewById(R.id.poster_img);
            mTvName = (TextView) itemView.findViewById(R.id.name);
            mTvCategory = (TextView) itemView.findViewById(R.id.category);
            mTvReleaseDate = (TextView) itemView.findViewById(R.id.release_year);
            mIvIsPay = (ImageView) itemView.findViewById(R.id.is_pay);
            mIvTagRight = (ImageView) itemView.findViewById(R.id.tag_right);
            mTvAlbumDetail = (TextView) itemView.findViewById(R.id.album_detail);

            mContainerView = itemView;
        }
    }
}
