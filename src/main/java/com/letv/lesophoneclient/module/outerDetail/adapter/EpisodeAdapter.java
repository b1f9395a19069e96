/*
 * Grid adapter that shows one episode label per EpisodeVideoInfo and highlights a single selected
 * position. fillDataToGridview replaces the list and setSelectItem moves the highlight, and each
 * of them redraws the grid. The per-position getters read fields of the entry at a position and
 * return "" when the list or that entry is null.
 */
package com.letv.lesophoneclient.module.outerDetail.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.letv.lesophoneclient.R;
import com.letv.lesophoneclient.module.outerDetail.model.EpisodeVideoInfo;
import com.letv.lesophoneclient.utils.UIs;

import java.util.List;

public class EpisodeAdapter extends BaseAdapter {
    private List<EpisodeVideoInfo> mEpisodeVideoInfos;
    /**
     * Defaults to 0, so the first episode is highlighted until the caller changes it; an index
     * outside the list highlights nothing.
     */
    private int mSelectItem = 0;

    private Context mContext;

    public EpisodeAdapter(Context context) {
        super();
        this.mContext = context;
    }

    @Override
    public int getCount() {
        // A null list and an empty list both give a count of 0.
        if (mEpisodeVideoInfos == null || mEpisodeVideoInfos.size() == 0) {
            return 0;
        }
        return mEpisodeVideoInfos.size();
    }

    @Override
    public Object getItem(int position) {
        // Item data is reached through getSrc, getVideoSrc, getVideoUrl and getVideoName instead.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // New rows get a ViewHolder stored as the view tag, and recycled rows reuse it, so
        // findViewById runs once per row view.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.leso_item_recycle_episode, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        fillEpisodeInfo(holder, position);
        return convertView;
    }

    private void fillEpisodeInfo(ViewHolder holder, int position) {
        if (mEpisodeVideoInfos != null && mEpisodeVideoInfos.get(position) != null) {
            UIs.showText(holder.mEpisodeIndex, mEpisodeVideoInfos.get(position).getEpisode());
        }

        // Both branches set color and background, so a recycled view never keeps a highlight from
        // another position.
        if (position == mSelectItem) {
            holder.mEpisodeIndex.setTextColor(mContext.getResources().getColor(R.color.color_E42112));
            holder.mEpisodeIndex.setBackgroundResource(R.drawable.leso_episode_pressed);
        } else {
            holder.mEpisodeIndex.setTextColor(mContext.getResources().getColor(R.color.color_404040));
            holder.mEpisodeIndex.setBackgroundResource(R.drawable.leso_episode_selector);
        }
    }

    /**
     * Redraws the whole grid, which clears the old highlight and draws the new one.
     */
    public void setSelectItem(int selectItem) {
        this.mSelectItem = selectItem;
        notifyDataSetChanged();
    }

    /**
     * Keeps the caller's list itself rather than a copy, and redraws the grid.
     */
    public void fillDataToGridview(List<EpisodeVideoInfo> episodeVideoInfos) {
        this.mEpisodeVideoInfos = episodeVideoInfos;
        notifyDataSetChanged();
    }

    private class ViewHolder {
        TextView mEpisodeIndex;

        public ViewHolder(View convertView) {
            mEpisodeIndex = (TextView) convertView.findViewById(R.id.tv_episode_index);
        }
    }

    /**
     * The position must be inside the list whenever the list is set, because only a null list or a
     * null entry returns "".
     */
    public String getSrc(int position) {
        return (mEpisodeVideoInfos == null || mEpisodeVideoInfos.get(position) == null) ? "" : mEpisodeVideoInfos.get(position).getSrc();
    }

    public String getVideoSrc(int position) {
        return (mEpisodeVideoInfos == null || mEpisodeVideoInfos.get(position) == null) ? "" : mEpisodeVideoInfos.get(position).getVideoSrc();
    }

    public String getVideoUrl(int position) {
        return (mEpisodeVideoInfos == null || mEpisodeVideoInfos.get(position) == null) ? "" : mEpisodeVideoInfos.get(position).getVideoUrl();
    }

    public String getVideoName(int position) {
        return (mEpisodeVideoInfos == null || mEpisodeVideoInfos.get(position) == null) ? "" : mEpisodeVideoInfos.get(position).getVideoName();
    }

    /**
     * Returns the same list instance passed to fillDataToGridview, or null before any data is set.
     */
    public List<EpisodeVideoInfo> getmEpisodeVideoInfos() {
        return mEpisodeVideoInfos;
    }
}
