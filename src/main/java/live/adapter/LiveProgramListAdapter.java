/*
 * Backs a program-guide list. It keeps a flat, play-time-sorted list of ProgramEntity rows built
 * from a LiveLunboProgramListBean, and binds each row according to whether the program has ended,
 * is airing, is booked or can be booked. setProgramList replaces the rows, while updateProgramList
 * prepends (refresh) or appends (load more) rows from a new bean; both go through rebuildList. In
 * live mode (liveMode 1) tapping a row starts playback of its vid. Otherwise, rows that are
 * neither ended nor airing offer booking, and toggleBook sends book or cancel requests and updates
 * the row when the asynchronous result arrives.
 */
package live.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.util.LiveBookApi;
import app.util.LiveBookManager;

import com.letv.android.client.commonlib.config.AlbumPlayActivityConfig;
import com.letv.android.client.live.R;
import com.letv.core.bean.LiveLunboProgramListBean;
import com.letv.core.bean.LiveResultInfo;
import com.letv.core.bean.ProgramEntity;
import com.letv.core.bean.TipMapBean;
import com.letv.core.listener.LiveBookNotifyCallback;
import com.letv.core.messagebus.manager.LeMessageManager;
import com.letv.core.messagebus.message.LeMessage;
import com.letv.core.utils.BaseTypeUtils;
import com.letv.core.utils.LetvUtils;
import com.letv.core.utils.LogInfo;
import com.letv.core.utils.NetworkUtils;
import com.letv.core.utils.StatisticsUtils;
import com.letv.core.utils.StringUtils;
import com.letv.core.utils.TipUtils;
import com.letv.core.utils.ToastUtils;
import com.letv.datastatistics.constant.PageIdConstant;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class LiveProgramListAdapter extends BaseAdapter {

    /**
     * 上下文对象
     */
    private Context context = null;

    /**
     * 数据源
     */
    private LiveLunboProgramListBean program = null;

    /**
     * Position of the last bound row whose time window was airing, or the index found by
     * updatePlayingIndex; it stays -1 until one of those sets it.
     */
    private int playingPosition = -1;

    /**
     * Rows shown by the adapter, in display order; getItem and getCount read this list directly.
     * It is public, so outside code can also change it.
     */
    public List<ProgramEntity> programs = new ArrayList<ProgramEntity>();
    /**
     * Display names for each date seen while rebuilding, with weekNames filled in step with it.
     * rebuildList appends to both lists and does not clear either of them.
     */
    private List<String> dateNames = new ArrayList<String>();
    private List<String> weekNames = new ArrayList<String>();

    /**
     * Mode value passed to updateProgramList for a pull-to-refresh: the new rows are prepended.
     */
    private int modeRefresh = 1;

    /**
     * Mode value passed to updateProgramList for loading more: the new rows are appended. Any
     * other mode value is ignored.
     */
    private int modeLoadMore = 2;

    /**
     * Orders programs by the natural order of playTime. rebuildList uses it to sort each incoming
     * list in place before merging.
     */
    private Comparator<ProgramEntity> playTimeComparator = new Comparator<ProgramEntity>() {
        @Override
        public int compare(ProgramEntity object1, ProgramEntity object2) {
            return object1.playTime.compareTo(object2.playTime);
        }
    };
    /**
     * albumId and channelName are sent with every book and cancel request and are used in the
     * isBooked lookup, so they identify the channel being booked.
     */
    private String albumId;
    private String channelName;
    /**
     * A value of 1 selects live behaviour (see isLiveMode); any other value selects booking
     * behaviour.
     */
    private int liveMode;

    public LiveProgramListAdapter(Context context, LiveLunboProgramListBean program, String albumId, int liveMode, String channelName) {
        super();
        this.context = context;
        this.program = program;
        this.albumId = albumId;
        this.liveMode = liveMode;
        this.channelName = channelName;
    }

    /**
     * Caches the child views of one inflated row, which is stored as that row's tag. entity
     * records which program the row currently shows, so asynchronous booking callbacks can tell
     * whether the view has since been reused for another row.
     */
    class ViewHolder2 {
        private View itemView = null;
        private RelativeLayout operateLayout;
        private ImageView gotoPlayButton;
        private ImageView playingIcon;
        private ImageView noPlayingIcon;
        private TextView playTimeText = null;
        private TextView lunboNameText = null;
        private TextView nameText = null;
        private TextView operateButton = null;
        private ProgramEntity entity;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder2 holder;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The instanceof check makes any convertView that lacks a ViewHolder2 tag be inflated
        // afresh rather than cast.
        if (convertView != null && convertView.getTag() instanceof ViewHolder2) {
            holder = (ViewHolder2) convertView.getTag();
        } else {
            holder = new ViewHolder2();
            convertView = inflater.inflate(R.layout.liveepg_program_list_item, parent, false);
            holder.itemView = convertView;
            holder.operateLayout = (RelativeLayout) holder.itemView.findViewById(R.id.layout_operate);
            holder.gotoPlayButton = (ImageView) holder.itemView.findViewById(R.id.live_program_list_goto_play);
            holder.playingIcon = (ImageView) holder.itemView.findViewById(R.id.iv_live_program_list_playing);
            holder.noPlayingIcon = (ImageView) holder.itemView.findViewById(R.id.view_live_program_list_no_playing);
            holder.playTimeText = (TextView) holder.itemView.findViewById(R.id.play_time_txt);
            holder.nameText = (TextView) holder.itemView.findViewById(R.id.name_txt);
            holder.lunboNameText = (TextView) holder.itemView.findViewById(R.id.name_txt_lunbo);
            holder.operateButton = (TextView) holder.itemView.findViewById(R.id.operate_btn);
            holder.itemView.setTag(holder);
        }

        // The holder is rebound to this row's program; callbacks created for an earlier binding
        // compare against this field.
        final ProgramEntity entity = (ProgramEntity) getItem(position);
        holder.entity = entity;
        // Airing status comes from the current clock on every bind, so a row can change state
        // between redraws even when the data has not changed.
        final boolean playing = LetvUtils.isPlaying(entity.playTime, entity.endTime);
        if (playing) {
            playingPosition = position;
        }
        // Looked up on every bind so the button reflects bookings made elsewhere.
        final boolean booked = isBooked(entity);
        // True for a program that has ended: it is not airing, its end time is past and its start
        // is not in the future.
        final boolean freeModel = !playing && LetvUtils.isOver(entity.endTime) && !LetvUtils.isNotStart(entity.playTime);

        // Rows are recycled, so every property that any branch below may change is first reset to
        // its default. Without this, colours, visibility or clickability from the previous row
        // would leak into this one.
        holder.playingIcon.setVisibility(View.GONE);
        holder.noPlayingIcon.setVisibility(View.VISIBLE);
        holder.playTimeText.setVisibility(View.VISIBLE);
        holder.operateButton.setVisibility(View.VISIBLE);
        holder.operateButton.setEnabled(true);

        holder.itemView.setBackgroundResource(R.drawable.live_half_channel_item_bg);
        holder.playTimeText.setTextColor(context.getResources().getColor(R.color.letv_color_ff444444));
        holder.nameText.setTextColor(context.getResources().getColor(R.color.letv_color_ff444444));
        holder.lunboNameText.setTextColor(context.getResources().getColor(R.color.letv_color_ff444444));

        holder.operateButton.setClickable(true);
        holder.gotoPlayButton.setClickable(true);
        holder.gotoPlayButton.setEnabled(true);

        // Live mode shows the lunbo title and a play shortcut, which is hidden for the airing row.
        // Booking mode shows the plain title and the operate area, which is hidden for ended and
        // airing rows.
        if (isLiveMode()) {
            // 轮播 直播
            holder.operateLayout.setVisibility(View.GONE);
            holder.lunboNameText.setVisibility(View.VISIBLE);
            holder.nameText.setVisibility(View.GONE);
            if (playing) {
                holder.gotoPlayButton.setVisibility(View.INVISIBLE);
            } else {
                holder.gotoPlayButton.setVisibility(View.VISIBLE);
            }
        } else {
            holder.gotoPlayButton.setVisibility(View.INVISIBLE);
            holder.lunboNameText.setVisibility(View.GONE);
            holder.nameText.setVisibility(View.VISIBLE);
            if (freeModel || playing) {
                holder.operateLayout.setVisibility(View.GONE);
            } else {
                holder.operateLayout.setVisibility(View.VISIBLE);
            }
        }

        // Exactly one of four branches binds the row: ended, airing, booked, or bookable. In live
        // mode each branch makes the whole row start playback.
        if (freeModel) {
            holder.playTimeText.setText(StringUtils.formatTime(entity.playTime, "HH:mm"));
            if (isLiveMode()) {
                holder.lunboNameText.setText(entity.title);
            } else {
                holder.nameText.setText(entity.title);
            }

            if (isLiveMode()) {
                holder.itemView.setEnabled(true);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!TextUtils.isEmpty(entity.vid)) {
                            // The statistics position is one-based, so the first row is reported
                            // as 1.
                            StatisticsUtils.setActionProperty("l09", position + 1, PageIdConstant.brateNixPage);
                            // Playback is requested through the message bus with the vid parsed to
                            // a long. A row with an empty vid does nothing when tapped.
                            LeMessageManager.getInstance().dispatchMessage(new LeMessage(1, new AlbumPlayActivityConfig(context).create(0L, BaseTypeUtils.stol(entity.vid), 18, false)));
                        }
                    }
                });
            } else {
                // In booking mode an ended program is greyed out, loses its background and ignores
                // taps.
                holder.playTimeText.setTextColor(context.getResources().getColor(R.color.letv_color_ffa1a1a1));
                holder.nameText.setTextColor(context.getResources().getColor(R.color.letv_color_ffa1a1a1));
                holder.itemView.setBackgroundResource(R.color.transparent);
                holder.itemView.setOnClickListener(null);
                holder.itemView.setClickable(false);
            }
        } else if (playing) {
            holder.playTimeText.setText(StringUtils.formatTime(entity.playTime, "HH:mm"));
            if (isLiveMode()) {
                holder.lunboNameText.setText(entity.title);
            } else {
                holder.nameText.setText(entity.title);
            }
            if (isLiveMode()) {
                holder.itemView.setEnabled(true);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!TextUtils.isEmpty(entity.vid)) {
                            StatisticsUtils.setActionProperty("l09", position + 1, PageIdConstant.brateNixPage);
                            LeMessageManager.getInstance().dispatchMessage(new LeMessage(1, new AlbumPlayActivityConfig(context).create(0L, BaseTypeUtils.stol(entity.vid), 18, false)));
                        }
                    }
                });

            } else {
                // In booking mode the airing row is not tappable; it is marked only by the playing
                // icon and the red text below.
                holder.itemView.setOnClickListener(null);
                holder.itemView.setBackgroundResource(R.color.transparent);
                holder.itemView.setClickable(false);
            }

            // The airing row swaps the plain marker for the playing icon and turns its time and
            // title red.
            holder.playingIcon.setVisibility(View.VISIBLE);
            holder.noPlayingIcon.setVisibility(View.GONE);
            holder.playTimeText.setTextColor(context.getResources().getColor(R.color.letv_color_ef534e));
            if (isLiveMode()) {
                holder.lunboNameText.setTextColor(context.getResources().getColor(R.color.letv_color_ef534e));
            } else {
                holder.nameText.setTextColor(context.getResources().getColor(R.color.letv_color_ef534e));
            }

        } else if (booked) {
            // 已经预约
            holder.playTimeText.setText(StringUtils.formatTime(entity.playTime, "HH:mm"));
            if (isLiveMode()) {
                holder.lunboNameText.setText(entity.title);
            } else {
                holder.nameText.setText(entity.title);
            }
            if (isLiveMode()) {
                holder.itemView.setEnabled(true);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!TextUtils.isEmpty(entity.vid)) {
                            StatisticsUtils.setActionProperty("l09", position + 1, PageIdConstant.brateNixPage);
                            LeMessageManager.getInstance().dispatchMessage(new LeMessage(1, new AlbumPlayActivityConfig(context).create(0L, BaseTypeUtils.stol(entity.vid), 18, false)));
                        }
                    }
                });

            } else {
                holder.itemView.setEnabled(true);
                // The Boolean tag on the operate button holds the booked state that toggleBook
                // reads. TRUE here means a tap will cancel. The booked button shows text only,
                // with no icon.
                holder.operateButton.setText(context.getString(R.string.dialog_default_no));
                holder.operateButton.setTag(Boolean.TRUE);
                holder.operateButton.setCompoundDrawables(null, null, null, null);
                // Both the row and its button call toggleBook, so tapping anywhere on the row has
                // the same effect as tapping the button.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        toggleBook(holder, entity, position);
                    }
                });
                holder.operateButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        toggleBook(holder, entity, position);
                    }
                });
            }
        } else {
            holder.playTimeText.setText(StringUtils.formatTime(entity.playTime, "HH:mm"));
            if (isLiveMode()) {
                holder.lunboNameText.setText(entity.title);
            } else {
                holder.nameText.setText(entity.title);
            }
            if (isLiveMode()) {
                holder.itemView.setEnabled(true);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!TextUtils.isEmpty(entity.vid)) {
                            StatisticsUtils.setActionProperty("l09", position + 1, PageIdConstant.brateNixPage);
                            LeMessageManager.getInstance().dispatchMessage(new LeMessage(1, new AlbumPlayActivityConfig(context).create(0L, BaseTypeUtils.stol(entity.vid), 18, false)));
                        }
                    }
                });

            } else {
                // A bookable program shows the book text with the selector icon, and its tag is
                // FALSE, so a tap books it.
                holder.operateButton.setText(context.getString(R.string.livemybook_bookable));
                Drawable drawable = context.getResources().getDrawable(R.drawable.live_program_list_book_selector);
                // setCompoundDrawables draws a drawable using its own bounds, so the bounds are
                // set to its intrinsic size first; without them the icon would not show.
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                holder.operateButton.setCompoundDrawables(drawable, null, null, null);

                holder.itemView.setEnabled(true);
                holder.operateButton.setTag(Boolean.FALSE);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        toggleBook(holder, entity, position);
                    }
                });
                holder.operateButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        toggleBook(holder, entity, position);
                    }
                });
            }
        }

        // This listener is set in every mode, but the button is only visible in live mode for rows
        // that are not airing.
        holder.gotoPlayButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(entity.vid)) {
                    StatisticsUtils.setActionProperty("l09", position + 1, PageIdConstant.brateNixPage);
                    LeMessageManager.getInstance().dispatchMessage(new LeMessage(1, new AlbumPlayActivityConfig(context).create(0L, BaseTypeUtils.stol(entity.vid), 18, false)));
                }
            }
        });

        return convertView;
    }

    /**
     * Live mode is exactly liveMode 1.
     */
    private boolean isLiveMode() {
        return liveMode == 1;
    }

    /**
     * 管理预约
     */
    @SuppressWarnings("deprecation")
    private void toggleBook(final ViewHolder2 holder, final ProgramEntity entity, final int position) {
        // Without a network connection the request is not sent; the user gets the 1201 tip, or a
        // fallback string, and the button is left unchanged.
        if (!NetworkUtils.isNetworkAvailable()) {
            ToastUtils.showToast(context, TipUtils.getTipMessage("1201", R.string.net_no));
            return;
        }

        final TextView button = holder.operateButton;
        // The tag is unboxed directly. getView sets it in the booked and bookable branches, which
        // are the only places that wire this method.
        final boolean isBooked = (Boolean) holder.operateButton.getTag();
        if (isBooked) {
            // Cancelling is keyed on the program's play time and title, together with the
            // adapter's albumId, channelName and the program's channel id.
            LiveBookManager.getInstance().cancelBook(context, entity.playTime, entity.title, albumId, channelName, String.valueOf(entity.liveChannelId), new LiveBookManager.CancelCallback() {

                @Override
                public void onResult(LiveResultInfo resultInfo) {
                    // A result of "1" means success. The toast uses the 20004 tip if it exists and
                    // a local string otherwise.
                    if (resultInfo.result.equals("1")) {
                        LogInfo.log("new_live", "取消预约成功");
                        TipMapBean.TipBean tipBean = TipUtils.getTipBean("20004");
                        if (tipBean == null) {
                            ToastUtils.showToast(context, context.getString(R.string.livemybook_canceled));
                        } else {
                            ToastUtils.showToast(context, tipBean.message);
                        }
                        // If the view has been recycled for another program while the request was
                        // pending, the toast still shows but the button is left alone.
                        if (holder.entity != entity) return;
                        holder.operateButton.setText(context.getString(R.string.livemybook_bookable));
                        holder.operateButton.setTag(Boolean.FALSE);
                        Drawable drawable = context.getResources().getDrawable(R.drawable.live_program_list_book_selector);
                        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                        holder.operateButton.setCompoundDrawables(drawable, null, null, null);
                    } else {
                        // On failure the button is put back to the booked state, so a later tap
                        // tries to cancel again.
                        ToastUtils.showToast(context, context.getString(R.string.livemybook_cancel_failed));
                        if (holder.entity != entity) return;
                        holder.operateButton.setText(context.getString(R.string.dialog_default_no));
                        holder.operateButton.setTag(Boolean.TRUE);
                        holder.operateButton.setCompoundDrawables(null, null, null, null);
                    }
                }
            });
        } else {
            // Booking first shows a notice dialog. The booking request is sent from the dialog
            // callback's onCancel method.
            LetvUtils.showNotifyDialog(context, PageIdConstant.brateNixPage, new LiveBookNotifyCallback() {

                @Override
                public void onCancel() {
                    LiveBookManager.getInstance().bookLive(context, entity.playTime, entity.endTime, entity.title, albumId, channelName, String.valueOf(entity.liveChannelId), new LiveBookManager.BookCallback() {
                        @Override
                        public void onResult(LiveResultInfo resultInfo) {
                            // A null result is treated as a failure on this path. On success the
                            // 20003 tip, or a fallback string, is shown.
                            if (resultInfo != null && resultInfo.result.equals("1")) {
                                LogInfo.log("new_live", "预约成功");
                                TipMapBean.TipBean tipBean = TipUtils.getTipBean("20003");
                                if (tipBean == null) {
                                    ToastUtils.showToast(context, context.getString(R.string.livemybook_book_success));
                                    StatisticsUtils.statisticsActionInfo(context, null, "0", "a55", null, 4, null);
                                } else {
                                    ToastUtils.showToast(context, tipBean.message);
                                }
                                // The same recycling guard as in the cancel path: the button flips
                                // to booked only if the holder still shows this program.
                                if (holder.entity != entity) return;
                                holder.operateButton.setText(context.getString(R.string.dialog_default_no));
                                holder.operateButton.setTag(Boolean.TRUE);
                                holder.operateButton.setCompoundDrawables(null, null, null, null);
                            } else {
                                // On failure the 20026 tip, or a fallback string, is shown and the
                                // button goes back to bookable.
                                TipMapBean.TipBean tipBean = TipUtils.getTipBean("20026");
                                if (tipBean == null) {
                                    ToastUtils.showToast(context, context.getString(R.string.livemybook_book_failed));
                                } else {
                                    ToastUtils.showToast(context, tipBean.message);
                                }
                                if (holder.entity != entity) return;
                                holder.operateButton.setText(context.getString(R.string.livemybook_bookable));
                                holder.operateButton.setTag(Boolean.FALSE);
                                Drawable drawable = context.getResources().getDrawable(R.drawable.live_program_list_book_selector);
                                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                                holder.operateButton.setCompoundDrawables(drawable, null, null, null);
                            }
                        }
                    });

                }
            });
        }
    }

    /**
     * Asks LiveBookApi whether a booking exists for this title, channel name and album id at the
     * play time formatted to the minute, for example "2020-01-02 20:00". A null entity counts as
     * not booked.
     */
    private boolean isBooked(ProgramEntity entity) {
        if (entity != null) {
            return LiveBookApi.hasBook(entity.title, channelName, albumId, StringUtils.formatTime(entity.playTime, "yyyy-MM-dd HH:mm"));
        }
        return false;
    }

    @Override
    public Object getItem(int position) {
        // Indexes straight into programs, so the position must be within the range reported by
        // getCount.
        return programs.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as its id; ids are not stable across prepends.
        return position;
    }

    @Override
    public int getCount() {
        return programs.size();
    }

    /**
     * Replaces the source bean and rebuilds from scratch: programs is cleared, then refilled in
     * ascending play-time order.
     */
    public void setProgramList(LiveLunboProgramListBean programList) {
        program = programList;
        reloadList();
    }

    private void reloadList() {
        rebuildList(true, false);
    }

    /**
     * Refresh prepends and load-more appends, and neither clears the current rows. For any other
     * mode the stored bean is not replaced and nothing is rebuilt.
     */
    public void updateProgramList(LiveLunboProgramListBean program, int mode) {
        if (mode == modeRefresh) {
            this.program = program;
            rebuildList(false, true);
        } else if (mode == modeLoadMore) {
            this.program = program;
            rebuildList(false, false);
        }
    }

    /**
     * A null bean or a null program list leaves every list untouched. forceReload clears programs
     * before merging, and isRefresh chooses prepending over appending.
     */
    private void rebuildList(boolean forceReload, boolean isRefresh) {
        LiveLunboProgramListBean currentPrograms = program;
        if (currentPrograms == null) {
            return;
        }
        List<ProgramEntity> list = currentPrograms.programs;
        if (list == null) {
            return;
        }
        String lastDate = null;
        if (forceReload) {
            programs.clear();
        }
        // Duplicate ids are skipped only within this incoming list; the set starts empty on each
        // call and is not checked against rows already in programs.
        Set<String> set = new HashSet<String>();
        // Sorting mutates the bean's own list in place.
        Collections.sort(list, playTimeComparator);
        if (!isRefresh) {
            ProgramEntity entity;
            for (int index = 0; index < list.size(); index++) {
                entity = list.get(index);
                if (!set.contains(entity.id)) {
                    set.add(entity.id);
                    // A date name and a week name are recorded whenever the day changes while
                    // walking. For example, programs on day A at 10:00 and 12:00 and on day B at
                    // 09:00 record names for A then B.
                    String date = StringUtils.formatTime(entity.playTime, "yyyy-MM-dd");
                    if (lastDate == null || !lastDate.equals(date)) {
                        dateNames.add(StringUtils.getDateName(date));
                        weekNames.add(StringUtils.getWeekName(date));
                        lastDate = date;
                    }
                    programs.add(entity);
                }
            }
        } else {
            // newer data is walked from the end and prepended
            for (int index = list.size() - 1; index >= 0; index--) {
                ProgramEntity entity = list.get(index);
                if (!set.contains(entity.id)) {
                    set.add(entity.id);
                    String date = StringUtils.formatTime(entity.playTime, "yyyy-MM-dd");
                    if (lastDate == null || !lastDate.equals(date)) {
                        dateNames.add(StringUtils.getDateName(date));
                        weekNames.add(StringUtils.getWeekName(date));
                        lastDate = date;
                    }
                    // Inserting each item at index 0 while walking backwards keeps the ascending
                    // order. For [A10, A12, B09] the walk inserts B09, then A12, then A10, giving
                    // [A10, A12, B09] ahead of the old rows. The day names are recorded in the
                    // order B, then A.
                    programs.add(0, entity);
                }
            }
        }
    }

    /**
     * Recomputes the airing row from the current clock, stores it in playingPosition and returns
     * it.
     */
    public int updatePlayingIndex() {
        playingPosition = findPlayingIndex();
        return playingPosition;
    }

    /**
     * Returns the index of the first row whose time window is airing now. It returns 0 when no row
     * is airing or the list is empty, which looks the same as the first row airing. Null elements
     * fail the instanceof check and are skipped.
     */
    public int findPlayingIndex() {
        for (int index = 0; index < programs.size(); index++) {
            Object object = programs.get(index);
            if (object instanceof ProgramEntity) {
                ProgramEntity entity = (ProgramEntity) object;
                if (LetvUtils.isPlaying(entity.playTime, entity.endTime)) {
                    return index;
                }
            }
        }
        return 0;
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }
}
