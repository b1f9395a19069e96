/*
 * Feeds a mixed list into a downloads row. Item 0 may be a List<DownloadVideo> that stands for a
 * group of videos, and DownloadAlbum entries are bound as albums. Binding chooses by item type. A
 * group shows its first video's name and cover, with a status overlay for states 1 and 3. An album
 * shows folder lines only when it opens as a folder. Each click logs a "d333" action under the
 * my-home page id, then dispatches LeMessage 1504 for the group or 1503 for a folder album, or
 * plays the only finished video of a single-video album. updateGroupKey snapshots the group into a
 * DownloadGroupKey so callers can tell whether it changed, and setItems replaces the whole list
 * and refreshes every row.
 */
package com.letv.android.client.letvmine.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.letv.android.client.commonlib.config.AlbumPlayActivityConfig;
import com.letv.android.client.letvmine.R;
import com.letv.core.download.image.ImageDownloader;
import com.letv.core.messagebus.manager.LeMessageManager;
import com.letv.core.messagebus.message.LeMessage;
import com.letv.core.utils.BaseTypeUtils;
import com.letv.core.utils.LogInfo;
import com.letv.core.utils.StatisticsUtils;
import com.letv.core.utils.StringUtils;
import com.letv.core.utils.UIsUtils;
import com.letv.datastatistics.constant.PageIdConstant;
import com.letv.download.bean.DownloadAlbum;
import com.letv.download.bean.DownloadVideo;
import com.letv.download.manager.DownloadManager;
import com.letv.download.manager.DownloadFileNameHelper;

import logging.DebugLog2;
import logging.DebugLog3;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class MineDownloadAdapter extends RecyclerView.Adapter {
    /**
     * Snapshot stored by the last updateGroupKey call that found a change; the next call compares
     * against it.
     */
    private DownloadGroupKey currentKey;
    private Context context;
    private List<Object> items;

    public MineDownloadAdapter(Context context) {
        this.context = context;
        this.items = new ArrayList();
    }

    /**
     * A folder album sends message 1503 carrying the album and logs its aid. Otherwise the
     * finished videos for the aid are fetched, and playback happens only when there is exactly
     * one, logging its vid. With zero or several finished videos nothing plays and the logged id
     * stays null.
     */
    private void handleAlbumClick(DownloadAlbum downloadAlbum, boolean isAlbum, int index) {
        String tempAid = null;
        if (isAlbum) {
            tempAid = String.valueOf(downloadAlbum.getAid());
            LeMessageManager.getInstance().dispatchMessage(this.context, new LeMessage(1503, downloadAlbum));
        } else {
            ArrayList<DownloadVideo> videoFinishList = DownloadManager.INSTANCE.getDownloadVideoFinishByAid(downloadAlbum.getAid());
            if (videoFinishList != null && videoFinishList.size() == 1) {
                DebugLog3.INSTANCE.debug("MineDownloadAdapter", "only one video play");
                DownloadVideo video = (DownloadVideo) videoFinishList.get(0);
                playDownloadedVideo(video);
                tempAid = String.valueOf(video.getVid());
            }
        }
        StatisticsUtils.statisticsActionInfo(this.context, PageIdConstant.myHomePage, "0", "d333", tempAid, index, null);
    }

    /**
     * Logs the group's id and click position first, then sends message 1504 with no payload.
     */
    private void handleGroupClick(String aid, int position) {
        StatisticsUtils.statisticsActionInfo(this.context, PageIdConstant.myHomePage, "0", "d333", aid, position, null);
        LeMessageManager.getInstance().dispatchMessage(this.context, new LeMessage(1504, null));
    }

    private void playDownloadedVideo(DownloadVideo video) {
        File vfp;
        // Transfer type 0 rebuilds the file path from the stored path, new flag, vid, aid and ord;
        // every other type treats getPicUrl() as the local file path.
        if (video.getTransferType() == 0) {
            vfp = DownloadFileNameHelper.pathResolver.getVideoFile(video.getFilePath(), video.isNew(), video.getVid(), video.getAid(), video.getOrd());
        } else {
            vfp = new File(video.getPicUrl());
        }
        DebugLog2.INSTANCE.verbose(" download1 video click not play file exists " + vfp.exists() + " path  : " + vfp.getAbsolutePath());
        // A missing file shows a toast and deletes the download record for this aid and vid, and
        // nothing plays.
        if (!vfp.exists()) {
            UIsUtils.showToast(R.string.download_file_no_exist);
            DownloadManager.INSTANCE.deleteDownloadVideoed(video.getAid(), video.getVid());
        } else {
            // The home-page action property is set first, then a second one for the
            // finished-download page or the local page, matching the branch taken below.
            StatisticsUtils.setActionProperty("-", -1, PageIdConstant.myHomePage);
            if (video.getTransferType() == 0) {
                StatisticsUtils.setActionProperty("-", -1, PageIdConstant.downloadFinishPage);
                // Type 0 opens the player by aid and vid through createDownload; other types open
                // the absolute file path through createLocal.
                LeMessageManager.getInstance().dispatchMessage(new LeMessage(1, new AlbumPlayActivityConfig(this.context).createDownload(video.getAid(), video.getVid(), 11, PageIdConstant.downloadFinishPage)));
            } else {
                StatisticsUtils.setActionProperty("-", -1, PageIdConstant.localPage);
                LogInfo.LogStatistics("扫描本地视屏的播放");
                LeMessageManager.getInstance().dispatchMessage(new LeMessage(1, new AlbumPlayActivityConfig(this.context).createLocal(vfp.getAbsolutePath(), 1)));
            }
            // The first play marks this video as watched; later plays update the watched state of
            // its album by aid instead.
            if (!video.isWatch()) {
                DownloadManager.INSTANCE.updateDownloadWatched(video.getAid(), video.getVid());
            } else {
                DownloadManager.INSTANCE.updateDownloadAlbumWatchByAid(video.getAid());
            }
        }
    }

    /**
     * Returns true when the caller should refresh, false only when the group is unchanged. Empty
     * input, a first item that is not a List, and an empty group all return true without touching
     * currentKey. For example, if the stored key has state 1 and count 3 and the new group has
     * count 2, the keys differ, the new key is stored and true is returned.
     */
    public boolean updateGroupKey(List<Object> dataList) {
        if (BaseTypeUtils.isListEmpty(dataList) || !(BaseTypeUtils.getElementFromList(dataList, 0) instanceof List)) {
            return true;
        }
        List<DownloadVideo> videos = (List) dataList.get(0);
        if (BaseTypeUtils.isListEmpty(videos)) {
            return true;
        }
        DownloadVideo video = (DownloadVideo) videos.get(0);
        DownloadGroupKey key = new DownloadGroupKey(video.getState(), videos.size(), video.getPicUrl(), video.getName(), video.getVid(), video.getAid());
        // An equal key returns false and leaves the stored key as it was.
        if (this.currentKey != null && key.equals(this.currentKey)) {
            return false;
        }
        setCurrentKey(key);
        return true;
    }

    /**
     * Copies the given entries into the adapter's own list; a null or empty argument leaves the
     * adapter empty.
     */
    public void setItems(List<Object> items) {
        this.items.clear();
        if (!BaseTypeUtils.isListEmpty(items)) {
            this.items.addAll(items);
        }
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        DownloadViewHolder holder = (DownloadViewHolder) viewHolder;
        // Binds nothing unless both key views were found and the position is inside the list.
        if (holder.coverImage != null && holder.titleView != null && !BaseTypeUtils.isListEmpty(this.items) && position < this.items.size()) {
            final Object data = this.items.get(position);
            // A List is bound as the group only at position 0; a List at any other position, or an
            // empty group, binds nothing and the recycled row keeps its old content.
            if (position == 0 && (data instanceof List)) {
                List<DownloadVideo> videos = (List) data;
                if (!BaseTypeUtils.isListEmpty(videos)) {
                    holder.titleView.setText(((DownloadVideo) videos.get(0)).getName());
                    holder.folderLine.setVisibility(View.VISIBLE);
                    holder.folderLineTwo.setVisibility(View.VISIBLE);
                    ImageDownloader.getInstance().download(holder.coverImage, ((DownloadVideo) videos.get(0)).getPicUrl(), R.drawable.placeholder_corner, ImageView.ScaleType.FIT_XY, true, false);
                    int state = ((DownloadVideo) videos.get(0)).getState();
                    // Only state 1 (downloading) and state 3 (paused) show the status overlay. Any
                    // other state hides it.
                    if (state == 1) {
                        holder.statusIcon.setVisibility(View.VISIBLE);
                        holder.statusText.setVisibility(View.VISIBLE);
                        holder.shadowView.setVisibility(View.VISIBLE);
                        holder.statusIcon.setImageResource(R.drawable.download_downloading);
                        // The status text is formatted with the group's size, so a group of 4
                        // videos passes 4.
                        holder.statusText.setText(StringUtils.getString(R.string.mine_download_state_downlading, Integer.valueOf(videos.size())));
                    } else if (state == 3) {
                        holder.statusIcon.setVisibility(View.VISIBLE);
                        holder.statusText.setVisibility(View.VISIBLE);
                        holder.shadowView.setVisibility(View.VISIBLE);
                        holder.statusIcon.setImageResource(R.drawable.download_pause);
                        holder.statusText.setText(StringUtils.getString(R.string.mine_download_state_pause, Integer.valueOf(videos.size())));
                    } else {
                        holder.statusIcon.setVisibility(View.GONE);
                        holder.statusText.setVisibility(View.GONE);
                        holder.shadowView.setVisibility(View.GONE);
                    }
                    // The group id is the first video's vid, or its aid when the vid is 0; for
                    // example vid 0 and aid 77 gives "77".
                    final long groupId = ((DownloadVideo) videos.get(0)).getVid() == 0 ? ((DownloadVideo) videos.get(0)).getAid() : ((DownloadVideo) videos.get(0)).getVid();
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            MineDownloadAdapter.this.handleGroupClick(String.valueOf(groupId), position);
                        }
                    });
                }
            } else if (data instanceof DownloadAlbum) {
                // Album rows never show the status overlay, so it is reset here in case this
                // holder last showed the group.
                holder.statusIcon.setVisibility(View.GONE);
                holder.statusText.setVisibility(View.GONE);
                holder.shadowView.setVisibility(View.GONE);
                final DownloadAlbum downloadAlbum = (DownloadAlbum) data;
                boolean isAlbum = true;
                // An empty picture URL is handed to DebugLog2.fixAlbumPicUrl before the album's
                // URL is read for loading.
                if (TextUtils.isEmpty(downloadAlbum.getPicUrl())) {
                    DebugLog2.INSTANCE.fixAlbumPicUrl(downloadAlbum);
                }
                ImageDownloader.getInstance().download(holder.coverImage, downloadAlbum.getPicUrl(), R.drawable.placeholder_corner, ImageView.ScaleType.FIT_XY, true, false);
                // Single-video or abnormal albums are not opened as a folder
                if (downloadAlbum.getAlbumVideoNum() <= 1 && !downloadAlbum.isNewVersion() || !downloadAlbum.isVideoNormal()) {
                    // INVISIBLE keeps the layout size the same as folder rows.
                    holder.folderLine.setVisibility(View.INVISIBLE);
                    holder.folderLineTwo.setVisibility(View.INVISIBLE);
                    // Because && binds before ||, an album with at most one video still opens as a
                    // folder when it is new-version, while an album not marked normal never opens
                    // as a folder.
                    isAlbum = false;
                } else {
                    holder.folderLine.setVisibility(View.VISIBLE);
                    holder.folderLineTwo.setVisibility(View.VISIBLE);
                }
                holder.titleView.setText(downloadAlbum.getAlbumTitle());

                // The flag is copied into a final local so that the anonymous click listener can
                // capture it.
                final boolean clickAsAlbum = isAlbum;
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MineDownloadAdapter.this.handleAlbumClick(downloadAlbum, clickAsAlbum, position);
                    }
                });
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Every row uses the same layout, so the view type argument is ignored.
        return new DownloadViewHolder(LayoutInflater.from(this.context).inflate(R.layout.mine_download_item, viewGroup, false));
    }

    @Override
    public int getItemCount() {
        return BaseTypeUtils.isListEmpty(this.items) ? 0 : this.items.size();
    }

    public void setCurrentKey(DownloadGroupKey currentKey) {
        this.currentKey = currentKey;
    }

    class DownloadViewHolder extends RecyclerView.ViewHolder {
        ImageView coverImage;
        View folderLine;
        View folderLineTwo;
        View shadowView;
        ImageView statusIcon;
        TextView statusText;
        TextView titleView;

        public DownloadViewHolder(View itemView) {
            super(itemView);
            this.coverImage = (ImageView) itemView.findViewById(R.id.download_video_icon);
            this.statusIcon = (ImageView) itemView.findViewById(R.id.download_video_status_icon);
            this.titleView = (TextView) itemView.findViewById(R.id.download_video_title);
            this.statusText = (TextView) itemView.findViewById(R.id.download_video_status_text);
            this.folderLine = itemView.findViewById(R.id.downlad_folder_line);
            this.folderLineTwo = itemView.findViewById(R.id.downlad_folder_line_two);
            this.shadowView = itemView.findViewById(R.id.shadow);
        }
    }

    /**
     * Value snapshot of the group's first video's state, picture URL, name, vid and aid, plus the
     * group's size, used by updateGroupKey to detect changes.
     */
    public static class DownloadGroupKey {
        int count;
        String name;
        String picUrl;
        int state;
        long vid;
        long aid;

        public DownloadGroupKey(int state, int count, String picUrl, String name, long vid, long aid) {
            this.state = state;
            this.count = count;
            this.picUrl = picUrl;
            this.name = name;
            this.vid = vid;
            this.aid = aid;
        }

        @Override
        public boolean equals(Object o) {
            if (!(o instanceof DownloadGroupKey)) {
                return false;
            }
            DownloadGroupKey key = (DownloadGroupKey) o;
            // Any differing field makes the keys unequal; strings go through TextUtils.equals, so
            // two null names or URLs count as equal. For example, a state change from 1 to 3 alone
            // makes updateGroupKey return true.
            if (this.state != key.state || this.count != key.count || !TextUtils.equals(this.picUrl, key.picUrl) || !TextUtils.equals(this.name, key.name) || this.vid != key.vid || this.aid != key.aid) {
                return false;
            }
            return true;
        }
    }
}
