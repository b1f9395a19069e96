/*
 * Shows a list of AlbumInfo entries as cards in the same item layout as the live list, with the
 * time field hidden. A tap dispatches a LeMessage of type 1 carrying an AlbumPlayActivityConfig
 * built from the tapped album's pid. setAlbums swaps the list, and binding and clicks both read
 * from it.
 */
package com.letv.android.client.live.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.letv.android.client.commonlib.config.AlbumPlayActivityConfig;
import com.letv.android.client.live.R;
import com.letv.core.bean.AlbumInfo;
import com.letv.core.download.image.ImageDownloader;
import com.letv.core.messagebus.manager.LeMessageManager;
import com.letv.core.messagebus.message.LeMessage;
import com.letv.core.utils.BaseTypeUtils;
import com.letv.core.utils.StringUtils;

import java.util.ArrayList;

public class HalfRelatedLiveAdapter extends RecyclerView.Adapter {
    private Context context;

    /**
     * Stores the caller's list reference and redraws every row.
     */
    public void setAlbums(ArrayList<AlbumInfo> albums) {
        this.albums = albums;
        notifyDataSetChanged();
    }

    /**
     * Starts null and is set only through setAlbums. onBindViewHolder indexes it directly.
     */
    private ArrayList<AlbumInfo> albums;

    public HalfRelatedLiveAdapter(Context context) {
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.half_related_live_item, parent, false);
        return new HalfRelatedLiveViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        AlbumInfo albumInfo = albums.get(position);

        if (albumInfo == null) {
            return;
        }

        HalfRelatedLiveViewHolder viewHolder = (HalfRelatedLiveViewHolder) holder;
        viewHolder.title.setText(albumInfo.nameCn);
        // The shared layout has a time field that album rows never use, so it is always hidden.
        viewHolder.time.setVisibility(View.GONE);
        // The play count comes from Plist_play_count, formatted by getPlayCountsToStr into
        // player_count.
        viewHolder.count.setText(context.getString(R.string.player_count, StringUtils.getPlayCountsToStr(albumInfo.Plist_play_count)));

        // A cover is requested only for a non-empty pic400_300 URL.
        if (!TextUtils.isEmpty(albumInfo.pic400_300)) {
            ImageDownloader.getInstance().download(viewHolder.cover, albumInfo.pic400_300);
        }
    }

    @Override
    public int getItemCount() {
        return BaseTypeUtils.isListEmpty(albums) ? 0 : albums.size();
    }

    class HalfRelatedLiveViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        ImageView cover;
        TextView count;
        TextView time;

        public HalfRelatedLiveViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
            cover = itemView.findViewById(R.id.cover);
            count = itemView.findViewById(R.id.count);
            time = itemView.findViewById(R.id.time);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A removed holder reports position -1, which playAlbum's bounds check
                    // rejects.
                    playAlbum(getAdapterPosition(),v);
                }
            });
        }
    }

    private void playAlbum(int position, View v) {
        if (BaseTypeUtils.isListEmpty(albums) || position >= albums.size() || position < 0) {
            return;
        }

        AlbumInfo albumInfo = albums.get(position);

        // The album is identified by its pid. The 0L first argument, the 18 and the false flag,
        // along with message type 1, are passed through as they stand.
        LeMessageManager.getInstance().dispatchMessage(
                new LeMessage(1, new AlbumPlayActivityConfig(context).create(0L, albumInfo.pid, 18, false)));
    }
}
