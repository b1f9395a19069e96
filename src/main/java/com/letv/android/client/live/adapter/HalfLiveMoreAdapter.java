/*
 * Shows a fixed two-row vertical list: row 0 holds the live-now view fed by remenList, row 1 holds
 * the related-albums view fed by albums. getItemViewType returns the position, so each row
 * inflates its own layout and holder type. Each setter replaces its data and refreshes only its
 * own row.
 */
package com.letv.android.client.live.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.letv.android.client.live.R;
import com.letv.android.client.live.view.HalfLivePlayingView;
import com.letv.android.client.live.view.HalfRelatedLiveView;
import com.letv.core.bean.AlbumInfo;
import com.letv.core.bean.LiveRemenListBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 包名：com.letv.android.client.live.adapter
 * 文件名：HalfLiveMoreAdapter.java
 * 简述：竖屏视频列表适配器，用于播放时的列表和猜你喜欢列表。
 */
public class HalfLiveMoreAdapter extends RecyclerView.Adapter {
    private Context context;
    /**
     * These constants serve both as view types and as row positions, since view type equals
     * position.
     */
    private final int viewTypePlaying = 0;
    private final int viewTypeRelated = 1;
    public List<LiveRemenListBean.LiveRemenBaseBean> remenList = new ArrayList<>();
    private ArrayList<AlbumInfo> albums;

    public HalfLiveMoreAdapter(Context context) {
        this.context = context;
    }

    public void setRemenList(List<LiveRemenListBean.LiveRemenBaseBean> remenList) {
        this.remenList = remenList;
        // Refreshes only row 0, the live-now row.
        notifyItemChanged(viewTypePlaying);
    }

    public void setAlbums(ArrayList<AlbumInfo> albums) {
        this.albums = albums;
        // Refreshes only row 1, the related row. albums stays null until this is called.
        notifyItemChanged(viewTypeRelated);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        View view = null;

        // Only types 0 and 1 occur because getItemCount is 2; any other type would return a null
        // holder.
        switch (viewType) {
            case viewTypePlaying:   // 直播中列表
                view = LayoutInflater.from(context).inflate(R.layout.half_live_playing_view, parent, false);
                viewHolder = new PlayingViewHolder(view);
                break;
            case viewTypeRelated:   // 猜你喜欢列表
                view = LayoutInflater.from(context).inflate(R.layout.half_live_related_view, parent, false);
                viewHolder = new RelatedViewHolder(view);
                break;
            default:
                break;
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Switches on position rather than holder type, which works only because getItemViewType
        // maps each position to the same number.
        switch (position) {
            case viewTypePlaying:
                ((PlayingViewHolder) holder).playingView.setData(remenList);
                break;
            case viewTypeRelated:
                ((RelatedViewHolder) holder).relatedView.setData(albums);
                break;
            default:
                break;
        }
    }

    @Override
    public int getItemCount() {
        // Both rows always exist, even before any data is set, so the views may be bound with
        // empty or null data.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    class PlayingViewHolder extends RecyclerView.ViewHolder {
        HalfLivePlayingView playingView;

        public PlayingViewHolder(View itemView) {
            super(itemView);
            // The inflated layout root is itself the custom view, so it is cast directly. initView
            // runs once per holder creation, not on each bind.
            playingView = (HalfLivePlayingView) itemView;
            playingView.initView();
        }
    }

    class RelatedViewHolder extends RecyclerView.ViewHolder {
        HalfRelatedLiveView relatedView;

        public RelatedViewHolder(View itemView) {
            super(itemView);
            // Same pattern as the playing holder: the layout root is the related view, initialised
            // once when the holder is created.
            relatedView = (HalfRelatedLiveView) itemView;
            relatedView.initView();
        }
    }
}
