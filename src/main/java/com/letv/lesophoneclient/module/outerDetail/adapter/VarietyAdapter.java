/*
 * Feeds a list widget with rows of episode video info, each row showing one formatted episode
 * title. The list arrives through the second constructor or later through fillDataToGridview,
 * which swaps the reference and refreshes the rows. getCount caps the rows at three unless
 * show-all was requested. Callers read each row's name, source and URL back by position, from the
 * same list the rows were drawn from.
 */
package com.letv.lesophoneclient.module.outerDetail.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.letv.lesophoneclient.R;
import com.letv.lesophoneclient.module.outerDetail.model.EpisodeVideoInfo;
import com.letv.lesophoneclient.utils.UIs;

import java.util.List;

public class VarietyAdapter extends BaseAdapter {
    /**
     * Row cap that getCount applies when show-all is off: with five entries the adapter reports 3
     * rows, and with two entries it reports 2.
     */
    private static final int MAX_SHOW_COUNT = 3;
    // 列表全部展示还是固定值展示
    private boolean mIsShowAll = false;

    /**
     * When true, each row gets a transparent background and a visible split line. The constructor
     * that takes a list leaves this flag and show-all at false.
     */
    private boolean mIsShowSplitLine = false;
    private Context mContext;
    private List<EpisodeVideoInfo> mEpisodeVideoInfos;

    public VarietyAdapter(Context context, boolean isShowAll, boolean isShowSplitLine) {
        mContext = context;
        mIsShowAll = isShowAll;
        mIsShowSplitLine = isShowSplitLine;

    }

    public VarietyAdapter(Context context, List<EpisodeVideoInfo> episodeVideoInfos) {
        mContext = context;
        mEpisodeVideoInfos = episodeVideoInfos;
    }

    @Override
    public int getCount() {
        // A null list and an empty list both yield zero rows, so getView is never asked for a
        // position in them.
        if (null == mEpisodeVideoInfos || mEpisodeVideoInfos.size() == 0) {
            return 0;
        }

        if (!mIsShowAll && mEpisodeVideoInfos.size() > MAX_SHOW_COUNT) {
            return MAX_SHOW_COUNT;
        }

        return mEpisodeVideoInfos.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder = null;
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.leso_item_near_video, viewGroup, false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        setBackgroundEffect(holder);

        fillImageInfo(holder, i);
        return view;
    }

    private void fillImageInfo(ViewHolder holder, int i) {
        if (null != mEpisodeVideoInfos && mEpisodeVideoInfos.get(i) != null) {
            UIs.showText(holder.videoName, mEpisodeVideoInfos.get(i).getVideoName());
            // This second call overwrites the name set just above, so the row shows the resource
            // string filled with the episode first and the video name second.
            UIs.showText(holder.videoName, String.format(mContext.getResources().getString(R.string.leso_show_acts),
                    mEpisodeVideoInfos.get(i)
                            .getEpisode(), mEpisodeVideoInfos.get(i).getVideoName()));
        }


    }


    /**
     * Only ever turns the effect on. Every row shares the same flag, so recycled rows stay
     * consistent without a branch that resets them.
     */
    private void setBackgroundEffect(ViewHolder holder) {
        if (mIsShowSplitLine) {
            holder.container.setBackgroundColor(ContextCompat.getColor(mContext, R.color
                    .transparent));
            holder.splitLine.setVisibility(View.VISIBLE);

        }
    }


    /**
     * Returns an empty string when no list is set or the entry is null; the index itself is not
     * range-checked. getVideoSrc and getVideoUrl below follow the same rule.
     */
    public String getVideoName(int i) {
        if (null != mEpisodeVideoInfos && mEpisodeVideoInfos.get(i) != null) {
            return mEpisodeVideoInfos.get(i).getVideoName();
        }
        return "";
    }

    public String getVideoSrc(int i) {
        if (null != mEpisodeVideoInfos && mEpisodeVideoInfos.get(i) != null) {
            return mEpisodeVideoInfos.get(i).getVideoSrc();
        }
        return "";
    }

    public String getVideoUrl(int i) {
        if (null != mEpisodeVideoInfos && mEpisodeVideoInfos.get(i) != null) {
            return mEpisodeVideoInfos.get(i).getVideoUrl();
        }
        return "";
    }

    private class ViewHolder {
        TextView videoName;
        LinearLayout container;
        View splitLine;

        public ViewHolder(View itemView) {
            videoName = (TextView) itemView.findViewById(R.id.tv_video_name);
            container = (LinearLayout) itemView.findViewById(R.id.ll_container);
            splitLine = itemView.findViewById(R.id.view_split_line);
        }
    }

    /**
     * Stores the given list reference rather than a copy. notifyDataSetChanged then makes the
     * widget call getCount again and redraw.
     */
    public void fillDataToGridview(List<EpisodeVideoInfo> episodeVideoInfos) {
        mEpisodeVideoInfos = episodeVideoInfos;
        notifyDataSetChanged();
    }

    /**
     * Unlike the getters above, this has no null guard, so it needs a list to be set and a
     * non-null entry at the index.
     */
    public String getSrc(int i) {
        return mEpisodeVideoInfos.get(i).getSrc();

    }

    /**
     * Returns the list object the adapter draws its rows from.
     */
    public List<EpisodeVideoInfo> getmEpisodeVideoInfos() {
        return mEpisodeVideoInfos;
    }
}
