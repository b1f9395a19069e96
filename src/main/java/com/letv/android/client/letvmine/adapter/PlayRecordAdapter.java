/*
 * Shows play-history records in a RecyclerView list, and turns a tap on a row into a message that
 * opens a play or history screen. setRecords keeps the caller's list as the source, copies its
 * non-null entries into the display list, then redraws the list. getItemCount and onBindViewHolder
 * both read the display list, but the count falls to 0 whenever the source list is empty. Each
 * bind fills a row's image, title and progress bar from its record. It then attaches a click
 * listener that captures the record and its bind-time position. The listener wraps an activity
 * config in a type-1 LeMessage and dispatches it through LeMessageManager.
 */
package com.letv.android.client.letvmine.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.letv.android.client.commonlib.config.AlbumPlayActivityConfig;
import com.letv.android.client.commonlib.config.ClosurePlayActivityConfig;
import com.letv.android.client.commonlib.config.MyPlayRecordActivityConfig;
import com.letv.android.client.letvmine.R;
import com.letv.core.bean.PlayRecord;
import com.letv.core.download.image.ImageDownloader;
import com.letv.core.messagebus.manager.LeMessageManager;
import com.letv.core.messagebus.message.LeMessage;
import com.letv.core.utils.BaseTypeUtils;
import com.letv.core.utils.LogInfo;
import com.letv.core.utils.StatisticsUtils;
import com.letv.core.utils.UIsUtils;
import com.letv.datastatistics.constant.PageIdConstant;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows come from one layout and one holder type, since no view-type method is overridden.
 */
public class PlayRecordAdapter extends RecyclerView.Adapter {

    /**
     * Used to inflate rows, report statistics and build the activity configs dispatched on click.
     */
    private Context context;
    /**
     * The list last passed to setRecords, held by reference; it may contain nulls and here only
     * decides whether the count is 0.
     */
    private List<PlayRecord> sourceRecords = new ArrayList<PlayRecord>();
    /**
     * Non-null records of the source in their original order; bind and click positions index into
     * this list.
     */
    private List<PlayRecord> displayRecords = new ArrayList<PlayRecord>();

    public PlayRecordAdapter(Context context) {
        this.context = context;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The cast holds because onCreateViewHolder only creates PlayRecordViewHolder.
        PlayRecordViewHolder viewHolder = (PlayRecordViewHolder) holder;
        LogInfo.log("PlayRecordAdapter", "onBindViewHolder");
        // Binding is skipped when the inflated row lacks the icon or title view.
        if (viewHolder.videoIcon != null && viewHolder.videoTitle != null) {
            bindItem(viewHolder, BaseTypeUtils.getElementFromList(displayRecords, position), position, false, false);
        }
    }

    @Override
    public int getItemCount() {
        // Because this checks the caller's list, emptying that list after setRecords gives 0 rows
        // even though displayRecords still holds its copies.
        if (BaseTypeUtils.isListEmpty(sourceRecords)) {
            return 0;
        }
        return displayRecords.size();
    }

    /**
     * 设置播放记录
     */
    public void setRecords(List<PlayRecord> records) {
        // The display list is rebuilt on every call, so records from an earlier call do not
        // remain.
        displayRecords.clear();
        sourceRecords = records;
        // On an empty or null list the cleared rows are redrawn before returning.
        if (BaseTypeUtils.isListEmpty(records)) {
            notifyDataSetChanged();
            return;
        }
        // Null entries are dropped, so display positions shift: for source [a, null, b], b lands
        // at position 1.
        for (int i = 0; i < sourceRecords.size(); i++) {
            if (BaseTypeUtils.getElementFromList(sourceRecords, i) != null){
                displayRecords.add(BaseTypeUtils.getElementFromList(sourceRecords, i));
            }
        }
        notifyDataSetChanged();
    }

    private void bindItem(PlayRecordViewHolder viewHolder, PlayRecord data, int position, boolean isSearch, boolean isVipVideo) {

        // A null record binds nothing and sets no click listener.
        if (data == null) {
            return;
        }

        // Loads img, or img300 when img is null or empty, showing the corner placeholder until the
        // image arrives.
        ImageDownloader.getInstance().download(viewHolder.videoIcon, TextUtils.isEmpty(data.img) ? data.img300 : data.img, R.drawable.placeholder_corner, ScaleType.FIT_XY, true, false);

        // Holders are recycled, so every bind resets these views to hidden before filling in the
        // row.
        viewHolder.rootView.findViewById(R.id.folder_line_one).setVisibility(View.INVISIBLE);
        viewHolder.rootView.findViewById(R.id.folder_line_two).setVisibility(View.INVISIBLE);

        viewHolder.backgroundImage.setVisibility(View.GONE);
        viewHolder.shortVideoPlayButton.setVisibility(View.GONE);

        viewHolder.videoTitle.setText(data.title);
        int perPixel = 0;
        long videoDurtion = data.totalDuration;
        long currentPos = data.playedDuration;
        // progress bar width: played fraction of 98dp
        if (videoDurtion != 0 && currentPos / videoDurtion <= 1) {
            perPixel = (int) (currentPos * 1.0 / videoDurtion * 1.0 * 98);
        }
        // The bar is shown with the computed width, or hidden when the record computes 0.
        if (perPixel != 0) {
            LayoutParams lp = viewHolder.videoPlayPercentage.getLayoutParams();
            // The dp width is converted to pixels before it goes into the layout params.
            lp.width = UIsUtils.dipToPx(perPixel);
            viewHolder.videoPlayPercentage.setLayoutParams(lp);
            viewHolder.videoPlayPercentage.setVisibility(View.VISIBLE);
        } else {
            viewHolder.videoPlayPercentage.setVisibility(View.GONE);
        }

        bindClickListener(viewHolder, position, data);
    }

    private void bindClickListener(PlayRecordViewHolder viewHolder, final int position, final PlayRecord playRecord) {

        // position is the value given at bind time, not one read again when the click happens.
        viewHolder.itemView.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // At positions 0 and 1 these upgc values open the play-record screen instead of
                // playing: create(2) for upgc 1, and create(3) for upgc 2 at position 0 only.
                if (position == 0 && playRecord.upgc == 1) {
                    LeMessageManager.getInstance().dispatchMessage(new LeMessage(1, new MyPlayRecordActivityConfig(context).create(2)));
                } else if (position == 0 && playRecord.upgc == 2) {
                    LeMessageManager.getInstance().dispatchMessage(new LeMessage(1, new MyPlayRecordActivityConfig(context).create(3)));
                } else if (position == 1 && playRecord.upgc == 1) {
                    LeMessageManager.getInstance().dispatchMessage(new LeMessage(1, new MyPlayRecordActivityConfig(context).create(2)));
                } else {
                    // Every other click is counted under action d332 with a 1-based position
                    // before playback is dispatched.
                    StatisticsUtils.setActionProperty("d332", position + 1, PageIdConstant.myHomePage);
                    StatisticsUtils.statisticsActionInfo(context, PageIdConstant.myHomePage, "0", "d332", playRecord.title, -1, null);
                    // A positive segmentVideo selects the closure player. Value 1 sends the album
                    // and video ids as strings with 35, and 2 or 3 send the record's closure
                    // fields with 36. Other positive values dispatch nothing.
                    if (playRecord.segmentVideo > 0) {
                        if (playRecord.segmentVideo == 1) {
                            LeMessageManager.getInstance().dispatchMessage(new LeMessage(1, new ClosurePlayActivityConfig(context).create(playRecord.albumId + "", playRecord.videoId + "", 35, 0, "")));
                        } else if (playRecord.segmentVideo == 2 || playRecord.segmentVideo == 3) {
                            ClosurePlayActivityConfig config = new ClosurePlayActivityConfig(context);
                            LeMessageManager.getInstance().dispatchMessage(new LeMessage(1, config.create(playRecord.closurePid, playRecord.closureVid, 36, playRecord.closureSource, playRecord.closureAlbumTitle, playRecord.img)));
                        }
                    } else {
                        // Type 1 opens the album player with the record's album id; any other type
                        // passes album id 0 with the video id.
                        if (playRecord.type == 1) {
                            LeMessageManager.getInstance().dispatchMessage(new LeMessage(1, new AlbumPlayActivityConfig(context).create(playRecord.albumId, playRecord.videoId, 4, false)));
                        } else {
                            LeMessageManager.getInstance().dispatchMessage(new LeMessage(1, new AlbumPlayActivityConfig(context).create(0L, playRecord.videoId, 4, false)));
                        }
                    }
                }
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflated against the parent without attaching, so RecyclerView adds the row itself and
        // it gets the parent's layout params.
        View v = LayoutInflater.from(context).inflate(R.layout.mine_playrecord_item, viewGroup, false);
        return new PlayRecordViewHolder(v);
    }

    /**
     * Looks up most of the row's views once at creation, so each bind can use the fields instead
     * of searching the layout.
     */
    class PlayRecordViewHolder extends RecyclerView.ViewHolder {

        View rootView;
        ImageView videoIcon;
        TextView videoTitle;
        TextView videoPlayPercentage;
        ImageView backgroundImage;

        ImageView shortVideoPlayButton;

        public PlayRecordViewHolder(View itemView) {
            super(itemView);

            rootView = itemView;
            videoIcon = (ImageView) itemView.findViewById(R.id.video_icon);
            videoTitle = (TextView) itemView.findViewById(R.id.video_title);
            videoPlayPercentage = (TextView) itemView.findViewById(R.id.video_play_percentage);
            backgroundImage = (ImageView) itemView.findViewById(R.id.playrecord_image_background);
            shortVideoPlayButton = (ImageView)itemView.findViewById(R.id.short_video_play_button);
        }
    }


}
