/*
 * Binds a mixed list of String header rows and ProgramEntity rows to list item views for one
 * channel's program schedule. For each program row, getView picks one of four states: over,
 * playing, booked or open. It decides this by comparing the program's times with now and by
 * matching the program against the booked list set through setBookLives. In lunbo mode the
 * clickable rows dispatch a playback message for the program's vid; otherwise future rows toggle a
 * booking through LiveBookManager, which needs setChannel to have been called first. getView also
 * records the current row in playingIndex, which getPlayingPosition returns before falling back to
 * a scan.
 */
package live.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.letv.android.client.commonlib.config.AlbumPlayActivityConfig;
import com.letv.android.client.live.R;
import com.letv.core.bean.LiveBeanLeChannel;
import com.letv.core.bean.LiveResultInfo;
import com.letv.core.bean.ProgramEntity;
import com.letv.core.bean.PushBookLive;
import com.letv.core.bean.TipMapBean;
import com.letv.core.listener.LiveBookNotifyCallback;
import com.letv.core.messagebus.manager.LeMessageManager;
import com.letv.core.messagebus.message.LeMessage;
import com.letv.core.utils.BaseTypeUtils;
import com.letv.core.utils.LetvUtils;
import com.letv.core.utils.LiveLunboUtils;
import com.letv.core.utils.LogInfo;
import com.letv.core.utils.NetworkUtils;
import com.letv.core.utils.StatisticsUtils;
import com.letv.core.utils.StringUtils;
import com.letv.core.utils.TipUtils;
import com.letv.core.utils.ToastUtils;
import com.letv.datastatistics.constant.PageIdConstant;

import app.util.LiveBookManager;

import java.util.ArrayList;

public class ProgramListAdapter extends BaseAdapter {
    /**
     * Booked programs supplied by setBookLives; while it is null, isBooked reports every program
     * as not booked.
     */
    private ArrayList<PushBookLive> bookLives;
    private Context context;
    private ArrayList<ProgramEntity> programs;
    /**
     * Position of the last row getView drew as currently playing; -1 means none has been drawn
     * yet, which makes getPlayingPosition scan the list instead.
     */
    private int playingIndex = -1;
    /**
     * Supplies the channel names sent with book and cancel requests; toggleBook returns without
     * doing anything while this is null.
     */
    private LiveBeanLeChannel channel;
    /**
     * Passed to LiveLunboUtils.isLunboIndex in getView to choose, for every row state, between the
     * playback click mode and the booking click mode.
     */
    private int lunboIndex;

    /**
     * Stores the given list reference rather than a copy, so later changes to it show on the next
     * redraw. The list may hold String headers among the ProgramEntity rows.
     */
    public ProgramListAdapter(final Context context, final ArrayList<ProgramEntity> programs, final int lunboIndex) {
        super();
        this.context = context;
        this.programs = programs;
        this.lunboIndex = lunboIndex;
    }

    /**
     * Cached child view of a header row, stored in the row view's tag so that a recycled header
     * view skips the findViewById lookup.
     */
    class GroupViewHolder {
        private TextView groupTagText = null;

    }

    /**
     * Cached child views of a program row. Besides holding the button, operateButton's tag carries
     * the row's booked flag, which toggleBook reads.
     */
    class ProgramViewHolder {
        private ImageView playingIcon;
        private TextView playTimeText = null;
        private TextView nameText = null;
        private TextView operateButton = null;
        protected ImageView operateIcon;
        private View itemView = null;
        private View divider;
    }

    /**
     * Books or cancels one program, depending on the Boolean tag on the holder's button. It then
     * sets the button text, icon and tag from the request result, so the row and the tag stay in
     * step. It shows a no-network toast and stops before any request when the network is down.
     */
    private void toggleBook(final ProgramViewHolder holder, final ProgramEntity entity, final
    int position) {
        if (!NetworkUtils.isNetworkAvailable()) {
            ToastUtils.showToast(context, TipUtils.getTipMessage("1201", R.string.net_no));
            return;
        }
        if (channel == null) {
            return;
        }
        final TextView view = holder.operateButton;
        // the button's tag holds whether the program is currently booked
        if ((Boolean) holder.operateButton.getTag()) {
            LiveBookManager.getInstance().cancelBook(context, entity.playTime, entity.title,
                    channel.channelEname, channel.channelName, String.valueOf(entity.liveChannelId), new LiveBookManager.CancelCallback() {
                        @Override
                        public void onResult(LiveResultInfo cancelBookInfo) {
                            // Only result code "1" counts as a successful cancel. On any other
                            // code the row is put back to the booked state, so the screen matches
                            // the booking that still exists.
                            if (cancelBookInfo.result.equals("1")) {
                                LogInfo.log("new_live", "取消预约成功");
                                // A tip found by TipUtils for this key wins over the bundled
                                // string. The same tip-then-fallback pattern is used for every
                                // toast in both branches.
                                TipMapBean.TipBean tipBean = TipUtils.getTipBean("20004");
                                if (tipBean == null) {
                                    ToastUtils.showToast(context, context.getString(R.string
                                            .livemybook_canceled));
                                } else {
                                    ToastUtils.showToast(context, tipBean.message);
                                }
                                holder.operateButton.setText(context.getString(R.string
                                        .livemybook_bookable));
                                holder.operateIcon.setImageResource(R.drawable
                                        .live_status_bookable);
                                // The tag flips to false so that the next click on this row takes
                                // the booking branch instead of the cancel branch.
                                holder.operateButton.setTag(false);
                            } else {
                                ToastUtils.showToast(context, context.getString(R.string.livemybook_cancel_failed));
                                holder.operateButton.setText(context.getString(R.string.livemybook_booked));
                                holder.operateIcon.setImageResource(R
                                        .drawable.live_status_booked);
                                holder.operateButton.setTag(true);
                            }
                        }
                    });
        } else {
            // The booking request is sent from the onCancel callback passed to showNotifyDialog;
            // no other callback in this branch sends it.
            LetvUtils.showNotifyDialog(context, PageIdConstant.brateNixPage, new LiveBookNotifyCallback() {
                @Override
                public void onCancel() {
                    LiveBookManager.getInstance().bookLive(context, entity.playTime, entity.endTime, entity
                                    .title, channel.channelEname, channel.channelName,
                            String.valueOf
                                    (entity.liveChannelId),
                            new LiveBookManager.BookCallback() {
                                @Override
                                public void onResult(LiveResultInfo bookResultInfo) {
                                    // A null result, or any code other than "1", counts as failure
                                    // and resets the row to the bookable text, icon and false tag.
                                    if (bookResultInfo == null || !bookResultInfo.result.equals("1")) {
                                        TipMapBean.TipBean tipBean = TipUtils.getTipBean("20026");// 预约失败
                                        if (tipBean == null) {
                                            ToastUtils.showToast(context, context.getString(R.string
                                                    .livemybook_book_failed));
                                        } else {
                                            ToastUtils.showToast(context, tipBean.message);
                                        }
                                        holder.operateButton.setText(context.getString(R.string
                                                .livemybook_bookable));
                                        holder.operateIcon.setImageResource(R.drawable
                                                .live_status_bookable);
                                        holder.operateButton.setTag(false);
                                    } else {
                                        LogInfo.log("new_live", "预约成功");
                                        TipMapBean.TipBean tipBean = TipUtils.getTipBean("20003");
                                        if (tipBean == null) {
                                            ToastUtils.showToast(context, context.getString(R.string
                                                    .livemybook_book_success));
                                            // The statistics action is sent only when no tip
                                            // exists for the success key; when the tip message is
                                            // shown instead, nothing is recorded.
                                            StatisticsUtils.statisticsActionInfo(context, null, "0",
                                                    "a55", null, 4, null);
                                        } else {
                                            ToastUtils.showToast(context, tipBean.message);
                                        }
                                        holder.operateButton.setText(context.getString(R.string
                                                .livemybook_booked));
                                        holder.operateIcon.setImageResource(R.drawable
                                                .live_status_booked);
                                        // Marked as booked so that a later click on this row goes
                                        // to the cancel branch.
                                        holder.operateButton.setTag(true);
                                    }
                                }
                            });

                }
            });
        }
    }

    /**
     * Keeps at most the first 16 characters, so two strings compare equal when they differ only
     * after that point. For example, a 20-character value is cut to its characters 0 to 15. Null,
     * empty or shorter values come back unchanged.
     */
    private String truncate(String str) {
        if (!TextUtils.isEmpty(str) && str.length() > 16) {
            return str.substring(0, 16);
        } else {
            return str;
        }
    }

    /**
     * Builds either a header row for a String item or a program row for a ProgramEntity item. A
     * null item returns null. An item of any other type matches neither branch and returns
     * convertView as it was given.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        Object obj = getItem(position);
        if (obj == null) {
            return null;
        }
        LayoutInflater mInflater = (LayoutInflater) context.getSystemService
                (Context.LAYOUT_INFLATER_SERVICE);
        // A recycled view is reused only when its tag holds the matching holder type, because
        // header rows and program rows share the same pool of recycled views.
        if (obj instanceof String) {
            GroupViewHolder holder;
            if (convertView != null && convertView.getTag() instanceof GroupViewHolder) {
                holder = (GroupViewHolder) convertView.getTag();
            } else {
                holder = new GroupViewHolder();
                convertView = mInflater.inflate(R.layout.live_room_group_tag, null);
                holder.groupTagText = (TextView) convertView.findViewById(R.id.live_group_tag);
                convertView.setTag(holder);
            }
            holder.groupTagText.setText((String) obj);
        } else if (obj instanceof ProgramEntity) {
            ProgramViewHolder holder;
            if (convertView != null && convertView.getTag() instanceof ProgramViewHolder) {
                holder = (ProgramViewHolder) convertView.getTag();
            } else {
                holder = new ProgramViewHolder();
                convertView = mInflater.inflate(R.layout.liveepg_program_list_item_hk, null);
                holder.itemView = convertView;
                holder.playingIcon = (ImageView) convertView.findViewById(R.id.iv_playing);
                holder.playTimeText = (TextView) convertView.findViewById(R.id.play_time_txt);
                holder.nameText = (TextView) convertView.findViewById(R.id.name_txt);
                holder.operateButton = (TextView) convertView.findViewById(R.id.operate_btn);
                holder.operateIcon = (ImageView) convertView.findViewById(R.id.operate_btn_icon);
                holder.divider = convertView.findViewById(R.id.live_divider);
                convertView.setTag(holder);
            }
            final ProgramEntity entity = (ProgramEntity) getItem(position);
            // The playing row's position is remembered so getPlayingPosition can return it without
            // scanning. If more than one row is drawn as playing, the last one drawn wins.
            final boolean isPlaying = LetvUtils.isPlaying(entity.playTime, entity.endTime);
            if (isPlaying) {
                playingIndex = position;
            }
            final boolean isBooking = isBooked(entity);
            // A row is history only when it is not playing, has ended and has already started. The
            // playing row is never treated as history, whatever isOver reports.
            final boolean isHistory = isPlaying ? false : LetvUtils.isOver(entity.endTime) &&
                    !LetvUtils.isNotStart(entity.playTime);
            // Every property the branches below may change is reset first, because the view may be
            // recycled from a row in another state. For example, a past row's grey text or
            // transparent background would otherwise carry over to an open row. Each branch also
            // sets or clears its own click listener for the same reason.
            holder.playingIcon.setVisibility(View.GONE);
            holder.playTimeText.setVisibility(View.VISIBLE);
            holder.nameText.setVisibility(View.VISIBLE);
            holder.operateButton.setVisibility(View.VISIBLE);
            holder.operateButton.setEnabled(false);
            holder.itemView.setBackgroundResource(R.drawable.half_channel_item_bg);
            holder.operateButton.setTextColor(context.getResources().getColor(R.color.letv_color_ffa1a1a1));
            holder.playTimeText.setTextColor(context.getResources().getColor(R.color.letv_color_ff444444));
            holder.nameText.setTextColor(context.getResources().getColor(R.color.letv_color_ff444444));
            holder.divider.setBackgroundColor(context.getResources().getColor(R.color.letv_color_ffdfdfdf));
            // The branches are checked in order: history, then playing, then booked, then open. So
            // a booked program that is now playing is shown as playing, not as booked.
            if (isHistory) {
                holder.playTimeText.setText(StringUtils.formatTime(entity.playTime, "HH:mm"));
                holder.nameText.setText(entity.title);
                // In lunbo mode a past row offers replay by opening the program's vid; otherwise
                // it is greyed out and its click listener is removed.
                if (LiveLunboUtils.isLunboIndex(lunboIndex)) {
                    holder.operateButton.setEnabled(false);
                    holder.operateButton.setText(context.getString(R.string.live_status_replay));
                    holder.operateIcon.setImageResource(R.drawable.live_status_replayable_normal);
                    holder.itemView.setEnabled(true);
                    holder.itemView.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            // Clicking a row with an empty or null vid does nothing, not even
                            // sending the statistic.
                            if (!TextUtils.isEmpty(entity.vid)) {
                                // The statistic uses a 1-based position, so the row at adapter
                                // position 0 is reported as 1.
                                StatisticsUtils.setActionProperty("l09", position + 1, PageIdConstant.brateNixPage);
                                // Playback opens by dispatching a message that carries an
                                // AlbumPlayActivityConfig built from the vid parsed to a long; the
                                // same call appears in every lunbo branch.
                                LeMessageManager.getInstance().dispatchMessage(
                                        new LeMessage(1, new AlbumPlayActivityConfig(context).create(0,
                                                BaseTypeUtils.stol(entity.vid), 18, false)));
                            }
                        }
                    });
                } else {
                    holder.playTimeText.setTextColor(context.getResources().getColor(R.color.letv_color_ffa1a1a1));
                    holder.nameText.setTextColor(context.getResources().getColor(R.color.letv_color_ffa1a1a1));
                    holder.itemView.setBackgroundResource(R.color.transparent);
                    holder.operateButton.setEnabled(false);
                    holder.operateButton.setText(context.getString(R.string.live_status_over));
                    holder.operateIcon.setImageResource(R.drawable.live_status_playend);
                    holder.itemView.setOnClickListener(null);
                }

            } else if (isPlaying) {
                holder.playTimeText.setText(StringUtils.formatTime(entity.playTime, "HH:mm"));
                holder.nameText.setText(entity.title);
                // In lunbo mode the live row opens playback of the program's vid. Otherwise its
                // listener is cleared.
                if (LiveLunboUtils.isLunboIndex(lunboIndex)) {
                    holder.itemView.setEnabled(true);
                    holder.itemView.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            if (!TextUtils.isEmpty(entity.vid)) {
                                StatisticsUtils.setActionProperty("l09", position + 1, PageIdConstant.brateNixPage);
                                LeMessageManager.getInstance().dispatchMessage(
                                        new LeMessage(1, new AlbumPlayActivityConfig(context).create(0,
                                                BaseTypeUtils.stol(entity.vid), 18, false)));
                            }
                        }
                    });
                } else {
                    holder.operateButton.setEnabled(false);
                    holder.itemView.setOnClickListener(null);
                }
                // The playing style is applied after the click setup in both modes. So the live
                // row always shows the playing icon and red text, whatever lunboIndex is.
                holder.playingIcon.setVisibility(View.VISIBLE);
                holder.operateButton.setText(context.getString(R.string.live_telecast));
                holder.operateButton.setTextColor(context.getResources().getColor(R.color.letv_color_ef534e));
                holder.playTimeText.setTextColor(context.getResources().getColor(R.color.letv_color_ef534e));
                holder.nameText.setTextColor(context.getResources().getColor(R.color.letv_color_ef534e));
                holder.operateIcon.setImageResource(R.drawable.live_status_living_normal);
            } else if (isBooking) {
                holder.playTimeText.setText(StringUtils.formatTime(entity.playTime, "HH:mm"));
                holder.nameText.setText(entity.title);
                // In lunbo mode a booked future row looks and acts exactly like an unbooked one:
                // it opens playback instead of the booking toggle.
                if (LiveLunboUtils.isLunboIndex(lunboIndex)) {
                    holder.itemView.setEnabled(true);
                    holder.operateButton.setText(context.getString(R.string.live_status_play_ahead));
                    holder.operateIcon.setImageResource(R.drawable.live_status_preplay_normal);
                    holder.itemView.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            if (!TextUtils.isEmpty(entity.vid)) {
                                StatisticsUtils.setActionProperty("l09", position + 1, PageIdConstant.brateNixPage);
                                LeMessageManager.getInstance().dispatchMessage(
                                        new LeMessage(1, new AlbumPlayActivityConfig(context).create(0,
                                                BaseTypeUtils.stol(entity.vid), 18, false)));
                            }
                        }
                    });
                } else {

                    holder.itemView.setEnabled(true);
                    holder.operateButton.setText(context.getString(R.string.livemybook_booked));
                    // This true tag is what makes toggleBook take the cancel branch when the row
                    // is clicked.
                    holder.operateButton.setTag(true);
                    holder.operateIcon.setImageResource(R
                            .drawable.live_status_booked);
                    // The holder is copied into a final local so the listener can pass it to
                    // toggleBook, which updates this row's button through it.
                    final ProgramViewHolder viewHolder = holder;
                    holder.itemView.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            toggleBook(viewHolder, entity, position);
                        }
                    });
                }
            } else {
                // This row has not started and is not booked. It offers booking, or early playback
                // when in lunbo mode.
                holder.playTimeText.setText(StringUtils.formatTime(entity.playTime, "HH:mm"));
                holder.nameText.setText(entity.title);
                if (LiveLunboUtils.isLunboIndex(lunboIndex)) {
                    holder.itemView.setEnabled(true);
                    holder.operateButton.setText(context.getString(R.string.live_status_play_ahead));
                    holder.operateIcon.setImageResource(R.drawable.live_status_preplay_normal);
                    holder.itemView.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            if (!TextUtils.isEmpty(entity.vid)) {
                                StatisticsUtils.setActionProperty("l09", position + 1, PageIdConstant.brateNixPage);
                                LeMessageManager.getInstance().dispatchMessage(
                                        new LeMessage(1, new AlbumPlayActivityConfig(context).create(0,
                                                BaseTypeUtils.stol(entity.vid), 18, false)));
                            }
                        }
                    });
                } else {

                    holder.operateButton.setText(context.getString(R.string
                            .livemybook_bookable));
                    holder.itemView.setEnabled(true);
                    // A false tag sends the next click on this row down the booking branch of
                    // toggleBook.
                    holder.operateButton.setTag(false);
                    holder.operateIcon.setImageResource(R.drawable
                            .live_status_bookable);
                    final ProgramViewHolder viewHolder = holder;
                    holder.itemView.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            toggleBook(viewHolder, entity, position);
                        }
                    });
                }

            }
        }
        return convertView;
    }

    /**
     * Returns the index of the first ProgramEntity that is current by its start and end times,
     * skipping header strings. When nothing is current it returns 0, the same value as a match at
     * the first row.
     */
    public int findPlayingPosition() {
        for (int i = 0; i < programs.size(); i++) {
            Object player = programs.get(i);
            if (player instanceof ProgramEntity) {
                ProgramEntity program = (ProgramEntity) player;
                if (LetvUtils.isPlaying(program.playTime, program.endTime)) {
                    return i;
                }
            }
        }
        return 0;
    }

    /**
     * Prefers the index cached by getView and scans only while no playing row has been drawn. Once
     * set, the cached index is returned from then on, even after the program it points to has
     * ended.
     */
    public int getPlayingPosition() {
        if (playingIndex == -1) {
            playingIndex = findPlayingPosition();
        }
        return playingIndex;
    }

    /**
     * A program counts as booked when some entry in bookLives matches it on the first 16
     * characters of the start time, on title and on id. The first match returns at once; each
     * comparison is logged first.
     */
    public boolean isBooked(ProgramEntity entity) {
        if (bookLives == null) {
            return false;
        }
        String beginTime = entity.playTime;
        String title = entity.title;
        String id = entity.id;
        for (int i = 0; i < bookLives.size(); i++) {
            LogInfo.log("new_live", i + " beginTime = " + truncate(beginTime) + " , booklive time = " + truncate
                    (bookLives.get(i).play_time));
            LogInfo.log("new_live", i + " title = " + title + " , mBookLives title = " + bookLives.get(i)
                    .programName);
            LogInfo.log("new_live", i + " id = " + id + " , mBookLives id = " + bookLives.get(i).id);

            if (truncate(bookLives.get(i).play_time).equals(truncate(beginTime)) && bookLives.get(i)
                    .programName.equals(title) &&
                    bookLives.get(i).id.equals(id)) {
                LogInfo.log("new_live", "预约了" + title);
                return true;
            }

        }
        LogInfo.log("new_live", "没有预约这些view");
        return false;
    }

    @Override
    public int getCount() {
        // A null program list gives zero rows, so getView is never asked for a row in that case.
        return programs != null ? programs.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return BaseTypeUtils.getElementFromList(programs, position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    /**
     * No redraw is triggered here. The new list only affects rows drawn by later getView calls,
     * for example after notifyDataSetChanged.
     */
    public void setBookLives(ArrayList<PushBookLive> bookLives) {
        this.bookLives = bookLives;
    }

    /**
     * Must be called before booking clicks have any effect, since toggleBook reads the channel's
     * names for every request.
     */
    public void setChannel(LiveBeanLeChannel channel) {
        this.channel = channel;
    }

}
