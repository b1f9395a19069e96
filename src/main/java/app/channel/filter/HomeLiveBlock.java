/*
 * Builds one home-page block of live and program cards in a two-by-two grid, under a header that
 * opens the live hall when tapped. setData, setTitle and setFragId supply the content, and getView
 * inflates and binds the cards once, then reuses the cached view until setData is called again.
 * For each item, bindItemView picks the image, time, label and title by the bean's runtime type
 * and wires a click that plays, replays or books a program. Booking state comes in through
 * setBookedKeys, is matched by bookKey, and changes come back through onBookResult.
 */
package app.channel.filter;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;

import com.letv.android.client.commonlib.adapter.ViewHolder;
import com.letv.android.client.commonlib.config.AlbumPlayActivityConfig;
import com.letv.android.client.commonlib.config.LiveBookConfig.LiveBookMessage;
import com.letv.android.client.commonlib.config.LiveSubActivityConfig;
import com.letv.android.client.commonlib.messagemodel.LiveConfig;
import com.letv.android.client.commonlib.utils.EpisodeTitleUtils;
import com.letv.android.client.commonlib.utils.UIControllerUtils;
import com.letv.android.home.R;
import com.letv.component.utils.MD5;
import com.letv.core.bean.HomeMetaData;
import com.letv.core.bean.HuyaHomeDataBean;
import com.letv.core.bean.LetvBaseBean;
import com.letv.core.bean.LiveBeanLeChannel;
import com.letv.core.bean.LiveRemenListBean.LiveRemenBaseBean;
import com.letv.core.download.image.ImageDownloader;
import com.letv.core.listener.LiveBookNotifyCallback;
import com.letv.core.messagebus.manager.LeMessageManager;
import com.letv.core.messagebus.message.LeMessage;
import com.letv.core.utils.BaseTypeUtils;
import com.letv.core.utils.LetvUtils;
import com.letv.core.utils.StatisticsUtils;
import com.letv.core.utils.StringUtils;
import com.letv.core.utils.TipUtils;
import com.letv.core.utils.ToastUtils;
import com.letv.core.utils.UIsUtils;
import com.letv.datastatistics.constant.PageIdConstant;

import livebook.BookCallback;
import livebook.LiveBookTask;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Registers itself as the callback of every LiveBookTask it creates, so booking outcomes come back
 * to onBookResult.
 */
public class HomeLiveBlock implements BookCallback {
    private Context context = null;
    private String fragId;
    private String title;
    /**
     * Hashed keys of booked programs, as built by bookKey; bindLabel tests membership to choose
     * the booked or bookable text.
     */
    private Set<String> bookedKeys = new HashSet();
    /**
     * Maps each data-list index to the card view built for it, so setBookedKeys can rebind labels
     * without rebuilding the block.
     */
    private HashMap<Integer, View> itemViews = new HashMap();
    /**
     * Non-null once getView has built the block; getView then returns the cached convert view
     * unchanged, and setData resets it to null to force a rebuild.
     */
    private ViewHolder cachedHolder;
    public List<LetvBaseBean> dataList;
    /**
     * Static, so it is shared by every instance; set to true on any tap of the hall header and
     * never reset here.
     */
    public static boolean hallClicked;
    private boolean special = false;
    /**
     * The viewer count as text; bindNum shows nothing for empty or "0".
     */
    private String num;
    /**
     * One listener shared by the header frame, the "more" text and the all-live row, so all three
     * report the same statistic and send the same message.
     */
    private OnClickListener hallClickListener = new OnClickListener() {
        public void onClick(View v) {
            StatisticsUtils.statisticsActionInfo(HomeLiveBlock.this.context, PageIdConstant.index, "0", "141", TextUtils.isEmpty(HomeLiveBlock.this.title) ? HomeLiveBlock.this.context.getString(R.string.channel_list_live_hall) : HomeLiveBlock.this.title, 0, "fragid=" + HomeLiveBlock.this.fragId);
            HomeLiveBlock.hallClicked = true;
            LeMessageManager.getInstance().dispatchMessage(HomeLiveBlock.this.context, new LeMessage(223, "0"));
        }
    };

    public HomeLiveBlock(Context context) {
        this.context = context;
    }

    /**
     * Only positions 0 to 3 are placed: even positions align to the parent's left, odd ones to its
     * right, 0 and 1 in the first row, 2 and 3 in the second; any other position falls to default
     * and is not added.
     */
    private void layoutItemInLine(ViewHolder cachedHolder, View testV, int pos) {
        RelativeLayout itemFirstLine = (RelativeLayout) cachedHolder.getView(R.id.home_live_first_line);
        RelativeLayout itemSecondLine = (RelativeLayout) cachedHolder.getView(R.id.home_live_second_line);
        // Half the shorter screen side minus an 11dp gutter. For example, a 1080px min side at 3x
        // density gives 540 - 33 = 507px wide.
        int realWidth = (UIsUtils.getMinScreen() / 2) - UIsUtils.dipToPx(11.0f);
        // A 16:9 image height plus 64dp for the text below; with the 507px width above, that is
        // 507*9/16 = 285, plus 192, giving 477px.
        int realHeight = ((realWidth * 9) / 16) + UIsUtils.dipToPx(64.0f);
        LayoutParams layoutParams;
        switch (pos) {
            case 0:
            case 2:
                // Rules 9 and 10 are ALIGN_PARENT_LEFT and ALIGN_PARENT_TOP, with -1 meaning TRUE;
                // the -2 wrap sizes are replaced by the computed width and height below.
                layoutParams = new LayoutParams(-2, -2);
                layoutParams.addRule(9, -1);
                layoutParams.addRule(10, -1);
                layoutParams.leftMargin = UIsUtils.dipToPx(10.0f);
                layoutParams.height = realHeight;
                layoutParams.width = realWidth;
                testV.setLayoutParams(layoutParams);
                if (pos == 0) {
                    itemFirstLine.addView(testV);
                    return;
                } else {
                    itemSecondLine.addView(testV);
                    return;
                }
            case 1:
            case 3:
                layoutParams = new LayoutParams(-2, -2);
                // Rule 11 is ALIGN_PARENT_RIGHT, so the odd positions sit against the right edge
                // with a 9dp margin.
                layoutParams.addRule(11, -1);
                layoutParams.addRule(10, -1);
                layoutParams.rightMargin = UIsUtils.dipToPx(9.0f);
                layoutParams.height = realHeight;
                layoutParams.width = realWidth;
                testV.setLayoutParams(layoutParams);
                if (pos == 1) {
                    itemFirstLine.addView(testV);
                    return;
                } else {
                    itemSecondLine.addView(testV);
                    return;
                }
            default:
                return;
        }
    }

    /**
     * Does nothing for a null view or item; otherwise it sizes the image area, then fills the
     * time, label, background, title and click handler in turn.
     */
    private void bindItemView(View view, LetvBaseBean item, int position) {
        if (view != null && item != null) {
            // A 9:32 ratio of the screen minus 24dp. For example, (1080 - 72) * 9 / 32 = 283px
            // tall.
            int realHeight = ((UIsUtils.getMinScreen() - UIsUtils.dipToPx(24.0f)) * 9) / 32;
            RelativeLayout contentLayout = (RelativeLayout) view.findViewById(R.id.layout_icon_content);
            RelativeLayout vsLayout = (RelativeLayout) view.findViewById(R.id.sport_vs_layout);
            contentLayout.getLayoutParams().height = realHeight;
            LiveRemenBaseBean liveBean;
            // The versus row is shown only for a LiveRemenBaseBean whose isVS is "1"; visibility 0
            // is VISIBLE and 8 is GONE.
            if ((item instanceof LiveRemenBaseBean) && TextUtils.equals(((LiveRemenBaseBean) item).isVS, "1")) {
                liveBean = (LiveRemenBaseBean) item;
                vsLayout.setVisibility(0);
                loadVsIcons(view, liveBean);
            } else {
                vsLayout.setVisibility(8);
            }
            bindTime(view, item);
            bindLabel(view, item);
            loadBackground(view, item);
            bindTitle(view, item);
            bindClick(view, item, position);
        }
    }

    /**
     * The card is bound before it is placed, and it is stored in itemViews even when its position
     * is past 3 and it gets no row.
     */
    private void createItemView(ViewHolder cachedHolder, LetvBaseBean item, int position) {
        if (cachedHolder != null && item != null) {
            View view = View.inflate(this.context, R.layout.home_live_item_layout, null);
            bindItemView(view, item, position);
            layoutItemInLine(cachedHolder, view, position);
            this.itemViews.put(Integer.valueOf(position), view);
        }
    }

    /**
     * Both lookups read the same view id, and the two downloads then run on those views in order.
     */
    private void loadVsIcons(View view, LiveRemenBaseBean item) {
        ImageView homeIcon = (ImageView) view.findViewById(R.id.guest_icon);
        ImageView guestIcon = (ImageView) view.findViewById(R.id.guest_icon);
        ImageDownloader.getInstance().download(homeIcon, item.homeImgUrl, R.drawable.sport_default_icon, ScaleType.FIT_XY);
        ImageDownloader.getInstance().download(guestIcon, item.guestImgUrl, R.drawable.sport_default_icon, ScaleType.FIT_XY);
    }

    // Key under which a program's booking is tracked in bookedKeys
    private String bookKey(LiveRemenBaseBean item) {
        // The key combines the title, liveType and the formatted full play date and time, so the
        // same program at the same time always hashes to the same key.
        return MD5.toMd5(item.title + item.liveType + StringUtils.formatBookTime(item.getFullPlayDate() + " " + item.getPlayTime()));
    }

    /**
     * Names of up to seven characters pass through unchanged, and so do empty or null ones; longer
     * names keep their first seven characters plus "...". For example, a ten-letter name becomes
     * its first seven letters followed by "...".
     */
    private String shortenName(String name) {
        if (TextUtils.isEmpty(name) || name.length() < 8) {
            return name;
        }
        return name.substring(0, 7) + "...";
    }

    /**
     * Picks the image field by bean type, preferring pic169 over pic400_225 for HomeMetaData; any
     * other type leaves the URL null, so only the placeholder shows.
     */
    private void loadBackground(View view, LetvBaseBean item) {
        ImageView bgView = (ImageView) view.findViewById(R.id.back_ground);
        String realUrl = null;
        if (item instanceof LiveRemenBaseBean) {
            realUrl = ((LiveRemenBaseBean) item).focusPic;
        } else if (item instanceof HomeMetaData) {
            HomeMetaData data = (HomeMetaData) item;
            realUrl = data.pic169;
            if (TextUtils.isEmpty(realUrl)) {
                realUrl = data.pic400_225;
            }
        } else if (item instanceof LiveBeanLeChannel) {
            realUrl = ((LiveBeanLeChannel) item).channelIcon;
        }
        ImageDownloader.getInstance().download(bgView, realUrl, R.drawable.placeholder_no_corner, ScaleType.FIT_XY);
    }

    /**
     * Only LiveRemenBaseBean cards show the time view; every other type hides it.
     */
    private void bindTime(View view, LetvBaseBean item) {
        TextView timeText = (TextView) view.findViewById(R.id.time);
        if (item instanceof LiveRemenBaseBean) {
            LiveRemenBaseBean liveBean = (LiveRemenBaseBean) item;
            timeText.setVisibility(0);
            // Status "2" shows level2, at most its first 8 characters, only for a VS sports item
            // on the letv_live_sports channel; in every other status-2 case the text is left as it
            // is.
            if (TextUtils.equals(liveBean.status, "2")) {
                int textLength = 8;
                if (TextUtils.equals(liveBean.isVS, "1") && TextUtils.equals("2", liveBean.status) && TextUtils.equals(liveBean.ch, "letv_live_sports") && !TextUtils.isEmpty(liveBean.level2)) {
                    if (liveBean.level2.length() <= 8) {
                        textLength = liveBean.level2.length();
                    }
                    timeText.setText(liveBean.level2.substring(0, textLength));
                    return;
                }
                return;
            }
            // Other statuses take beginTime from index 5 up to its last colon, with dashes turned
            // into slashes, so "yyyy-MM-dd HH:mm:ss" shows as "MM/dd HH:mm".
            String startTime = liveBean.beginTime;
            if (!TextUtils.isEmpty(startTime) && startTime.length() > 5 && startTime.contains(":")) {
                timeText.setText(startTime.substring(5, startTime.lastIndexOf(":")).replace("-", "/"));
                return;
            }
            return;
        }
        timeText.setVisibility(8);
    }

    /**
     * The format string is expected to place the number at index 2, so that range is colored. For
     * example, num "125" colors indices 2 to 4; any formatting or span error is caught and
     * printed, and the previous text is kept.
     */
    private void bindNum(TextView liveMenu) {
        if (liveMenu != null && !TextUtils.isEmpty(this.num) && !TextUtils.equals(this.num, "0")) {
            try {
                SpannableStringBuilder bookString = new SpannableStringBuilder(String.format(this.context.getString(R.string.home_live_num), new Object[]{this.num}));
                // Flag 33 is SPAN_EXCLUSIVE_EXCLUSIVE, so text inserted at either edge does not
                // take the color.
                bookString.setSpan(new ForegroundColorSpan(this.context.getResources().getColor(R.color.letv_color_ffef534e)), 2, this.num.length() + 2, 33);
                liveMenu.setText(bookString);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Called from bindItemView and again from setBookedKeys, so it must set both texts and the
     * visibility each time.
     */
    private void bindLabel(View view, LetvBaseBean item) {
        TextView label = (TextView) view.findViewById(R.id.lable);
        if (item instanceof LiveRemenBaseBean) {
            LiveRemenBaseBean liveBean = (LiveRemenBaseBean) item;
            // Only status "1" items carry a booking label, and it reads booked or bookable by
            // whether bookKey is in bookedKeys.
            if (TextUtils.equals(liveBean.status, "1")) {
                if (this.bookedKeys.contains(bookKey(liveBean))) {
                    label.setText(this.context.getString(R.string.livemybook_booked));
                } else {
                    label.setText(this.context.getString(R.string.livemybook_bookable));
                }
                label.setBackgroundResource(R.color.letv_color_ff5895ed);
                label.setVisibility(0);
                return;
            }
            label.setVisibility(8);
            return;
        } else if (item instanceof HomeMetaData) {
            HomeMetaData subitem = (HomeMetaData) item;
            // HomeMetaData labels come from the item's own subscript text and color.
            EpisodeTitleUtils.setRightView(label, subitem.extendSubscript, subitem.subsciptColor, false);
            return;
        } else {
            label.setVisibility(8);
            return;
        }
    }

    /**
     * VS items show both shortened team names joined by " vs "; otherwise the title comes from
     * title, nameCn or channelEname, by type, and an unknown type leaves the text as it is.
     */
    private void bindTitle(View view, LetvBaseBean item) {
        TextView text = (TextView) view.findViewById(R.id.title);
        if ((item instanceof LiveRemenBaseBean) && TextUtils.equals(((LiveRemenBaseBean) item).isVS, "1")) {
            LiveRemenBaseBean liveRemenBaseBean = (LiveRemenBaseBean) item;
            text.setText(shortenName(liveRemenBaseBean.home) + " vs " + shortenName(liveRemenBaseBean.guest));
            return;
        }
        if (item instanceof LiveRemenBaseBean) {
            text.setText(((LiveRemenBaseBean) item).title);
        } else if (item instanceof HomeMetaData) {
            text.setText(((HomeMetaData) item).nameCn);
        } else if (item instanceof LiveBeanLeChannel) {
            text.setText(((LiveBeanLeChannel) item).channelEname);
        }
    }

    /**
     * The reported position is one-based to match the click statistic in bindClick; the item id is
     * passed as the last argument.
     */
    private void reportItemClick(int position, String id) {
        StatisticsUtils.statisticsActionInfo(this.context, PageIdConstant.index, "0", "141", null, position + 1, "fragid=" + this.fragId, null, null, null, null, id);
    }

    /**
     * Branches on the two flags. success with isCancel, and isCancel alone, each show a tip toast
     * and go on to the background thread. success alone shows the failed toast, and neither flag
     * shows tip 20026; both of these return there.
     */
    @Override
    public void onBookResult(final String time, final String title, final String subTitle, final String pid, final String vid, final String programSid, final boolean success, final boolean isCancel) {
        if (this.context != null) {
            if (success && isCancel) {
                ToastUtils.showToast(this.context, TipUtils.getTipTitle("20003", R.string.livemybook_book_success));
            } else if (success) {
                UIsUtils.showToast(R.string.livemybook_book_failed);
                return;
            } else if (isCancel) {
                ToastUtils.showToast(this.context, TipUtils.getTipTitle("20004", R.string.livemybook_canceled));
            } else {
                ToastUtils.showToast(this.context, TipUtils.getTipTitle("20026", R.string.livemybook_book_failed));
                return;
            }
            // The message is dispatched from a new thread. When success is true it carries
            // programSid and the launch mode from pid; otherwise it carries null and 0 and the
            // final flag is false.
            new Thread() {
                public void run() {
                    int launchMode = LetvUtils.getLaunchMode(pid);
                    if (success) {
                        LeMessageManager.getInstance().dispatchMessage(new LeMessage(1600, new LiveBookMessage(HomeLiveBlock.this.context, subTitle, vid, pid, time, title, programSid, launchMode, true)));
                    } else {
                        LeMessageManager.getInstance().dispatchMessage(new LeMessage(1600, new LiveBookMessage(HomeLiveBlock.this.context, subTitle, vid, pid, time, title, null, 0, false)));
                    }
                }
            }.start();
        }
    }

    /**
     * Later calls return the cached view and ignore convertView until setData clears the cache.
     */
    public View getView(View convertView) {
        if (this.cachedHolder != null) {
            return this.cachedHolder.getConvertView();
        }
        // Fewer than two items gives an empty placeholder View, and nothing is cached, so the next
        // call checks again.
        if (BaseTypeUtils.isListEmpty(this.dataList) || this.dataList.size() < 2) {
            return new View(this.context);
        }
        // The title and "more" text are read from inside the included home_live_layout, and the
        // two row containers from the holder root.
        this.cachedHolder = ViewHolder.get(this.context, convertView, R.layout.live_layout);
        RelativeLayout title_container = (RelativeLayout) this.cachedHolder.getView(R.id.home_live_layout, R.id.group_item_frame);
        TextView titleText = (TextView) this.cachedHolder.getView(R.id.home_live_layout, R.id.group_item_title);
        TextView liveMenu = (TextView) this.cachedHolder.getView(R.id.home_live_layout, R.id.more_text);
        RelativeLayout layoutAllLive = (RelativeLayout) this.cachedHolder.getView(R.id.rl_all_live);
        liveMenu.setVisibility(0);
        titleText.setText(TextUtils.isEmpty(this.title) ? this.context.getString(R.string.channel_list_live_hall) : this.title);
        if (this.special) {
            // In special mode the "more" text is a fixed 12dp string, with unit 1 as DIP, instead
            // of the viewer count.
            liveMenu.setText("王者荣耀  颜值女神  好声音");
            liveMenu.setTextSize(1, 12.0f);
        } else {
            bindNum(liveMenu);
        }
        liveMenu.setOnClickListener(this.hallClickListener);
        title_container.setOnClickListener(this.hallClickListener);
        layoutAllLive.setOnClickListener(this.hallClickListener);
        // Both rows are emptied and the map cleared before rebuilding, so a reused convertView
        // cannot keep cards from earlier data.
        this.itemViews.clear();
        RelativeLayout first = (RelativeLayout) this.cachedHolder.getView(R.id.home_live_first_line);
        RelativeLayout second = (RelativeLayout) this.cachedHolder.getView(R.id.home_live_second_line);
        first.removeAllViews();
        second.removeAllViews();
        // The list index is passed as the position, so a null or HuyaHomeDataBean item is skipped
        // and its grid slot stays empty.
        for (int i = 0; i < this.dataList.size(); i++) {
            LetvBaseBean item = (LetvBaseBean) this.dataList.get(i);
            if (!(item == null || (item instanceof HuyaHomeDataBean))) {
                createItemView(this.cachedHolder, item, i);
            }
        }
        return this.cachedHolder.getConvertView();
    }

    /**
     * Drops the cached block so the next getView rebuilds with this data; num is stored as text,
     * so 0 becomes "0" and hides the count.
     */
    public void setData(List<LetvBaseBean> dataList, int num, boolean special) {
        this.dataList = dataList;
        this.cachedHolder = null;
        this.num = String.valueOf(num);
        this.special = special;
    }

    /**
     * A null argument empties the current set, while a non-null one is kept by reference, so later
     * changes made by the caller show up here.
     */
    public void setBookedKeys(Set<String> keys) {
        if (keys == null) {
            this.bookedKeys.clear();
        } else {
            this.bookedKeys = keys;
        }
        // Labels are refreshed only once the block is built; otherwise getView binds them from the
        // new keys later.
        if (BaseTypeUtils.isListEmpty(this.dataList) || this.cachedHolder == null) {
            return;
        }
        // Uses the same skip rule as getView, so each index visited has a view in itemViews when
        // the block was built from this list.
        for (int i = 0; i < this.dataList.size(); i++) {
            if (this.dataList.get(i) != null && !(this.dataList.get(i) instanceof HuyaHomeDataBean)) {
                bindLabel((View) this.itemViews.get(Integer.valueOf(i)), (LetvBaseBean) this.dataList.get(i));
            }
        }
    }

    /**
     * The action property is set first, one-based, for every tap; the item id is reported only for
     * LiveRemenBaseBean items, after their branch runs.
     */
    private void bindClick(View view, final LetvBaseBean item, final int position) {
        view.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                StatisticsUtils.setActionProperty("141", position + 1, PageIdConstant.index);
                LiveRemenBaseBean liveBean;
                if (item instanceof LiveRemenBaseBean) {
                    liveBean = (LiveRemenBaseBean) item;
                    // Status "2" means live now: panoramic items open full-screen live, and the
                    // rest go through the home live launcher.
                    if (TextUtils.equals(((LiveRemenBaseBean) item).status, "2")) {
                        if (liveBean.isPanoramicView == 1) {
                            LeMessageManager.getInstance().dispatchMessage(HomeLiveBlock.this.context, new LeMessage(1, new LiveConfig(HomeLiveBlock.this.context).launchLiveFull(liveBean.id)));
                        } else {
                            LeMessageManager.getInstance().dispatchMessage(HomeLiveBlock.this.context, new LeMessage(1, new LiveConfig(HomeLiveBlock.this.context).homeLaunchLive(liveBean.id)));
                        }
                    } else if (TextUtils.equals(((LiveRemenBaseBean) item).status, "3")) {
                        // Status "3" replays the recording; a missing recordingId only shows a
                        // toast, and an empty pid is sent as album 0.
                        if (TextUtils.isEmpty(liveBean.recordingId)) {
                            UIsUtils.showToast(R.string.live_replay_error_no_resorce);
                        } else {
                            LeMessageManager.getInstance().dispatchMessage(new LeMessage(1, new AlbumPlayActivityConfig(HomeLiveBlock.this.context).create(TextUtils.isEmpty(liveBean.pid) ? 0 : BaseTypeUtils.stoi(liveBean.pid), BaseTypeUtils.stoi(liveBean.recordingId), 9, "1".equals(liveBean.isPay))));
                        }
                    } else if (TextUtils.equals(((LiveRemenBaseBean) item).status, "1")) {
                        // Status "1" toggles booking. A key already in bookedKeys cancels at once;
                        // otherwise the notify dialog opens, and the booking is added only in its
                        // onCancel callback.
                        String key = HomeLiveBlock.this.bookKey(liveBean);
                        final LiveBookTask task = new LiveBookTask(HomeLiveBlock.this.context);
                        task.setCallback(HomeLiveBlock.this);
                        if (HomeLiveBlock.this.bookedKeys.contains(key)) {
                            task.cancelBook(liveBean);
                            ToastUtils.showToast(HomeLiveBlock.this.context, HomeLiveBlock.this.context.getString(R.string.livemybook_canceling));
                        } else {
                            LetvUtils.showNotifyDialog(HomeLiveBlock.this.context, PageIdConstant.index, new LiveBookNotifyCallback() {
                                public void onCancel() {
                                    task.addBook(liveBean);
                                    ToastUtils.showToast(HomeLiveBlock.this.context, HomeLiveBlock.this.context.getString(R.string.livemybook_booking));
                                }
                            });
                        }
                    }
                    // Runs for every LiveRemenBaseBean status, including unknown ones that trigger
                    // no action above.
                    HomeLiveBlock.this.reportItemClick(position, liveBean.id);
                } else if (item instanceof HomeMetaData) {
                    UIControllerUtils.gotoActivity(HomeLiveBlock.this.context, (HomeMetaData) item);
                    return;
                } else if (item instanceof LiveBeanLeChannel) {
                    // Carousel channels open by the whole bean, and the rest open by channelId
                    // alone.
                    LiveBeanLeChannel playLiveBean = (LiveBeanLeChannel) item;
                    if (playLiveBean.isLunbo()) {
                        LeMessageManager.getInstance().dispatchMessage(new LeMessage(1, new LiveSubActivityConfig(HomeLiveBlock.this.context).launchLiveSubActivityForLunbo(playLiveBean)));
                    } else {
                        LeMessageManager.getInstance().dispatchMessage(new LeMessage(1, new LiveSubActivityConfig(HomeLiveBlock.this.context).launchLiveSubActivityForWeishi(playLiveBean.channelId)));
                    }
                }
            }
        });
    }

    /**
     * The value is sent as "fragid=" in both the hall and item click statistics.
     */
    public void setFragId(String fragId) {
        this.fragId = fragId;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
