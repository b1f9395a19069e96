/*
 * Shared base for the play-record list adapters: it holds the record list, the display list the
 * view is bound to, two selection sets and the edit-mode flag, and leaves selection handling to
 * subclasses. It also supplies the click handler that turns a row's record into a next-video
 * playback message, and a calendar-day age helper that subclasses use to split rows into today and
 * earlier.
 */
package app.playrecord;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.letv.android.client.commonlib.adapter.LetvBaseAdapter;
import com.letv.android.client.commonlib.config.AlbumPlayActivityConfig;
import com.letv.android.client.commonlib.config.ClosurePlayActivityConfig;
import com.letv.core.bean.PlayRecord;
import com.letv.core.messagebus.manager.LeMessageManager;
import com.letv.core.messagebus.message.LeMessage;
import com.letv.core.utils.LetvDateFormat;
import com.letv.core.utils.LogInfo;
import com.letv.core.utils.StatisticsUtils;
import com.letv.core.utils.StringUtils;
import com.letv.datastatistics.constant.PageIdConstant;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public abstract class BaseRecordAdapter extends LetvBaseAdapter {
    private static final String TAG = BaseRecordAdapter.class.getSimpleName();
    protected Context context;
    public boolean editMode;
    protected boolean allSelected = false;
    /**
     * Selected records; the subclass adds and removes entries here and in checkedRecords together.
     */
    protected Set<PlayRecord> selectedRecords = new HashSet<>();
    /**
     * Rows read their check state from this set when they are built, so it outlives any single row
     * view.
     */
    public Set<PlayRecord> checkedRecords = new HashSet<>();
    /**
     * Scratch value: refreshHolder writes the device label resource here and reads it back later
     * in the same call.
     */
    protected int deviceTextRes;
    /** 播放记录 */
    protected ArrayList<PlayRecord> records = new ArrayList<>();
    /** 页面展示项，其中可能包含标题 */
    protected ArrayList<Object> displayItems = new ArrayList<>();
    protected OnRecordActionListener listener;

    public BaseRecordAdapter(Context context) {
        super(context);
        this.context = context;
    }


    public abstract void setAllSelected(boolean isAllSelected,boolean sync);
    
    public abstract void clearSelection();
    
    public abstract boolean isAllSelected();
    
    public void setEditMode(boolean editMode){
        this.editMode = editMode;
    }
    
    public void setListener(OnRecordActionListener listener){
        this.listener = listener;
    }
    
    /**
     * Ignores the argument and rebinds to displayItems, so a subclass that keeps this version must
     * fill displayItems itself before calling it.
     */
    @Override
    public void setList(List list) {
        //包含了所有东西
        super.setList(displayItems);
    }

    protected String getPlayTimeText(PlayRecord record) {
        return StringUtils.getPlayTime(context, record);
    }

    public interface OnRecordActionListener {
        void onRecordUnchecked(PlayRecord record);

        void onRecordChecked(PlayRecord record);
    }

    protected class ViewHolder2 {
        TextView titleView;
        TextView subtitleView;
        ImageView checkIcon;
        ImageView posterImage;
        TextView percentageView;
        TextView deviceIcon;
        RelativeLayout deleteLayout;
        RelativeLayout nextVideoLayout;
        PlayRecord record;
        /**
         * Copied from the adapter's allSelected when the holder is created; getView then
         * overwrites it from checkedRecords.
         */
        boolean checked = allSelected;
    }

    protected class NextVideoClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            // The clicked view must carry its row's ViewHolder2 as its tag, which getView sets
            // before installing this listener.
            ViewHolder2 holder = (ViewHolder2) view.getTag();
            PlayRecord record = holder.record;
            // Logs the record's one-based position in records, or 0 if it is no longer in the
            // list, since indexOf gives -1.
            StatisticsUtils.setActionProperty("d332", records.indexOf(record) + 1, PageIdConstant.playRecord);
            // Records with segmentVideo 1, 2 or 3 open the closure player and return early; every
            // other record opens the album player below.
            if (record.segmentVideo == 1) {
                LeMessageManager
                        .getInstance()
                        .dispatchMessage(
                                new LeMessage(1, new ClosurePlayActivityConfig(context).create(
                                        record.albumId + "", record.videoNextId + "", 4, 0, "")));
                return;
            } else if (record.segmentVideo == 2 || record.segmentVideo == 3) {
                LeMessageManager
                        .getInstance()
                        .dispatchMessage(
                                new LeMessage(1, new ClosurePlayActivityConfig(context).create(
                                        record.closurePid + "", record.closureNextId + "", 4, record.closureSource,
                                        record.closureAlbumTitle, record.img)));
                return;
            }
            // Type 1 passes the album id; other types pass album 0, so only the next video id
            // identifies what to play.
            if (record.type == 1) {
                LogInfo.log("Emerson", "-------------OnNextVideoListener onClick");
                LeMessageManager
                        .getInstance()
                        .dispatchMessage(
                                new LeMessage(1, new AlbumPlayActivityConfig(context).create(
                                        record.albumId, record.videoNextId, 4, false)));
                StatisticsUtils.statisticsActionInfo(context, PageIdConstant.playRecord, "0", "d37", null, records.indexOf(record) + 1, null);
            } else {
                LeMessageManager
                        .getInstance()
                        .dispatchMessage(
                                new LeMessage(1, new AlbumPlayActivityConfig(context).create(
                                        0, record.videoNextId, 4, false)));
            }
        }
    }

    /**
     * 点位多少天前
     */
    protected int daysAgo(long time){
        // updateTime is in seconds, hence the multiply by 1000; negative times are treated as time
        // zero.
        if (time < 0){
            time = 0;
        }
        long start1 = startOfDay(LetvDateFormat.getCalender(time*1000));
        // Both ends are local midnights, so the gap can be 23 or 25 hours across a clock change;
        // rounding instead of truncating keeps such a gap at one whole day.
        long start2 = startOfDay(LetvDateFormat.getCalender(System.currentTimeMillis()));
        // The whole calendar dates are compared. For example, an update on the 3rd viewed on
        // the 5th gives 2, and an update on the 30th viewed on the 2nd of the next month gives 2 or 3.
        return (int) Math.round((start2 - start1) / 86400000.0);
    }

    /**
     * Returns the millisecond time of midnight at the start of the calendar's date, built in the
     * default time zone, dropping hours, minutes and seconds.
     */
    private static long startOfDay(Calendar c) {
        return new GregorianCalendar(c.get(Calendar.YEAR), c.get(Calendar.MONTH),
                c.get(Calendar.DAY_OF_MONTH)).getTimeInMillis();
    }
}
