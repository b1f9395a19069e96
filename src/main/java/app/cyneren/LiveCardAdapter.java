/*
 * Fills list rows with live-broadcast cards and reacts to taps on them. getView recycles a
 * ViewHolder, sets the divider lines by position, then calls bindBookButton, bindTitle, bindLabels
 * and bindTouchFade. Its two click listeners both go to handleItemClick, with a flag that tells a
 * whole-row tap apart from a booking-button tap. Booking state lives in bookedKeys, which only
 * setSelectedIds changes. It is matched against an MD5 key built from title, liveType and
 * formatted play time. Booking tasks report back through onBookResult, which shows a toast and, on
 * success, dispatches a message from a new thread.
 */
package app.cyneren;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.letv.android.client.commonlib.adapter.LetvBaseAdapter;
import com.letv.android.client.commonlib.adapter.ViewHolder;
import com.letv.android.client.commonlib.config.AlbumPlayActivityConfig;
import com.letv.android.client.commonlib.config.LiveBookConfig;
import com.letv.android.client.commonlib.messagemodel.LiveConfig;
import com.letv.android.home.R;
import com.letv.component.utils.MD5;
import com.letv.core.bean.LiveRemenListBean;
import com.letv.core.bean.TipMapBean;
import com.letv.core.download.image.ImageDownloader;
import com.letv.core.listener.LiveBookNotifyCallback;
import com.letv.core.messagebus.manager.LeMessageManager;
import com.letv.core.messagebus.message.LeMessage;
import com.letv.core.utils.BaseTypeUtils;
import com.letv.core.utils.LetvUtils;
import com.letv.core.utils.LogInfo;
import com.letv.core.utils.StatisticsUtils;
import com.letv.core.utils.StringUtils;
import com.letv.core.utils.TipUtils;
import com.letv.core.utils.ToastUtils;
import com.letv.core.utils.UIsUtils;
import com.letv.datastatistics.constant.PageIdConstant;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.syrenex.ListPanel;
import app.util.LivePlayLauncher;
import livebook.BookCallback;
import livebook.LiveBookTask;

public class LiveCardAdapter extends LetvBaseAdapter<LiveRemenListBean.LiveRemenBaseBean> implements BookCallback, ListPanel {
    private Context context;
    /**
     * MD5 keys of booked items, replaced as a whole by setSelectedIds; bindBookButton and
     * handleItemClick each rebuild the key from the same three fields, so both must keep the same
     * formula or booked rows stop matching.
     */
    private Set<String> bookedKeys = new HashSet<>();

    public LiveCardAdapter(Context context) {
        super(context);
        this.context = context;
    }


    /**
     * Pay tag: "vip" when vipFree is "1", which wins over isPay; "pay" when only isPay is "1";
     * hidden otherwise. Live tag only for status "2"; the time text shows only when the live tag
     * is hidden.
     */
    private void bindLabels(ViewHolder h, LiveRemenListBean.LiveRemenBaseBean b) {
        TextView pay = (TextView) h.getView(R.id.item_live_pay);
        TextView living = (TextView) h.getView(R.id.item_live_liveing);
        TextView time = (TextView) h.getView(R.id.item_live_time);
        TextView channel = (TextView) h.getView(R.id.item_live_channel);

        // Visibility is reset first because recycled rows may still carry GONE from the item they
        // showed before.
        pay.setVisibility(View.VISIBLE);
        living.setVisibility(View.VISIBLE);
        time.setVisibility(View.GONE);

        if (TextUtils.equals(b.vipFree, "1")) {
            pay.setText(R.string.vip_tag);
            ((GradientDrawable) pay.getBackground()).setColor(context.getResources().getColor(R.color.letv_color_ffc8a06c));
        } else if ("1".equals(b.isPay)) {
            pay.setText(R.string.pay);
            ((GradientDrawable) pay.getBackground()).setColor(context.getResources().getColor(R.color.letv_color_ffc8a06c));
        } else {
            pay.setVisibility(View.GONE);
        }

        if (TextUtils.equals("2", b.status)) {
            living.setText(R.string.live_telecast);
            ((GradientDrawable) living.getBackground()).setColor(context.getResources().getColor(R.color.letv_color_E42112));
        } else {
            living.setVisibility(View.GONE);
        }

        if (living.getVisibility() == View.VISIBLE) {
            time.setVisibility(View.GONE);
        } else {
            time.setVisibility(View.VISIBLE);
            // A 19-character begin time in the form "YYYY-MM-DD hh:mm:ss" is cut to characters 5
            // to 15, giving "MM-DD hh:mm"; any other length, including null or empty, is shown
            // unchanged.
            if (!TextUtils.isEmpty(b.beginTime) && b.beginTime.length() == 19) {
                time.setText(b.beginTime.substring(5, 16));
            } else {
                time.setText(b.beginTime);
            }
        }

        // Sports-channel items show level2 as the channel label; all others show typeValue.
        channel.setText(TextUtils.equals(b.ch, "letv_live_sports") ? b.level2 : b.typeValue);
    }

    private void bindTitle(ViewHolder h, LiveRemenListBean.LiveRemenBaseBean b) {
        // The versus layout is used only for the sports channel with isVS "1": it shows both team
        // names and icons and hides the plain title; any other item gets the reverse.
        if (TextUtils.equals(b.ch, "letv_live_sports") && TextUtils.equals(b.isVS, "1")) {
            h.getView(R.id.live_item_vs).setVisibility(View.VISIBLE);
            h.getView(R.id.item_channel_title).setVisibility(View.GONE);
            TextView home_name = (TextView) h.getView(R.id.live_item_host_name);
            ImageView home_icon = (ImageView) h.getView(R.id.live_item_host_icon);
            home_name.setText(b.home);
            ImageDownloader.getInstance().download(home_icon, b.homeImgUrl);

            TextView guest_name = (TextView) h.getView(R.id.live_item_guest_name);
            ImageView guest_icon = (ImageView) h.getView(R.id.live_item_guest_icon);
            guest_name.setText(b.guest);
            ImageDownloader.getInstance().download(guest_icon, b.guestImgUrl);
        } else {
            h.getView(R.id.live_item_vs).setVisibility(View.GONE);
            TextView title = (TextView) h.getView(R.id.item_channel_title);
            title.setVisibility(View.VISIBLE);

            String cnName = b.title;
            // A commentary language is appended in full-width parentheses, shortened by
            // ellipsizeString with a limit of 8, e.g. title "Final" gives "Final（…）" with the
            // language text inside.
            if (!TextUtils.isEmpty(b.commentaryLanguage)) {
                cnName = cnName + "（" + LetvUtils.ellipsizeString(b.commentaryLanguage, 8) + "）";
            }
            title.setText(cnName);
        }
    }

    // 上报点击事件
    private void reportItemClick(int position, LiveRemenListBean.LiveRemenBaseBean b) {
        // Statistics use one-based positions, so the first row reports 1.
        int pos = position + 1;

        StatisticsUtils.statisticsActionInfo(context,PageIdConstant.sportCategoryPage,"0","h05",null,pos,null,null,null,null,null,b != null ? b.id : null);
        StatisticsUtils.setActionProperty("h05", pos, PageIdConstant.sportCategoryPage);
    }

    // 处理点击事件
    private void handleItemClick(int position, boolean isBook) {

        LiveRemenListBean.LiveRemenBaseBean b = getItem(position);

        // 上报点击事件
        reportItemClick(position, b);

        String status = b.status;
        // Replay items need a recordingId; without one the tap is only logged. Otherwise a type-1
        // message opens album playback from pid and recordingId (both converted with stol),
        // passing 9 and the pay flag.
        if ("3".equals(status)) { // 回播状态
            if (TextUtils.isEmpty(b.recordingId)) {
                LogInfo.log("LiveRoomAdapter","No recording id");
                return;
            }

            LeMessageManager.getInstance()
                    .dispatchMessage(
                            new LeMessage(1,
                                    new AlbumPlayActivityConfig(context)
                                            .create(BaseTypeUtils.stol(b.pid),
                                                    BaseTypeUtils.stol(b.recordingId), 9, TextUtils.equals(b.isPay, "1"))));

        } else if ("2".equals(status)) { // 直播中状态
            String liveType = b.liveType;
            boolean isSport = !TextUtils.isEmpty(liveType) ? liveType.startsWith("ent"): false;
            boolean isPay = "1".equals(b.isPay);
            String id = b.id;
            // A panoramic value of 1 picks the full-screen live launch; every other value uses the
            // normal live launch.
            if (b.isPanoramicView == 1) {
                LeMessageManager.getInstance().dispatchMessage(new LeMessage(1, new LiveConfig(context).launchLiveFull(id)));
            } else {
                LeMessageManager.getInstance().dispatchMessage(new LeMessage(1, new LiveConfig(context).launchLive(id)));
            }
        } else if ("1".equals(status)) { // 预约状态

            // For the booking button, a key already in bookedKeys cancels the booking; otherwise a
            // notify dialog is shown and the booking is added from its onCancel callback. The
            // toast appears at once, and the real outcome arrives later in onBookResult.
            if (isBook) {
                String key = MD5.toMd5(b.title + b.liveType + StringUtils.formatBookTime(b.getFullPlayDate() + " " + b.getPlayTime()));
                if (bookedKeys.contains(key)) {
                    LiveBookTask task = new LiveBookTask(context);
                    task.setCallback(this);
                    task.cancelBook(b);
                    ToastUtils.showToast(context, context.getString(R.string.livemybook_canceling));
                } else {
                    LetvUtils.showNotifyDialog(context, PageIdConstant.sportCategoryPage, new LiveBookNotifyCallback() {
                        @Override
                        public void onCancel() {
                            LiveBookTask task = new LiveBookTask(context);
                            task.setCallback(LiveCardAdapter.this);
                            task.addBook(b);
                            ToastUtils.showToast(context, context.getString(R.string.livemybook_booking)); // 提示预约中
                        }
                    });
                }
            } else { // 点击条目
                // A whole-row tap on an upcoming item opens it through LivePlayLauncher rather
                // than booking it; statuses other than "1", "2" and "3" only report the click.
                LivePlayLauncher.launch(context, b.id, b.isPanoramicView(), false, b.status);
            }

        }
    }

    private void bindBookButton(TextView book, LiveRemenListBean.LiveRemenBaseBean bean) {

        // Same key formula as handleItemClick, so a booked item shows "cancel" here and cancels on
        // tap there.
        String key = bean == null ? "" : com.letv.core.utils.MD5.toMd5(
                bean.title + bean.liveType + StringUtils.formatBookTime(bean.getFullPlayDate() + " " + bean.getPlayTime()));

        // Items that are live now always show the watch label with its icon, whatever the booking
        // state.
        if(TextUtils.equals("2", bean.status)) {
            book.setText(R.string.live_watch);
            Drawable drawable = context.getResources().getDrawable(R.drawable.live_hotlive_watch_normal_black);
            // setCompoundDrawables draws with the drawable's current bounds, so bounds must be set
            // to the intrinsic size or the icon would not appear.
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            book.setCompoundDrawables(drawable,null,null,null);
        } else {
            if (bookedKeys != null && bookedKeys.contains(key)) {
                // Booked items show a plain "cancel" label with no icon.
                book.setText(R.string.cancel);
                book.setCompoundDrawables(null,null,null,null);
            } else {
                book.setText(R.string.livemybook_bookable);
                Drawable drawable = context.getResources().getDrawable(R.drawable.live_book_icon_normal);
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                book.setCompoundDrawables(drawable,null,null,null);
            }
        }


    }

    // 设置已预约的标识
    @Override
    public void setSelectedIds(Set<String> ids) {
        // Clearing before adding drops keys the caller no longer passes; null or an empty set
        // leaves no item booked. notifyDataSetChanged then rebinds rows so the buttons show the
        // new state.
        bookedKeys.clear();
        if (ids != null && !ids.isEmpty()) {
            bookedKeys.addAll(ids);
        }
        notifyDataSetChanged();
    }

    // 预约回调
    @Override
    public void onBookResult(final String id, final String playDate, final String pid, final String channel, final String recordingId, final String liveType, final boolean isBook,
                   boolean isSuccess) {

        // Of the four outcomes, both failures toast and return early, so only successes reach the
        // dispatch thread. Success toasts use the tip text looked up by code when one exists, or
        // else a default string.
        if (isBook && isSuccess) {
            TipMapBean.TipBean bean = TipUtils.getTipBean("20003");
            if (bean == null) {
                ToastUtils.showToast(context, context.getString(R.string.livemybook_book_success));

                // The "a55" statistic is sent only for a booking success that has no tip entry.
                StatisticsUtils.statisticsActionInfo(context,null,"0","a55",null,4,null);

            } else {
                ToastUtils.showToast(context, bean.message);
            }
        } else if (isBook && !isSuccess) {
            UIsUtils.showToast(R.string.livemybook_book_failed);
            return;
        } else if (!isBook && isSuccess) {
            TipMapBean.TipBean bean = TipUtils.getTipBean("20004");
            if (bean == null) {
                ToastUtils.showToast(context, context.getString(R.string.livemybook_canceled));
            } else {
                ToastUtils.showToast(context, bean.message);
            }
        } else if (!isBook && !isSuccess) {
            TipMapBean.TipBean bean = TipUtils.getTipBean("20026");
            if (bean == null) {
                ToastUtils.showToast(context, context.getString(R.string.livemybook_book_failed));
            } else {
                ToastUtils.showToast(context, bean.message);
            }
            return;
        }


        // The booking message (type 1600) carries liveType and a launch mode derived from channel;
        // the cancel message sends null and 0 for these and a false flag.
        new Thread() {
            @Override
            public void run() {
                int launchMode = LetvUtils.getLaunchMode(channel);
                if (isBook) {
                    LeMessageManager
                            .getInstance()
                            .dispatchMessage(
                                    new LeMessage(1600, new LiveBookConfig.LiveBookMessage(context, pid, recordingId, channel, id, playDate, liveType,
                                            launchMode, true)));
                } else {
                    LeMessageManager
                            .getInstance()
                            .dispatchMessage(
                                    new LeMessage(1600, new LiveBookConfig.LiveBookMessage(context, pid, recordingId, channel, id, playDate, null, 0, false)));
                }

            }
        }.start();
    }



    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Start time, used only for the duration log at the end of getView.
        long time = System.currentTimeMillis();

        ViewHolder holder = ViewHolder.get(context, convertView, R.layout.item_live_card);

        final LiveRemenListBean.LiveRemenBaseBean b = getItem(position);
        final TextView bookTextView = (TextView) holder.getView(R.id.item_live_book);
        final RelativeLayout bookLayout = (RelativeLayout)holder.getView(R.id.rl_item_live_tv_book);

        // 设置预约相关View的状态
        if (b != null) {
            // The first row hides the upper line and the last row hides the lower one; a one-row
            // list matches position 0 first, so its lower line stays visible.
            if(position == 0){
                holder.getView(R.id.item_live_book_line_first).setVisibility(View.INVISIBLE);
                holder.getView(R.id.item_live_book_line_third).setVisibility(View.VISIBLE);
            } else{
                if(position == mList.size() - 1){
                    holder.getView(R.id.item_live_book_line_first).setVisibility(View.VISIBLE);
                    holder.getView(R.id.item_live_book_line_third).setVisibility(View.INVISIBLE);
                } else{
                    holder.getView(R.id.item_live_book_line_first).setVisibility(View.VISIBLE);
                    holder.getView(R.id.item_live_book_line_third).setVisibility(View.VISIBLE);
                }
            }

            bindBookButton(bookTextView, b);
            bindTitle(holder, b);
            bindLabels(holder, b);
            bindTouchFade(bookLayout,bookTextView);

        } else {
            // A null item gets a blank View and skips the listeners, leaving convertView unused.
            return new View(context);
        }

        // 给item点击事件
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleItemClick(position, false);
            }
        });

        // 给预约按钮点击事件
        bookLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleItemClick(position, true);
            }
        });
        LogInfo.log("LiveRoomAdapter","getView: " +(System.currentTimeMillis() - time));
        return holder.getConvertView();
    }

    private void bindTouchFade(RelativeLayout bookLayout, final TextView bookTextView) {
        bookLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The button text dims to 0.4 alpha on press and returns to full on release or
                // cancel; returning false lets the layout's click listener still receive the
                // event.
                switch (event.getAction()){
                    case MotionEvent.ACTION_DOWN:
                        bookTextView.setAlpha(0.4f);
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        bookTextView.setAlpha(1f);
                        break;
                    case MotionEvent.ACTION_OUTSIDE:
                        break;

                }
                return false;
            }
        });
    }

    @Override
    public BaseAdapter getAdapter() {
        // Lets ListPanel callers reach this object as a plain BaseAdapter.
        return this;
    }

    @Override
    public void setList(List<LiveRemenListBean.LiveRemenBaseBean> list) {
        // Delegates unchanged to the base adapter's list handling.
        super.setList(list);
    }
}
