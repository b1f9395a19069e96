/*
 * Builds the rows of a play-history list from PlayRecord objects and turns taps on those rows into
 * selection changes or navigation messages. setList keeps every record in records and copies the
 * upgc 0 ones into normalRecords. It then lays those out in displayItems, with a "today" marker
 * string in front and a "before" marker at the first older record. getView turns each displayItems
 * entry, or a leading folder record from longRecords or shortRecords, into a fresh row, stores a
 * ViewHolder2 as its tag and calls bindItem to fill it. ItemClickListener reads that tag back and
 * either toggles the record in selectedRecords and checkedRecords while editMode2 is on with a
 * listener set, or dispatches a LeMessage that opens the matching screen.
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
import com.letv.android.client.commonlib.config.ClosurePlayActivityConfig;
import com.letv.android.client.commonlib.config.MyPlayRecordActivityConfig;
import com.letv.android.client.commonlib.view.PublicLoadLayout;
import com.letv.android.client.letvplayrecord.R;
import com.letv.core.bean.PlayRecord;
import com.letv.core.download.image.ImageDownloader;
import com.letv.core.messagebus.manager.LeMessageManager;
import com.letv.core.messagebus.message.LeMessage;
import com.letv.core.utils.BaseTypeUtils;
import com.letv.core.utils.LogInfo;
import com.letv.core.utils.StatisticsUtils;
import com.letv.core.utils.TipUtils;
import com.letv.core.utils.UIsUtils;
import com.letv.datastatistics.constant.PageIdConstant;

import java.util.ArrayList;
import java.util.List;

public class PlayRecordAdapter extends BaseRecordAdapter {

    /**
     * Edit-mode flag set by setEditMode. bindItem reads it to show check icons and hide the
     * next-video area, and ItemClickListener reads it to choose between toggling selection and
     * opening playback.
     */
    public boolean editMode2;
    /**
     * Scratch value holding the device string resource that bindItem picks for the record being
     * bound. It is overwritten on each bind of an upgc 0 record, and a source not matched by the
     * switch falls back to the phone label.
     */
    private int deviceLabelRes;
    /**
     * Records with upgc 0, kept in the order of the list passed to setList. Only these become
     * record rows in displayItems, and findEarlierBoundary scans them.
     */
    private ArrayList<PlayRecord> normalRecords = new ArrayList<PlayRecord>();
    /**
     * Folder records: when the first element of longRecords or shortRecords is present, getView
     * draws it as a folder row at position 0 or 1 instead of reading displayItems there.
     */
    private ArrayList<PlayRecord> shortRecords  = new ArrayList<PlayRecord>();
    private ArrayList<PlayRecord> longRecords   = new ArrayList<PlayRecord>();

    public PlayRecordAdapter(Context context) {
        super(context);
        this.context = context;
    }

    private void clearRecords() {//清除所有播放记录
        // All five collections are emptied together so that setList always rebuilds displayItems
        // from scratch and no earlier list leaves stale rows or folder records.
        displayItems.clear();
        records.clear();
        shortRecords.clear();
        longRecords.clear();
        normalRecords.clear();
    }

    @Override
    public void clearSelection() {
        // Both selection collections are emptied, but allSelected keeps its value; only
        // setAllSelected changes it.
        selectedRecords.clear();
        checkedRecords.clear();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // An out-of-range position hands back the recycled view unchanged, and that view may be
        // null.
        if (position < 0 || position >= getCount()) return convertView;
        // A new row is inflated on every call and convertView is not reused, so each row gets its
        // own ViewHolder2 and click listener.
        View view;
        // Folder rows come first. A long-records folder takes position 0 and a short-records
        // folder then takes position 1; with only a short folder, that folder takes position 0.
        if (BaseTypeUtils.getElementFromList(longRecords, 0) != null && position == 0) {
            view = PublicLoadLayout.createPage(context, R.layout.play_record_list_folder, false, 0);
            PlayRecord record = longRecords.get(position);
            ViewHolder2 vh = new ViewHolder2();
            boolean checked = checkedRecords.contains(record);
            vh.checked = checked;
            vh.record = record;
            vh.titleView = (TextView) view.findViewById(R.id.record_item_title);
            vh.checkIcon = (ImageView) view.findViewById(R.id.check_icon);
            vh.nextVideoLayout = (RelativeLayout) view.findViewById(R.id.next_video_layout);
            vh.posterImage = (ImageView) view.findViewById(R.id.playrecord_image);
            vh.deleteLayout = (RelativeLayout) view.findViewById(R.id.click_delete_layout);
            vh.percentageView = (TextView) view.findViewById(R.id.video_play_percentage);
            // Folder rows always show the bottom divider, while record rows show it only on the
            // last entry.
            view.findViewById(R.id.bottom_line).setVisibility(View.VISIBLE);
            bindItem(vh);
            view.setTag(vh);
            view.setOnClickListener(new ItemClickListener());
        } else if (BaseTypeUtils.getElementFromList(shortRecords, 0) != null && position == 0) {
            view = PublicLoadLayout.createPage(context, R.layout.play_record_list_folder, false, 0);
            PlayRecord record = shortRecords.get(position);
            ViewHolder2 vh = new ViewHolder2();
            boolean checked = checkedRecords.contains(record);
            vh.checked = checked;
            vh.record = record;
            vh.titleView = (TextView) view.findViewById(R.id.record_item_title);
            vh.checkIcon = (ImageView) view.findViewById(R.id.check_icon);
            vh.nextVideoLayout = (RelativeLayout) view.findViewById(R.id.next_video_layout);
            vh.posterImage = (ImageView) view.findViewById(R.id.playrecord_image);
            vh.deleteLayout = (RelativeLayout) view.findViewById(R.id.click_delete_layout);
            vh.percentageView = (TextView) view.findViewById(R.id.video_play_percentage);
            view.findViewById(R.id.bottom_line).setVisibility(View.VISIBLE);
            bindItem(vh);
            view.setTag(vh);
            view.setOnClickListener(new ItemClickListener());
        } else if (BaseTypeUtils.getElementFromList(longRecords, 0) != null && position == 1 && BaseTypeUtils.getElementFromList(shortRecords, 0) != null) {
            view = PublicLoadLayout.createPage(context, R.layout.play_record_list_folder, false, 0);
            PlayRecord record = shortRecords.get(0);
            ViewHolder2 vh = new ViewHolder2();
            boolean checked = checkedRecords.contains(record);
            vh.checked = checked;
            vh.record = record;
            vh.titleView = (TextView) view.findViewById(R.id.record_item_title);
            vh.checkIcon = (ImageView) view.findViewById(R.id.check_icon);
            vh.nextVideoLayout = (RelativeLayout) view.findViewById(R.id.next_video_layout);
            vh.posterImage = (ImageView) view.findViewById(R.id.playrecord_image);
            vh.deleteLayout = (RelativeLayout) view.findViewById(R.id.click_delete_layout);
            vh.percentageView = (TextView) view.findViewById(R.id.video_play_percentage);
            view.findViewById(R.id.bottom_line).setVisibility(View.VISIBLE);
            bindItem(vh);
            view.setTag(vh);
            view.setOnClickListener(new ItemClickListener());
        } else {
            // Header markers are compared by reference against the same string literals that
            // setList inserts. Both header branches return early, so the hiding check at the end
            // never runs for them.
            if (displayItems.get(position) == "today") {
                return PublicLoadLayout.createPage(context, R.layout.play_record_list_title);
            } else if (displayItems.get(position) == "before") {
                view = PublicLoadLayout.createPage(context, R.layout.play_record_list_title);
                TextView titleView = (TextView) view.findViewById(R.id.record_list_title);
                titleView.setText(context.getString(R.string.more_early));
                return view;
            } else {
                view = PublicLoadLayout.createPage(context, R.layout.play_record_list_item, false, 0);
                // Any other entry is a PlayRecord added by setList.
                PlayRecord record = (PlayRecord) displayItems.get(position);
                ViewHolder2 vh = new ViewHolder2();
                boolean checked = checkedRecords.contains(record);
                vh.checked = checked;
                vh.record = record;
                vh.titleView = (TextView) view.findViewById(R.id.record_item_title);
                vh.subtitleView = (TextView) view.findViewById(R.id.record_item_subtitle);
                vh.checkIcon = (ImageView) view.findViewById(R.id.check_icon);
                vh.nextVideoLayout = (RelativeLayout) view.findViewById(R.id.next_video_layout);
                vh.posterImage = (ImageView) view.findViewById(R.id.playrecord_image);
                vh.deleteLayout = (RelativeLayout) view.findViewById(R.id.click_delete_layout);
                vh.percentageView = (TextView) view.findViewById(R.id.video_play_percentage);
                vh.deviceIcon = (TextView) view.findViewById(R.id.device_icon);
                long totalTime = record.totalDuration;
                long playedTime = record.playedDuration;
                // Progress width in dp is played/total scaled to 98, so 600 of 1200 gives 0.5 × 98
                // = 49. The integer test played/total < 1 excludes finished records, and the zero
                // check excludes a zero total; both leave width 0 and the bar untouched.
                int width = 0;
                if (totalTime != 0 && playedTime / totalTime < 1) {
                    width = (int) ((playedTime * 1.0 / totalTime * 1.0) * 98);
                }
                // A very short play such as 5 of 1200 truncates to 0 and also skips the bar.
                // Otherwise the width is capped at 96 dp, so 1190 of 1200, which gives 97, is
                // drawn as 96.
                if (width != 0) {
                    ViewGroup.LayoutParams lp = vh.percentageView.getLayoutParams();
                    lp.width = UIsUtils.dipToPx(width > 96 ? 96.0F : width);
                    vh.percentageView.setLayoutParams(lp);
                    vh.percentageView.setVisibility(View.VISIBLE);
                    vh.percentageView.setMaxWidth(UIsUtils.dipToPx(96.0F));
                }
                if (position == (displayItems.size() - 1)) {
                    view.findViewById(R.id.bottom_line).setVisibility(View.VISIBLE);
                }
                bindItem(vh);
                // The tap handler on the next-video area follows the same three cases bindItem
                // uses to show that area. segmentVideo 2 or 3 needs a non-empty closureNextId, 1
                // needs a non-zero videoNextId, and any other value needs a non-zero videoNextId
                // on one of the listed channel ids.
                int segmentVideo = vh.record.segmentVideo;
                if (segmentVideo == 2 || segmentVideo == 3) {
                    if (!TextUtils.isEmpty(vh.record.closureNextId)) {
                        LogInfo.log("Dorian", "--------" + vh.record.closureNextId);
                        vh.nextVideoLayout.setTag(vh);
                        vh.nextVideoLayout.setOnClickListener(new NextVideoClickListener());
                    }
                } else if (segmentVideo == 1) {
                    if (vh.record.videoNextId != 0) {
                        LogInfo.log("Dorian", "--------" + vh.record.closureNextId);
                        vh.nextVideoLayout.setTag(vh);
                        vh.nextVideoLayout.setOnClickListener(new NextVideoClickListener());
                    }
                } else {
                    if (vh.record.videoNextId != 0) {
                        int itemChannelId = vh.record.channelId;
                        if (itemChannelId == 16 || itemChannelId == 2 || itemChannelId == 5 || itemChannelId == 11 || itemChannelId == 1021) {
                            LogInfo.log("Dorian", "--------" + vh.record.videoNextId);
                            vh.nextVideoLayout.setTag(vh);
                            vh.nextVideoLayout.setOnClickListener(new NextVideoClickListener());
                        }
                    }
                }
                // The holder is stored as the tag so ItemClickListener can recover the record and
                // its check state from the clicked view.
                view.setTag(vh);
                view.setOnClickListener(new ItemClickListener());
            }
        }
        // Only record and folder rows reach this check, since both header markers returned above.
        // Row 0 is hidden when the second entry is the "before" marker and neither folder list
        // holds anything.
        if (position == 0 && displayItems.size() > 1 && "before".equals(displayItems.get(1))) {// 在第一行是隐藏
            if (shortRecords.size() == 0 && longRecords.size() == 0) {
                view.setVisibility(View.GONE);
            }
        }
        return view;
    }

    private class ItemClickListener implements View.OnClickListener {  //处理item点击事件

        @Override
        public void onClick(View v) {
            // The tag set in getView supplies the record, its checked flag and the check icon for
            // this row.
            ViewHolder2 vh = (ViewHolder2) v.getTag();
            LogInfo.log("Dorian", "-------------ItemListener onClick");
            // Selection toggling needs both edit mode and a listener; with edit mode on but no
            // listener, a tap falls through to the playback branch below.
            if (editMode2 && listener != null) {
                // The holder's checked flag, the icon, both selection collections and the listener
                // callback are updated together, so the row and the listener agree until the row
                // is rebuilt.
                if (vh.checked) {
                    vh.checkIcon.setImageResource(R.drawable.select_none);
                    vh.checked = false;
                    selectedRecords.remove(vh.record);
                    checkedRecords.remove(vh.record);
                    listener.onRecordUnchecked(vh.record);
                } else {
                    vh.checkIcon.setImageResource(R.drawable.selected_red);
                    vh.checked = true;
                    selectedRecords.add(vh.record);
                    checkedRecords.add(vh.record);
                    listener.onRecordChecked(vh.record);
                }
            } else {
                PlayRecord record = vh.record;
                // Records with upgc 1 and 2 open the MyPlayRecordActivityConfig screen rather than
                // a player, and create(2) or create(3) selects which view it opens.
                if (record.upgc == 1) {
                    //跳转短视频播放列表
                    MyPlayRecordActivityConfig config = new MyPlayRecordActivityConfig(context);
                    LeMessageManager.getInstance().dispatchMessage(new LeMessage(1, config.create(2)));
                } else if (record.upgc == 2) {
                    //跳转短视频长视频
                    MyPlayRecordActivityConfig config = new MyPlayRecordActivityConfig(context);
                    LeMessageManager.getInstance().dispatchMessage(new LeMessage(1, config.create(3)));
                } else {
                    // segmentVideo 1 passes the album and video ids as strings to the closure
                    // player. Values 2 and 3 pass the closure ids, source, album title and image
                    // instead.
                    if (record.segmentVideo == 1) {
                        ClosurePlayActivityConfig config = new ClosurePlayActivityConfig(context);
                        LeMessageManager.getInstance().dispatchMessage(new LeMessage(1, config.create(record.albumId + "", record.videoId + "", 4, 0, "")));
                    } else if (record.segmentVideo == 2 || record.segmentVideo == 3) {
                        ClosurePlayActivityConfig config = new ClosurePlayActivityConfig(context);
                        LeMessageManager.getInstance().dispatchMessage(new LeMessage(1, config.create(record.closurePid, record.closureVid, 4, record.closureSource, record.closureAlbumTitle, record.img)));
                    } else {
                        // The reported index is one-based within records, which also holds upgc 1
                        // and 2 records; a record not found in records reports 0.
                        int index = records.indexOf(record) + 1;
                        StatisticsUtils.setActionProperty("d332", index, PageIdConstant.playRecord);
                        // Only type 1 records pass their albumId; any other type opens the video
                        // with album id 0.
                        if (record.type == 1) {
                            AlbumPlayActivityConfig config = new AlbumPlayActivityConfig(context);
                            LeMessageManager.getInstance().dispatchMessage(new LeMessage(1, config.create(record.albumId, record.videoId, 4, false)));
                        } else {
                            AlbumPlayActivityConfig config = new AlbumPlayActivityConfig(context);
                            LeMessageManager.getInstance().dispatchMessage(new LeMessage(1, config.create(0L, record.videoId, 4, false)));
                        }
                        LogInfo.log("播放记录-视频列表");
                        StatisticsUtils.statisticsActionInfo(context, PageIdConstant.playRecord, "0", "h72", "-", -1, null);
                    }
                }
            }
        }

    }

    @Override
    public void setAllSelected(boolean select, boolean includeChecked) {
        // allSelected is stored as given and selectedRecords is always rebuilt. checkedRecords is
        // cleared only when includeChecked is true, so with false the earlier checks are kept and
        // new ones are added to them.
        allSelected = select;
        boolean shortChecked = false;
        boolean longChecked = false;
        selectedRecords.clear();
        if (includeChecked) {
            checkedRecords.clear();
        }
        // When selecting, only the first upgc 1 record and the first upgc 2 record in records are
        // taken, while every record with another upgc value is taken individually. Deselecting
        // leaves both collections as cleared above.
        if (records != null && select) {
            for (PlayRecord record : records) {
                if (record.upgc == 1 && !shortChecked) {
                    shortChecked = true;
                    checkedRecords.add(record);
                    selectedRecords.add(record);
                } else if (record.upgc == 2 && !longChecked) {
                    longChecked = true;
                    checkedRecords.add(record);
                    selectedRecords.add(record);
                } else if (record.upgc != 1 && record.upgc != 2) {
                    selectedRecords.add(record);
                    checkedRecords.add(record);
                }
            }
        }
    }

    protected int findEarlierBoundary() {   // index of the first record not updated today
        // Returns the indexOf position of the first normal record whose daysAgo is above 0, or -1
        // when the list is empty or every record is from today. For records dated today, today,
        // yesterday it returns 2.
        if (normalRecords != null) {
            int size = normalRecords.size();
            for (int i = 0; i < size; i++) {
                int days = daysAgo(normalRecords.get(i).updateTime);
                if (days > 0) {
                    return normalRecords.indexOf(normalRecords.get(i));
                }
            }
        }
        return -1;
    }

    protected void bindItem(ViewHolder2 holder) {
        // A holder without a record is left unbound.
        if (holder.record == null) return;
        // Edit mode shows the check icon in the state the holder carries and hides the next-video
        // area. For upgc 0 records the checks below keep that area hidden, but the folder branch
        // at the end shows it again.
        if (editMode2) {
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
        // Only upgc 0 records get a device label, a progress subtitle and an HTML title. This
        // branch uses the holder's deviceIcon and subtitleView, which getView looks up only for
        // record rows.
        if (holder.record.upgc == 0) {
            switch (holder.record.getFrom()) {  //处理来自的
                case WEB:
                    deviceLabelRes = R.string.record_device_web;
                    break;
                case PC:
                    deviceLabelRes = R.string.record_device_pc;
                    break;
                case PAD:
                    deviceLabelRes = R.string.record_device_pad;
                    break;
                case TV:
                    deviceLabelRes = R.string.record_device_tv;
                    break;
                default:
                    deviceLabelRes = R.string.record_device_phone;
            }
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) holder.titleView.getLayoutParams();
            int segmentVideo = holder.record.segmentVideo;
            if (segmentVideo == 2 || segmentVideo == 3) {
                if (!editMode2 && !TextUtils.isEmpty(holder.record.closureNextId)) {
                    holder.nextVideoLayout.setVisibility(View.VISIBLE);
                } else {
                    holder.nextVideoLayout.setVisibility(View.GONE);
                }
            } else if (segmentVideo == 1) {
                if (!editMode2 && holder.record.videoNextId != 0) {
                    holder.nextVideoLayout.setVisibility(View.VISIBLE);
                } else {
                    holder.nextVideoLayout.setVisibility(View.GONE);
                }
            } else {
                if (!editMode2) {
                    int itemChannelId = holder.record.channelId;
                    if (itemChannelId == 16 || itemChannelId == 2 || itemChannelId == 5 || itemChannelId == 11 || itemChannelId == 1021) {
                        if (holder.record.videoNextId != 0) {
                            holder.nextVideoLayout.setVisibility(View.VISIBLE);
                        } else {
                            holder.nextVideoLayout.setVisibility(View.GONE);
                        }
                    } else {
                        holder.nextVideoLayout.setVisibility(View.GONE);
                    }
                } else {
                    holder.nextVideoLayout.setVisibility(View.GONE);
                }
            }
            // The title width is reset to wrap its content on each bind.
            lp.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
            holder.titleView.setLayoutParams(lp);
            // An empty title leaves the text already in the layout.
            if (!TextUtils.isEmpty(holder.record.title))
                holder.titleView.setText(Html.fromHtml(holder.record.title));
            ImageDownloader.getInstance().download(holder.posterImage, //处理海报图
                    TextUtils.isEmpty(holder.record.img) ? holder.record.img300 : holder.record.img, R.drawable.placeholder_corner, ImageView.ScaleType.FIT_XY,
                    true, true);
            // The label is applied after the switch above has run, so deviceLabelRes here always
            // belongs to this record.
            holder.deviceIcon.setText(deviceLabelRes);
            holder.subtitleView.setText(getPlayTimeText(holder.record));
        } else {
            // Folder records always show the next-video area, even in edit mode, and take a fixed
            // title chosen by upgc.
            holder.nextVideoLayout.setVisibility(View.VISIBLE);
            ImageDownloader.getInstance().download(holder.posterImage, TextUtils.isEmpty(holder.record.img) ? holder.record.img300 : holder.record.img, //处理海报图
                    R.drawable.placeholder_corner, ImageView.ScaleType.FIT_XY, true, true);
            if (holder.record.upgc == 1)
                holder.titleView.setText(TipUtils.getTipMessage("5000000", R.string.short_list_title));
            else if (holder.record.upgc == 2)
                holder.titleView.setText(R.string.short_long_list_title);
            else
                holder.titleView.setText(R.string.my_play_records);
        }
    }

    @Override
    public void setList(List list) {
        // Rebuilding starts from empty collections, so calling setList twice does not duplicate
        // rows, and a null list leaves the adapter empty.
        clearRecords();
        if (list != null) {
            for (Object message : list) {
                // Every element must be a PlayRecord, or the cast throws.
                records.add((PlayRecord) message);
            }
            for (PlayRecord record : records) {
                if (record.upgc == 0) {
                    normalRecords.add(record);
                }
            }
        }
        // Example: normal records A, B dated today and C dated yesterday first give ["today", A,
        // B, C]. findEarlierBoundary returns 2, and the offset of 1 puts "before" at index 3,
        // giving ["today", A, B, "before", C]. With no record from today there is no offset, and
        // "before" goes to index 0.
        if (normalRecords.size() > 0) {
            int todayVideoCount = 0;
            if (daysAgo(normalRecords.get(0).updateTime) == 0) {  //过滤出播放记录中 今天的播放的视频
                displayItems.add("today");
                todayVideoCount += 1;  // the "today" header shifts the following rows by one
            }
            for (PlayRecord record : normalRecords) {
                displayItems.add(record);
            }
            if (findEarlierBoundary() != -1)
                displayItems.add(findEarlierBoundary() + todayVideoCount, "before");
        }
        // The assembled displayItems, markers included, is handed to the base adapter.
        super.setList(displayItems);


    }

    @Override
    public boolean isAllSelected() {
        return allSelected;
    }

    @Override
    public void setEditMode(boolean editMode) {
        // Only the flag changes; rows show the new mode when getView next rebuilds them.
        editMode2 = editMode;
    }

    @Override
    public void setListener(OnRecordActionListener listener) {
        // With no listener set, taps never toggle selection, even in edit mode.
        this.listener = listener;
    }
}
