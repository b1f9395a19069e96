/*
 * Backs a list of live programmes with three kinds of row: group tag headers, sports rows that
 * show two sides and their icons, and a general row used for every other programme. getView picks
 * the layout from getItemViewType and the bean's isVS flag, fills in the text and icons, and then
 * calls bindStatus. bindStatus turns the bean's status and payment fields into a button label, a
 * status icon and an ItemClickListener that carries an action code. Clicking a row starts
 * playback, posts a channel change, opens a replay, or sends a BookRequest or CancelBookRequest; a
 * successful booking change updates the local booking store and redraws the list. The playingBean
 * set from outside decides which live row is drawn as the current one.
 */
package live.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.letv.android.client.commonlib.adapter.LetvBaseAdapter;
import com.letv.android.client.commonlib.config.AlbumPlayActivityConfig;
import com.letv.android.client.live.R;
import com.letv.core.api.LetvRequest;
import com.letv.core.api.LiveApi;
import com.letv.core.bean.DataHull;
import com.letv.core.bean.LiveRemenListBean;
import com.letv.core.bean.LiveRemenTagBean;
import com.letv.core.bean.LiveResultInfo;
import com.letv.core.bean.LiveResultParser;
import com.letv.core.bean.TipMapBean;
import com.letv.core.constant.LetvConstant;
import com.letv.core.download.image.ImageDownloader;
import com.letv.core.messagebus.manager.LeMessageManager;
import com.letv.core.messagebus.message.LeMessage;
import com.letv.core.network.volley.VolleyRequest;
import com.letv.core.network.volley.VolleyResponse;
import com.letv.core.network.volley.toolbox.SimpleResponse;
import com.letv.core.network.volley.toolbox.VolleyNoCache;
import com.letv.core.utils.BaseTypeUtils;
import com.letv.core.utils.LetvUtils;
import com.letv.core.utils.LogInfo;
import com.letv.core.utils.NetworkUtils;
import com.letv.core.utils.RxBus;
import com.letv.core.utils.StatisticsUtils;
import com.letv.core.utils.TipUtils;
import com.letv.core.utils.ToastUtils;
import com.letv.datastatistics.constant.PageIdConstant;

import app.util.LiveBookApi;
import app.util.LivePlayLauncher;
import liveevent.ChannelChangeEvent;

/**
 * NewApi lint is suppressed for the whole class. This covers calls such as View.setBackground in
 * bindReplayLater.
 */
@SuppressLint("NewApi")
public class LiveSportsAdapter extends LetvBaseAdapter {

    /**
     * The programme the caller marks as playing now. bindLiveState and bindBuyState read
     * playingBean.id without a null check, so setPlayingBean must be called before any row with
     * status "2", or status "1" with isPay "1", is bound.
     */
    private LiveRemenListBean.LiveRemenBaseBean playingBean;
    private Context context;

    /**
     * The context is also kept in a field because the bind methods and the click listener use it
     * for strings, colours, styles and toasts.
     */
    public LiveSportsAdapter(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * Holds the views that the sports row and the general row share, so the status binders can
     * work on either kind through one type.
     */
    class BaseHolder {
        protected View itemView = null;
        protected View dividerView;
        protected TextView titleView = null;
        protected TextView actionButton = null;
        protected TextView payIcon = null;

        protected ImageView operateIcon = null;
    }

    /**
     * Views that exist only in the sports layout. bindLiveState reaches them through an instanceof
     * check to recolour the names and the vs text.
     */
    class SportHolder extends BaseHolder {
        private TextView hostNameView = null;
        private ImageView hostIconView = null;

        private ImageView guestIconView = null;
        private TextView guestNameView = null;

        private TextView vsView = null;


    }

    /**
     * Views that exist only in the general row layout.
     */
    class EntMusicHolder extends BaseHolder {
        private TextView name2View = null;
        private ImageView iconView = null;
    }

    /**
     * Holds the single text view of a group tag header row. It does not extend BaseHolder, so
     * bindStatus is never applied to it.
     */
    class GroupTagHolder {
        private TextView tagView = null;
    }
    
    /**
     * Each call first hides the pay badge, because a recycled view may still show one; bindStatus
     * sets it again when needed. A name longer than 8 characters keeps its first 7 characters plus
     * "...", so "ABCDEFGHIJ" becomes "ABCDEFG...". The host gravity changes only when the name is
     * longer than 4 characters. An icon is downloaded only when its URL is non-empty.
     */
    private void bindSportItem(SportHolder holder, String name1, String hostName, String guestName, String hostIcon, String guestIcon, String name2, boolean actionBtnEnable, int position) {
        holder.payIcon.setVisibility(View.GONE);
        holder.titleView.setText(name1);
        if (hostName != null && hostName.length() > 4) {
            holder.hostNameView.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
            if (hostName.length() > 8) {
                hostName = hostName.substring(0, 7) + "...";
            }
        }
        // The guest name is right-aligned whatever its length. Truncation follows the same 4 and 8
        // character thresholds as the host name.
        if (guestName != null) {
            if (guestName.length() > 4) {
                holder.guestNameView.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
                
                if (guestName.length() > 8) {
                    guestName = guestName.substring(0, 7) + "...";
                }
            } else {
                holder.guestNameView.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
            }
        }
        holder.hostNameView.setText(hostName);
        holder.guestNameView.setText(guestName);
        holder.vsView.setText(name2);
        // The position is stored as the button's tag. getView always passes false for the enabled
        // flag, so only the whole row responds to taps.
        holder.actionButton.setEnabled(actionBtnEnable);
        holder.actionButton.setTag(position);

        if (!TextUtils.isEmpty(hostIcon)) {
            ImageDownloader.getInstance().download(holder.hostIconView, hostIcon);
        }

        if (!TextUtils.isEmpty(guestIcon)) {
            ImageDownloader.getInstance().download(holder.guestIconView, guestIcon);
        }
    }

    /**
     * Binds the general row. As with sports rows, the pay badge is reset here and the icon is
     * loaded only from a non-empty URL.
     */
    private void bindEntItem(EntMusicHolder holder, String name1, String name2, String icon, boolean actionBtnEnable, int position) {
        holder.payIcon.setVisibility(View.GONE);
        holder.titleView.setText(name1);
        holder.name2View.setText(name2);
        holder.actionButton.setEnabled(actionBtnEnable);
        holder.actionButton.setTag(position);

        if (!TextUtils.isEmpty(icon)) {
            ImageDownloader.getInstance().download(holder.iconView, icon);
        }
    }


    /**
     * Used for a programme that has not started, is free, and is not in the local booking store. A
     * tap sends a BookRequest (action 3).
     */
    private void bindBookable(BaseHolder holder, LiveRemenListBean.LiveRemenBaseBean bean, int position) {
        holder.actionButton.setTextAppearance(context, R.style.live_playing_normal_text_selector);
        holder.actionButton.setText(context.getString(R.string.livemybook_bookable));
        holder.operateIcon.setImageResource(R.drawable.live_status_bookable);
        ItemClickListener onClickListener = new ItemClickListener();
        onClickListener.bind(bean, 3, holder, position);
        holder.itemView.setOnClickListener(onClickListener);
    }

    /**
     * Used for a programme that has not started, is free, and is already booked locally. A tap
     * sends a CancelBookRequest (action 4).
     */
    private void bindBooked(BaseHolder holder, LiveRemenListBean.LiveRemenBaseBean bean, int position) {
        holder.actionButton.setTextAppearance(context, R.style.live_playing_normal_text_selector);
        holder.actionButton.setText(context.getString(R.string.livemybook_booked));
        holder.operateIcon.setImageResource(R.drawable.live_status_booked);
        ItemClickListener onClickListener = new ItemClickListener();
        onClickListener.bind(bean, 4, holder, position);
        holder.itemView.setOnClickListener(onClickListener);
    }

    /**
     * Used for a paid programme that has not started. A vipFree value of "1" takes priority over
     * isPay when choosing the badge text. vipFree is dereferenced directly, so it must be non-null
     * here.
     */
    private void bindBuyState(BaseHolder holder, LiveRemenListBean.LiveRemenBaseBean bean, String isPayStr, int position) {
        ItemClickListener itemListener = new ItemClickListener();
        itemListener.bind(bean, 5, holder, position);
        if (bean.vipFree.equals("1")) {
            holder.payIcon.setVisibility(View.VISIBLE);
            holder.payIcon.setText(context.getString(R.string.vip_tag));
        } else if ("1".equals(isPayStr)) {
            holder.payIcon.setVisibility(View.VISIBLE);
            holder.payIcon.setText(context.getString(R.string.pay));
        }
        // The row for the playing programme is disabled and gets no click listener. Other rows
        // show bought or buy depending on authored, and a tap launches the live player (action 5).
        if (bean.id.equals(this.playingBean.id)) {
            holder.operateIcon.setImageResource(R.drawable.live_status_living_normal);
            holder.actionButton.setTextColor(context.getResources().getColor(R.color.letv_color_ffd80c18));
            holder.actionButton.setText(context.getString(R.string.live_telecast));
            holder.itemView.setEnabled(false);
        } else {
            holder.operateIcon.setImageResource(R.drawable.live_status_buyable_normal);
            holder.actionButton.setTextAppearance(context, R.style.live_playing_normal_text_selector);
            holder.actionButton.setText(bean.authored ? context.getString(R.string.live_status_buyed) : context.getString(R.string.live_status_buy));
            holder.itemView.setEnabled(true);

            holder.itemView.setOnClickListener(itemListener);
        }
    }

    /**
     * Used for a programme that is live now. The badge logic is the same as in bindBuyState. The
     * listener uses action 0, which changes channel or launches panoramic playback.
     */
    private void bindLiveState(BaseHolder holder, LiveRemenListBean.LiveRemenBaseBean bean, String isPayStr, int position) {
        ItemClickListener itemListener = new ItemClickListener();
        itemListener.bind(bean, 0, holder, position);
        if (bean.vipFree.equals("1")) {
            holder.payIcon.setVisibility(View.VISIBLE);
            holder.payIcon.setText(context.getString(R.string.vip_tag));
        } else if ("1".equals(isPayStr)) {
            holder.payIcon.setVisibility(View.VISIBLE);
            holder.payIcon.setText(context.getString(R.string.pay));
        }
        // Both branches give the button and icon the same live look. The playing row keeps the
        // highlight colour on its names and is disabled with no listener. The other rows get the
        // item background, grey name colours and the click listener.
        if (bean.id.equals(playingBean.id)) {

            holder.titleView.setTextColor(context.getResources().getColor(R.color.letv_color_ffa1a1a1));
            holder.actionButton.setTextColor(context.getResources().getColor(R.color.letv_color_ef534e));
            holder.actionButton.setText(context.getString(R.string.live_telecast));
            holder.operateIcon.setImageResource(R.drawable.live_status_living_normal);
            if (holder instanceof SportHolder) {
                ((SportHolder) holder).guestNameView.setTextColor(context.getResources().getColor(R.color.letv_color_ef534e));
                ((SportHolder) holder).hostNameView.setTextColor(context.getResources().getColor(R.color.letv_color_ef534e));
                ((SportHolder) holder).vsView.setTextColor(context.getResources().getColor(R.color.letv_color_ef534e));
            } else if (holder instanceof EntMusicHolder) {
                ((EntMusicHolder) holder).name2View.setTextColor(context.getResources().getColor(R.color.letv_color_ef534e));
            }

            holder.itemView.setEnabled(false);
        } else {
            holder.itemView.setBackgroundResource(R.drawable.half_channel_item_bg);
            holder.titleView.setTextColor(context.getResources().getColor(R.color.letv_color_ffa1a1a1));
            holder.actionButton.setTextColor(context.getResources().getColor(R.color.letv_color_ef534e));
            holder.actionButton.setText(context.getString(R.string.live_telecast));
            holder.operateIcon.setImageResource(R.drawable.live_status_living_normal);

            if (holder instanceof SportHolder) {
                ((SportHolder) holder).guestNameView.setTextColor(context.getResources().getColor(R.color.letv_color_ff5c5c5c));
                ((SportHolder) holder).hostNameView.setTextColor(context.getResources().getColor(R.color.letv_color_ff5c5c5c));
                ((SportHolder) holder).vsView.setTextColor(context.getResources().getColor(R.color.letv_color_ff5c5c5c));
            } else if (holder instanceof EntMusicHolder) {
                ((EntMusicHolder) holder).name2View.setTextColor(context.getResources().getColor(R.color.letv_color_ff444444));
            }

            holder.itemView.setEnabled(true);
            holder.itemView.setOnClickListener(itemListener);
        }
    }

    /**
     * Used when a programme has ended but has no recordingId yet. The row has no background, is
     * not clickable, and has its button disabled, so nothing can be started from it.
     */
    private void bindReplayLater(BaseHolder holder, LiveRemenListBean.LiveRemenBaseBean bean) {
        holder.actionButton.setTextAppearance(context, R.style.live_playing_normal_text_selector);
        holder.actionButton.setText(context.getString(R.string.live_status_replay_later));
        holder.operateIcon.setImageResource(R.drawable.live_status_replay_delay_normal);
        holder.actionButton.setEnabled(false);
        holder.itemView.setBackground(null);
        holder.itemView.setClickable(false);
    }

    /**
     * Used when a programme has ended and has a recordingId. A tap opens the recording through
     * action 1.
     */
    private void bindReplay(BaseHolder holder, LiveRemenListBean.LiveRemenBaseBean bean, int position) {
        holder.actionButton.setTextAppearance(context, R.style.live_playing_normal_text_selector);
        holder.actionButton.setText(context.getString(R.string.live_status_replay));
        holder.operateIcon.setImageResource(R.drawable.live_status_replayable_normal);
        ItemClickListener onClickListener = new ItemClickListener();
        onClickListener.bind(bean, 1, holder, position);
        holder.itemView.setOnClickListener(onClickListener);
    }

    /**
     * Clickable and enabled are reset first because recycled rows may have been disabled by the
     * playing-row or replay-later paths. The status codes map as follows: "3" is ended, "2" is
     * live and "1" is not started. Any other status gets no status-specific binding.
     */
    private void bindStatus(int position, BaseHolder holder, LiveRemenListBean.LiveRemenBaseBean bean) {
        holder.itemView.setClickable(true);
        holder.itemView.setEnabled(true);
        if ("3".equals(bean.status)) {
            if (!TextUtils.isEmpty(bean.recordingId)) {
                bindReplay(holder, bean, position);
            } else {
                bindReplayLater(holder, bean);
            }
        }
        //2:正在直播
        else if ("2".equals(bean.status)) {
            bindLiveState(holder, bean, bean.isPay, position);
        }
        //1:未开始直播
        else if ("1".equals(bean.status)) {
            if ("1".equals(bean.isPay)) {
                bindBuyState(holder, bean, bean.isPay, position);
            } else {
                // The booking key passes the full date and time joined by one space. BookRequest
                // and CancelBookRequest build playTime in the same format, so a booking made from
                // this list is found here on the next redraw.
                if (LiveBookApi.isBooked(bean.title, "", bean.liveType, bean.getFullPlayDate() + " " + bean.getPlayTime())) {
                    bindBooked(holder, bean, position);
                } else {
                    bindBookable(holder, bean, position);
                }
            }
        }
    }

    /**
     * The view type decides how convertView is recycled. Tag beans are 2 and beans on the
     * "letv_live_sports" channel are 1; everything else is 0. ch is dereferenced directly for
     * non-tag beans.
     */
    @Override
    public int getItemViewType(int position) {
        if (getItem(position) instanceof LiveRemenTagBean) {
            return 2;
        } else if (getItem(position) instanceof LiveRemenListBean.LiveRemenBaseBean
                && ((LiveRemenListBean.LiveRemenBaseBean) getItem(position)).ch.equals("letv_live_sports")) {
            return 1;
        } else {
            return 0;
        }
    }

    /**
     * Must match the three values that getItemViewType can return, or the list may hand back a
     * convertView of the wrong layout.
     */
    @Override
    public int getViewTypeCount() {
        return 3;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The row's data is read straight from the base adapter's backing list. For type 2 it is
        // later cast to LiveRemenTagBean.
        LiveRemenListBean.LiveRemenBaseBean bean = mList.get(position);

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (getItemViewType(position) == 2) {
            GroupTagHolder holder;
            if (convertView == null) {
                holder = new GroupTagHolder();
                convertView = inflater.inflate(R.layout.live_room_group_tag, null);

                holder.tagView = (TextView) convertView.findViewById(R.id.live_group_tag);
                convertView.setTag(holder);
            } else {
                holder = (GroupTagHolder) convertView.getTag();
            }
            LiveRemenTagBean tagBean = (LiveRemenTagBean) bean;
            if (tagBean != null) {
                if (!TextUtils.isEmpty(tagBean.tagName)) {
                    holder.tagView.setText(tagBean.tagName);
                }

            }
        } else {
            // A sports-channel bean without isVS "1" shares view type 1 with VS rows but uses the
            // general layout. Because of this, convertView for type 1 may hold either holder, and
            // the branches below check the tag with instanceof before reusing it.
            if (getItemViewType(position) == 1 && bean.isVS != null && bean.isVS.equals("1")) {
                SportHolder holder;
                if (convertView == null || !(convertView.getTag() instanceof SportHolder)) {
                    holder = new SportHolder();
                    convertView = inflater.inflate(R.layout.live_sport_item, null);

                    holder.itemView = convertView;
                    holder.titleView = (TextView) convertView.findViewById(R.id.name1);
                    holder.hostNameView = (TextView) convertView.findViewById(R.id.hostName);
                    holder.hostIconView = (ImageView) convertView.findViewById(R.id.hostIcon);
                    holder.guestNameView = (TextView) convertView.findViewById(R.id.guestName);
                    holder.guestIconView = (ImageView) convertView.findViewById(R.id.guestIcon);
                    holder.vsView = (TextView) convertView.findViewById(R.id.vs);
                    holder.actionButton = (TextView) convertView.findViewById(R.id.operate_btn);
                    holder.operateIcon = (ImageView) convertView.findViewById(R.id.operate_btn_icon);
                    holder.payIcon = (TextView) convertView.findViewById(R.id.yc_pay_icon);
                    holder.dividerView = convertView.findViewById(R.id.live_divider);
                    convertView.setTag(holder);
                } else {
                    holder = (SportHolder) convertView.getTag();
                }
                // The item text is bound first so that bindStatus can then override colours, the
                // badge and the listener according to the status.
                bindSportItem(
                        holder,
                        bean.getName1(),
                        bean.home,
                        bean.guest,
                        bean.homeImgUrl,
                        bean.guestImgUrl,
                        bean.getName2(),
                        false,
                        position);
                bindStatus(position, holder, bean);
            } else {
                EntMusicHolder holder;
                if (convertView == null || !(convertView.getTag() instanceof EntMusicHolder)) {
                    holder = new EntMusicHolder();
                    convertView = inflater.inflate(R.layout.live_ent_or_music_item, null);

                    holder.itemView = convertView;
                    holder.titleView = (TextView) convertView.findViewById(R.id.name1);
                    holder.name2View = (TextView) convertView.findViewById(R.id.name2);
                    holder.iconView = (ImageView) convertView.findViewById(R.id.icon);
                    holder.actionButton = (TextView) convertView.findViewById(R.id.operate_btn);
                    holder.operateIcon = (ImageView) convertView.findViewById(R.id.operate_btn_icon);
                    holder.payIcon = (TextView) convertView.findViewById(R.id.yc_pay_icon);
                    holder.dividerView = convertView.findViewById(R.id.live_divider);
                    convertView.setTag(holder);
                } else {
                    holder = (EntMusicHolder) convertView.getTag();
                }
                // Unlike the sports branch, this branch returns the inflated view unbound when the
                // bean is null.
                if (bean == null) return convertView;
                bindEntItem(holder, bean.getName1(), bean.getName2(), bean.typeICON, false, position);
                bindStatus(position, holder, bean);
            }

        }
        return convertView;
    }

    /**
     * Delegates to the base adapter, so the count is the size of the list it holds.
     */
    @Override
    public int getCount() {
        return super.getCount();
    }

    /**
     * Only stores the bean. The caller must call notifyDataSetChanged on this adapter for visible
     * rows to redraw with the new playing state.
     */
    public void setPlayingBean(LiveRemenListBean.LiveRemenBaseBean bean) {
        this.playingBean = bean;
    }
    
    /**
     * One instance is made per bind. It captures the bean, an action code, the holder and the row
     * position, so a tap acts on the data the row was bound with.
     */
    class ItemClickListener implements View.OnClickListener {
        LiveRemenListBean.LiveRemenBaseBean bean;
        int actionType;
        BaseHolder holder;
        int position;

        public void bind(LiveRemenListBean.LiveRemenBaseBean bean, int actionType, BaseHolder holder, int position) {
            this.bean = bean;
            this.actionType = actionType;
            this.holder = holder;
            this.position = position;
        }

        /**
         * Without a network connection the tap only shows a toast, and no statistic or action is
         * recorded. The statistic is reported with position + 1, so the first row counts as 1.
         */
        @Override
        public void onClick(View v) {
            if (!NetworkUtils.isNetworkAvailable()) {
                ToastUtils.showToast(context, TipUtils.getTipMessage("1201", R.string.net_no));
                return;
            }

            StatisticsUtils.setActionProperty("l09", position + 1, PageIdConstant.brateNixPage);
            switch (actionType) {
                case 0://点播状态下正在直播的的条目

                    // A missing id shows an error toast. A panoramic bean launches its own player.
                    // Any other bean posts a ChannelChangeEvent on RxBus and redraws the list, so
                    // the caller can switch channel and update playingBean.
                    if (bean != null && !TextUtils.isEmpty(bean.id)) {
                        if (bean.isPanoramicView()) {
                            LivePlayLauncher.launchPanoramicLive(context, bean.id);
                        } else {
                            RxBus.getInstance().send(new ChannelChangeEvent(bean));
                            LogInfo.LogStatistics("LiveSportsPlayAdapter\u76f4\u64ad\u4e2d");
                            StatisticsUtils.statisticsActionInfo(context, PageIdConstant.brateNixPage, "0", "l02", bean.channelName, 2, null);
                            notifyDataSetChanged();
                        }
                    } else {
                        ToastUtils.showToast(context, context.getString(R.string.live_play_error_no_resource));
                        notifyDataSetChanged();
                    }
                    break;
                case 1://点播状态下可回看的状态的条目
                    // A null or empty recordingId shows a toast. Otherwise a message is dispatched
                    // with the pid and recordingId, each converted to long by BaseTypeUtils.stol.
                    if (bean.recordingId == null || bean.recordingId.length() <= 0) {
                        ToastUtils.showToast(context, context.getString(R.string.live_replay_error_no_resorce));
                    } else {
                        LeMessageManager.getInstance().dispatchMessage(new LeMessage(1, new AlbumPlayActivityConfig(context).create(
                                BaseTypeUtils.stol(bean.pid), BaseTypeUtils.stol(bean.recordingId),
                                9, false)));
                    }
                    break;

                case 3://预约
                    // Both booking requests show their progress toast in their constructors. add()
                    // then queues them, and the result arrives later in the callbacks set up in
                    // setupRequest.
                    new BookRequest(context, bean, holder, position).add();
                    LogInfo.log("live_adapter", "预约" + "--------" + position);
                    break;
                case 4://取消预约
                    new CancelBookRequest(context, bean, holder, position).add();
                    LogInfo.log("live_adapter", "取消预约" + "---------" + position);
                    break;
                case 5://付费直播的条目
                    // Paid live rows skip the RxBus path and go straight to the live or panoramic
                    // launcher with the bean id.
                    LogInfo.log("live_adapter", String.format("Remen forward:%s", bean.toString()));
                    if (bean.isPanoramicView()) {
                        LivePlayLauncher.launchPanoramicLive(context, bean.id);
                    } else {
                        LivePlayLauncher.launchLive(context, bean.id);
                    }
                    break;
            }
        }
    }

    /**
     * Books the bean's program on the server. Only on success does it store the booking locally
     * and refresh the list so the row shows as booked.
     */
    private class BookRequest extends LetvRequest<LiveResultInfo> {
        /**
         * The booking fields are copied from the bean when the request is built, so the local
         * store receives the same values that were sent to the server.
         */
        LiveRemenListBean.LiveRemenBaseBean bean;
        BaseHolder holder;
        int position;
        String title;
        String channelName;
        String playTime;
        String endTime;
        String liveType;

        public BookRequest(Context context, LiveRemenListBean.LiveRemenBaseBean bean,
                           BaseHolder holder, int position) {
            this.bean = bean;
            this.holder = holder;
            this.position = position;
            setupRequest();
        }

        /**
         * playTime uses the same date, space, time format that bindStatus checks with
         * LiveBookApi.isBooked. A change to either side stops booked rows from being recognised.
         * The request is not cached and its response is parsed as a LiveResultInfo.
         */
        private void setupRequest() {
            ToastUtils.showToast(mContext, mContext.getString(R.string.livemybook_booking));
            playTime = this.bean.getFullPlayDate() + " " + this.bean.getPlayTime();

            title = this.bean.title;
            liveType = this.bean.liveType;
            channelName = this.bean.channelName;
            endTime = this.bean.endTime;
            setUrl(LiveApi.getInstance().getAddBookLive(LetvConstant.Global.DEVICEID, playTime,
                    title, liveType, channelName, this.bean.id));
            setCache(new VolleyNoCache());
            setParser(new LiveResultParser());
            setCallback(new SimpleResponse<LiveResultInfo>() {
                @Override
                public void onNetworkResponse(VolleyRequest<LiveResultInfo> request, LiveResultInfo result, DataHull mDataHull,
                                              VolleyResponse.NetworkResponseState state) {
                    // Only a result field equal to "1" counts as success. When a server tip exists
                    // for the code, its message replaces the local string. A booking statistic is
                    // recorded only on the fallback path.
                    if (result != null && "1".equals(result.result)) {
                        TipMapBean.TipBean tipBean = TipUtils.getTipBean("20003");
                        if (tipBean == null) {
                            ToastUtils.showToast(mContext, mContext.getString(R.string.livemybook_book_success));
                            StatisticsUtils.statisticsActionInfo(mContext, null, "0", "a55", null, 4, null);
                        } else {
                            ToastUtils.showToast(mContext, tipBean.message);
                        }
                        // The launch mode is derived from liveType and stored with the booking.
                        // The local entry is added only after the server confirms it.
                        int type = LetvUtils.getLaunchMode(liveType);
                        LiveBookApi.addBooking(mContext, title, channelName, liveType, playTime, endTime, bean.id, type);

                        // The list is redrawn from its data, so recycled views show their own rows.
                        LiveSportsAdapter.this.notifyDataSetChanged();
                    } else {
                        // Any failure, including a null result, shows a toast. The tip message
                        // replaces the default text when a tip for the code exists.
                        TipMapBean.TipBean tipBean = TipUtils.getTipBean("20026");
                        if (tipBean == null) {
                            ToastUtils.showToast(mContext, mContext.getString(R.string.livemybook_book_failed));
                        } else {
                            ToastUtils.showToast(mContext, tipBean.message);
                        }
                    }
                }

                // Network or parse errors are only reported to statistics with an error code. The
                // user sees no toast, and the local booking store is unchanged.
                @Override
                public void onErrorReport(VolleyRequest<LiveResultInfo> request, String errorInfo) {
                    StatisticsUtils.statisticsErrorInfo(mContext, "07001", null, errorInfo, null, null,
                            null, null, null, null);
                }
            });
        }
    }

    /**
     * Mirrors BookRequest, but removes the booking on the server and then from the local store.
     * The row then redraws as bookable.
     */
    private class CancelBookRequest extends LetvRequest<LiveResultInfo> {
        LiveRemenListBean.LiveRemenBaseBean bean;
        BaseHolder holder;
        int position;
        String title;
        String channelName;
        String playTime;
        private String bookKey;
        private String liveType;

        public CancelBookRequest(Context context, LiveRemenListBean.LiveRemenBaseBean bean,
                                 BaseHolder holder, int position) {
            this.bean = bean;
            this.holder = holder;
            this.position = position;
            setupRequest();
        }

        /**
         * The server identifies the booking by a key made from play time, live type and title,
         * joined with "|". For example, a play time "P", type "T" and title "X" give "P|T|X".
         */
        private void setupRequest() {
            ToastUtils.showToast(mContext, mContext.getString(R.string.livemybook_canceling));
            playTime = this.bean.getFullPlayDate() + " " + this.bean.getPlayTime();
            title = this.bean.title;
            liveType = this.bean.liveType;
            channelName = this.bean.channelName;
            bookKey = playTime + "|" + liveType + "|" + title;
            setUrl(LiveApi.getInstance().getDelBookLive(LetvConstant.Global.DEVICEID, bookKey));
            setCache(new VolleyNoCache());
            setParser(new LiveResultParser());
            setCallback(new SimpleResponse<LiveResultInfo>() {
                @Override
                public void onNetworkResponse(VolleyRequest<LiveResultInfo> request, LiveResultInfo result, DataHull mDataHull,
                                              VolleyResponse.NetworkResponseState state) {
                    // On success the local booking is removed with the same playTime format that
                    // isBooked uses, and the list is redrawn. On failure a fixed toast is shown,
                    // with no tip lookup.
                    if (result != null && "1".equals(result.result)) {
                        TipMapBean.TipBean tipBean = TipUtils.getTipBean("20004");
                        if (tipBean == null) {
                            ToastUtils.showToast(mContext, mContext.getString(R.string.livemybook_canceled));
                        } else {
                            ToastUtils.showToast(mContext, tipBean.message);
                        }
                        LiveBookApi.removeBooking(mContext, title, channelName, liveType, playTime);
                        LiveSportsAdapter.this.notifyDataSetChanged();
                    } else {
                        ToastUtils.showToast(mContext, mContext.getString(R.string.livemybook_cancel_failed));
                    }
                }

                // Errors are reported to statistics under their own error code. The user sees no
                // toast.
                @Override
                public void onErrorReport(VolleyRequest<LiveResultInfo> request, String errorInfo) {
                    StatisticsUtils.statisticsErrorInfo(mContext, "07002", null, errorInfo, null, null,
                            null, null, null, null);
                }
            });
        }
    }
}
