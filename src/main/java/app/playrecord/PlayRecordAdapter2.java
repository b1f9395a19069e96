/*
 * Binds a play-record list to rows, with a today header before today's records and an earlier
 * header before the first older one. setList copies the incoming records and builds displayItems,
 * which getView walks by position: header markers become title rows, and records become freshly
 * inflated rows filled by refreshHolder and given click listeners. ItemClickListener either
 * toggles a record's selection in edit mode, keeping checkedRecords and selectedRecords in step
 * and telling the listener, or starts playback. setAllSelected and clearSelection change the same
 * two sets, and rows pick up their check state from checkedRecords when next built.
 */
package app.playrecord;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.letv.android.client.commonlib.config.AlbumPlayActivityConfig;
import com.letv.android.client.commonlib.view.PublicLoadLayout;
import com.letv.android.client.letvplayrecord.R;
import com.letv.core.bean.PlayRecord;
import com.letv.core.download.image.ImageDownloader;
import com.letv.core.messagebus.manager.LeMessageManager;
import com.letv.core.messagebus.message.LeMessage;
import com.letv.core.utils.LogInfo;
import com.letv.core.utils.StatisticsUtils;
import com.letv.core.utils.UIsUtils;
import com.letv.datastatistics.constant.PageIdConstant;

import java.util.List;

public class PlayRecordAdapter2 extends BaseRecordAdapter {

    private static final String TAG2 = PlayRecordAdapter2.class.getSimpleName();
    /**
     * Decides the entrance value sent with playback requests from a row tap.
     */
    private boolean shortVideoMode;

    public PlayRecordAdapter2(Context context, boolean shortVideoMode) {
        super(context);
        this.context = context;
        this.shortVideoMode = shortVideoMode;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Out-of-range positions hand back convertView unchanged, which may be null.
        if (position < 0 || position >= getCount()) {
            return convertView;
        }
        Object item = displayItems.get(position);
        // Reference comparison works because setList inserts these same string literals, and Java
        // interns literals.
        if (item == "today") {
            // The today title keeps the text from its layout; only the earlier header overrides
            // it.
            View titleView = PublicLoadLayout.createPage(context, R.layout.play_record_list_title);
            return titleView;
        }
        if (item == "before") {
            View titleView = PublicLoadLayout.createPage(context, R.layout.play_record_list_title);
            TextView title = (TextView) titleView.findViewById(R.id.record_list_title);
            title.setText(context.getString(R.string.more_early));
            return titleView;
        }
        
        ViewHolder2 holder = new ViewHolder2();
        // A new row is inflated on every call and convertView is not reused, so each row starts
        // from layout defaults with a fresh holder.
        convertView = PublicLoadLayout.createPage(context, R.layout.play_record_list_item, false, 0);

        PlayRecord record = (PlayRecord) item;
        // Check state comes from checkedRecords so it survives rows being rebuilt while scrolling.
        holder.checked = checkedRecords.contains(record);
        
        holder.record = record;
        holder.titleView = (TextView) convertView.findViewById(R.id.record_item_title);
        holder.subtitleView = (TextView) convertView.findViewById(R.id.record_item_subtitle);
        holder.checkIcon = (ImageView) convertView.findViewById(R.id.check_icon);
        holder.nextVideoLayout = (RelativeLayout) convertView.findViewById(R.id.next_video_layout);
        holder.posterImage = (ImageView) convertView.findViewById(R.id.playrecord_image);
        holder.deleteLayout = (RelativeLayout) convertView.findViewById(R.id.click_delete_layout);
        holder.percentageView = (TextView) convertView.findViewById(R.id.video_play_percentage);
        holder.deviceIcon = (TextView) convertView.findViewById(R.id.device_icon);

        int percentage = 0;
        // The bar is scaled so a full ratio maps to 98: 30 of 60 played gives 49, and 59 of 60
        // gives 96.3, cast to 96. A zero total, or a ratio not below 1, leaves it at 0 and the bar
        // is not shown.
        if (record.totalDuration != 0 && record.playedDuration / record.totalDuration < 1) {
            percentage = (int) (record.playedDuration * 1.0 / record.totalDuration * 1.0 * 98);
        }
        if (percentage != 0) {
            ViewGroup.LayoutParams lp = holder.percentageView.getLayoutParams();
            // Width in dp is capped at 96, so 97 and 98 both draw as 96.
            lp.width = UIsUtils.dipToPx(96 < percentage ? 96.0f : percentage);
            holder.percentageView.setLayoutParams(lp);
            holder.percentageView.setVisibility(View.VISIBLE);
        }


        // Only the last display item shows the bottom divider.
        if (position == displayItems.size() - 1) {
            convertView.findViewById(R.id.bottom_line).setVisibility(View.VISIBLE);
        }

        refreshHolder(holder);

        // Only the listed channels with a non-zero next video id get the next-video click handler;
        // refreshHolder applies the same test to show the button, so it is visible only when
        // clickable.
        switch (holder.record.channelId) {
            case -1:
                break;
            default:
                if (holder.record.videoNextId != 0
                        && (holder.record.channelId == 16 || holder.record.channelId == 2 || holder.record.channelId == 5 || holder.record.channelId == 11 || holder.record.channelId == 1021)) {
                    LogInfo.log("Emerson", "--------" + holder.record.videoNextId);

                    holder.nextVideoLayout.setTag(holder);
                    holder.nextVideoLayout.setOnClickListener(new NextVideoClickListener());
                }
                break;
        }

        // The tag lets ItemClickListener find this row's holder and record.
        convertView.setTag(holder);
        convertView.setOnClickListener(new ItemClickListener());

        // A record row at position 0 that is directly followed by the earlier header is hidden.
        if (position == 0 && displayItems.size() > 1 && "before".equals(displayItems.get(1))) {
            convertView.setVisibility(View.GONE);
        }

        return convertView;

    }

    /**
     * Draws a holder's state onto its views and can run again on the same holder; it does nothing
     * for a holder without a record. The poster uses img, falling back to img300 when img is
     * empty.
     */
    protected void refreshHolder(ViewHolder2 holder) {
        if (holder.record == null) {
            return;
        }
        // check icon
        if (editMode) {
            if (holder.checked) {
                holder.checkIcon.setImageResource(R.drawable.selected_red);
            } else {
                holder.checkIcon.setImageResource(R.drawable.select_none);
            }
            holder.checkIcon.setVisibility(View.VISIBLE);
            holder.nextVideoLayout.setVisibility(View.GONE);
        } else {
            holder.checkIcon.setVisibility(View.GONE);
        }
        // device icon
        switch (holder.record.getFrom()) {
            case PC:
                deviceTextRes = R.string.record_device_pc;
                break;
            default:
                deviceTextRes = R.string.record_device_phone;
                break;
            case PAD:
                deviceTextRes = R.string.record_device_pad;
                break;
            case TV:
                deviceTextRes = R.string.record_device_tv;
                break;
            case WEB:
                deviceTextRes = R.string.record_device_web;
                break;
        }

        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) holder.titleView.getLayoutParams();

        if (!editMode) {
            if ((holder.record.channelId == 16 || holder.record.channelId == 2 || holder.record.channelId == 5 || holder.record.channelId == 11 || holder.record.channelId == 1021)
                    && holder.record.videoNextId != 0) {
                holder.nextVideoLayout.setVisibility(View.VISIBLE);
            } else {
                holder.nextVideoLayout.setVisibility(View.GONE);
            }
        } else {
            holder.nextVideoLayout.setVisibility(View.GONE);
        }
        // The title width is reset to wrap its text on every refresh.
        lp.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
        holder.titleView.setLayoutParams(lp);
        // 名称
        if (!TextUtils.isEmpty(holder.record.title)) {
            holder.titleView.setText(Html.fromHtml(holder.record.title));
        }
        // 图片
        ImageDownloader.getInstance()
                .download(holder.posterImage, TextUtils.isEmpty(holder.record.img) ? holder.record.img300 : holder.record.img, R.drawable.placeholder_corner, ImageView.ScaleType.FIT_XY, true, true);

        // deviceTextRes was set by the switch above in this same call.
        holder.deviceIcon.setText(deviceTextRes);
        holder.subtitleView.setText(getPlayTimeText(holder.record));

    }

    private class ItemClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            // The tag is the holder that getView attached to this row.
            ViewHolder2 holder = (ViewHolder2) view.getTag();
            LogInfo.log("Emerson", "-------------ItemListener onClick");
            // In edit mode with a listener set, a tap flips the check state, updating the icon
            // directly and both selection sets before notifying the listener.
            if (editMode && listener != null) {
                if (holder.checked) {
                    holder.checkIcon.setImageResource(R.drawable.select_none);
                    holder.checked = false;
                    selectedRecords.remove(holder.record);
                    checkedRecords.remove(holder.record);
                    listener.onRecordUnchecked(holder.record);
                } else {
                    holder.checkIcon.setImageResource(R.drawable.selected_red);
                    holder.checked = true;
                    selectedRecords.add(holder.record);
                    checkedRecords.add(holder.record);
                    listener.onRecordChecked(holder.record);
                }
            } else {
                PlayRecord record = holder.record;
                
                // Logs the one-based position in records, or 0 if absent, under the short-record
                // page id.
                StatisticsUtils.setActionProperty("sv01", records.indexOf(record) + 1, PageIdConstant.playShortRecord);

                final int actionEntrance = shortVideoMode ? 34 : 33;
                // Type 1 records open with their album id; other types pass -1 with only the video
                // id.
                if (record.type == 1) {
                    LeMessageManager
                            .getInstance()
                            .dispatchMessage(
                                    new LeMessage(1, new AlbumPlayActivityConfig(context).create(
                                            record.albumId, record.videoId, actionEntrance, false)));
                } else {
                    LeMessageManager
                            .getInstance()
                            .dispatchMessage(
                                    new LeMessage(1, new AlbumPlayActivityConfig(context).create(
                                            -1, record.videoId, actionEntrance, false)));
                }
                LogInfo.log("播放记录-视频列表");
                StatisticsUtils.statisticsActionInfo(context, PageIdConstant.playRecord, "0", "h72", "-", -1, null);
            }
        }
    }

    @Override
    public void setAllSelected(boolean isAllSelected, boolean sync) {
        allSelected = isAllSelected;
        // selectedRecords is always emptied but checkedRecords only when sync is true; with three
        // rows checked, setAllSelected(false, false) leaves three in checkedRecords and none in
        // selectedRecords.
        selectedRecords.clear();
        if(sync) {
            checkedRecords.clear();
        }
        // Selecting all adds every record to both sets; rows show it when they are next rebuilt.
        if (records != null && isAllSelected) {
            for (PlayRecord record : records) {
                selectedRecords.add(record);
                checkedRecords.add(record);
            }
        }
    }

    @Override
    public void clearSelection() {
        // Empties both sets but leaves allSelected as it was.
        selectedRecords.clear();
        checkedRecords.clear();
    }

    @Override
    public boolean isAllSelected() {
        return allSelected;
    }
    
    
    @Override
    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
    }

    @Override
    public void setListener(OnRecordActionListener listener) {
        this.listener = listener;
    }


    @Override
    public void setList(List list) {
        displayItems.clear();
        records.clear();

        // Each element must be a PlayRecord or the cast throws; a null or empty list leaves
        // displayItems empty.
        if (list != null) {
            for (Object object : list) {
                records.add((PlayRecord) object);
            }
        }

        // With records aged 0, 0, 2 and 5 days this builds today, r0, r1, before, r2, r3; with
        // ages 1 and 3 there is no today header and before goes first: before, r0, r1.
        if (records.size() > 0) {
            int offset = 0;
            // 判断是否是今天的播放记录
            if (daysAgo(records.get(0).updateTime) == 0){
                displayItems.add("today");
                offset = 1;
            }
            int beforePosition = findFirstBeforeIndex();
            for (PlayRecord playRecord : records){
                displayItems.add(playRecord);
            }
            // offset moves the insert past the today header when one was added.
            if (beforePosition != -1){
                displayItems.add(beforePosition + offset,"before");
            }
        }
        
        super.setList(displayItems);
    }
    
    /**
     * Returns the index of the first record dated before today, or -1 when there is none,
     * including when every record is dated today or later.
     */
    protected int findFirstBeforeIndex(){
        if (records != null){
            for (PlayRecord playRecord : records){
                if (daysAgo(playRecord.updateTime) > 0){
                    return records.indexOf(playRecord);
                }
            }
        }
        return -1;
    }
    
    
}
