/*
 * Binds the rows of one section of live events and handles booking them. getView first lets
 * LiveSectionAdapter supply a view. When that returns null, it fills a live_hot_live_item row from
 * the LiveRemenBaseBean at the section index, using one of three layouts: upcoming events get a
 * book or cancel button, live events get a watch button, and any other status collapses the row.
 * Clicks go through onItemClick, which starts a LiveBookTask; the task reports back to
 * onBookResult. That method records the key in bookedKeys, shows a toast and saves or deletes the
 * booking on a background thread, while the inherited filterSet decides which rows count as
 * already booked.
 */
package live.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.letv.android.client.commonlib.adapter.ViewHolder;
import com.letv.android.client.live.R;
import com.letv.core.bean.LiveRemenListBean;
import com.letv.core.bean.TipMapBean;
import com.letv.core.download.image.ImageDownloader;
import com.letv.core.listener.LiveBookNotifyCallback;
import com.letv.core.utils.BaseTypeUtils;
import com.letv.core.utils.LetvUtils;
import com.letv.core.utils.StatisticsUtils;
import com.letv.core.utils.TipUtils;
import com.letv.core.utils.ToastUtils;
import com.letv.core.utils.UIsUtils;
import com.letv.datastatistics.constant.PageIdConstant;

import livebook.BookCallback;
import livebook.LiveBookTask;
import app.util.ChannelIconMapper;
import app.util.LiveBookApi;
import app.util.LivePlayLauncher;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * title, viewType and highlighted are fixed by the constructor, so after construction bookedKeys
 * is the only field this class changes.
 */
public class LiveBookAdapter2 extends LiveSectionAdapter implements BookCallback {

    private String title;

    /**
     * Stays -1 unless the five-argument constructor sets it, and is reported back unchanged by
     * getPageCount.
     */
    private int viewType = -1;
    /**
     * True only when the five-argument constructor is used; getView reads it on every bind to pick
     * the row background.
     */
    private boolean highlighted = false;
    /**
     * Keys of bookings confirmed through onBookResult on this adapter: added on a successful book
     * and removed on a successful cancel. getView adds one to the shown user count for a row whose
     * getBookKey result is in this set.
     */
    private Set<String> bookedKeys = new HashSet();

    public LiveBookAdapter2(Context context, List items, int sectionPosition, String title) {
        super(context, items, sectionPosition, title);
        this.title = title;
    }

    /**
     * Unlike the four-argument constructor, this one also stores viewType and marks the section as
     * highlighted.
     */
    public LiveBookAdapter2(Context context, List items, int sectionPosition, String title, int viewType) {
        super(context, items, sectionPosition, title);
        this.title = title;
        this.viewType = viewType;
        highlighted = true;
    }

    @Override
    public int getType() {
        return 0;
    }

    @Override
    public int getPageCount() {
        return viewType;
    }

    @Override
    public int getItemType(int position) {
        return 4;
    }

    @Override
    public boolean hasMoreEntry() {
        return false;
    }

    @Override
    public boolean isHighlighted() {
        return highlighted;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Only when the base adapter returns null does this class bind an event row; any non-null
        // view from it is returned as is.
        View result = super.getView(position, convertView, parent);
        if (result != null) {
            return result;
        }
        ViewHolder viewHolder = ViewHolder.get(context, convertView, R.layout.live_hot_live_item);

        final ImageView coverImg = (ImageView) viewHolder.getView(R.id.item_live_hot_cover);
        RelativeLayout coverContent = (RelativeLayout) viewHolder.getView(R.id.cover);
        // The cover is half of the screen width minus 20dp, so two covers plus the margin fill the
        // width.
        coverContent.getLayoutParams().height = (UIsUtils.getScreenWidth() - UIsUtils.dipToPx(20)) / 2;

        if (viewHolder.getConvertView() != null) {
            // Example: on a 1080px-wide screen where 20dp is 60px, the cover is (1080 - 60) / 2 =
            // 510px and the row is 510 + 60 = 570px. Setting this on every bind also undoes the
            // zero height given to an ended row.
            int height = (UIsUtils.getScreenWidth() - UIsUtils.dipToPx(20)) / 2 + UIsUtils.dipToPx(20);// 根据比例设置item的高度
            AbsListView.LayoutParams param = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, height);
            viewHolder.getConvertView().setLayoutParams(param);
            viewHolder.getConvertView().setVisibility(View.VISIBLE);
        }

        RelativeLayout itemLiveHotStatus = (RelativeLayout) viewHolder.getView(R.id.live_hot_item_status); // 正在直播
        TextView payTextView = (TextView) viewHolder.getView(R.id.pay_tag); // 付费
        TextView itemLiveHotBookText = (TextView) viewHolder.getView(R.id.item_live_hot_book_text); // 预约
        TextView hotLiveTitle = (TextView) viewHolder.getView(R.id.item_live_hot_live_title); // 标题
        ImageView hostIcon = (ImageView) viewHolder.getView(R.id.item_live_hot_host_icon);
        TextView itemLiveHotOnlinePeople = (TextView) viewHolder.getView(R.id.item_live_hot_online_people);
        TextView itemLiveHotDate = (TextView) viewHolder.getView(R.id.item_live_hot_date); // 时间
        TextView hostName = (TextView) viewHolder.getView(R.id.item_live_hot_host_name);
        TextView tvVs = (TextView) viewHolder.getView(R.id.item_live_hot_tv_vs);
        View diveder = viewHolder.getView(R.id.item_live_hot_diveder);
        TextView guestName = (TextView) viewHolder.getView(R.id.item_live_hot_guest_name);
        ImageView guestIcon = (ImageView) viewHolder.getView(R.id.item_live_hot_guest_icon);
        RelativeLayout itemLiveBookRl = (RelativeLayout) viewHolder.getView(R.id.item_live_book_rl);

        // The bean is used without a null check, so position must map to an element of items
        // through toSectionIndex.
        final LiveRemenListBean.LiveRemenBaseBean liveData = (LiveRemenListBean.LiveRemenBaseBean) BaseTypeUtils
                .getElementFromList(items, toSectionIndex(position));
        // 设置标题
        if (TextUtils.equals(liveData.ch, "letv_live_sports")) {// 体育直播，标题要修改为对阵。
            // For a sports event marked isVS "1", level2 is shown in place of title, though the
            // title view is hidden later for that same case.
            hotLiveTitle.setText(TextUtils.equals(liveData.isVS, "1") ? liveData.level2 : liveData.title);
        } else {
            hotLiveTitle.setText(liveData.title);
        }

        // 是否是收费节目
        if (TextUtils.equals(liveData.isPay, "1")) {
            payTextView.setVisibility(View.VISIBLE);
            // A paid event whose vipFree is "1" shows the VIP tag; any other paid event shows the
            // plain pay label.
            payTextView.setText(TextUtils.equals(liveData.vipFree, "1") ? context.getString(R.string.vip_tag) : context.getString(R.string.pay));
        } else {
            payTextView.setVisibility(View.GONE);
        }

        // 是体育直播的话需要显示双方队伍的信息
        if (liveData.ch.equals("letv_live_sports") && TextUtils.equals(liveData.isVS, "1")) {// 如果是体育直播
            tvVs.setVisibility(View.VISIBLE);
            hostName.setVisibility(View.VISIBLE);
            guestName.setVisibility(View.VISIBLE);
            hostIcon.setVisibility(View.VISIBLE);
            guestIcon.setVisibility(View.VISIBLE);
            hotLiveTitle.setVisibility(View.GONE);
            hostName.setText(liveData.home);
            ImageDownloader.getInstance().download(hostIcon, liveData.homeImgUrl);
            guestName.setText(liveData.guest);
            ImageDownloader.getInstance().download(guestIcon, liveData.guestImgUrl);
        } else {// 不是体育直播
            tvVs.setVisibility(View.GONE);
            hostName.setVisibility(View.GONE);
            guestName.setVisibility(View.GONE);
            hostIcon.setVisibility(View.GONE);
            guestIcon.setVisibility(View.GONE);
            hotLiveTitle.setVisibility(View.VISIBLE);
        }

        if (TextUtils.equals(liveData.status, "1")) { // 未开始
            // 设置背景
            if (!TextUtils.isEmpty(liveData.mSpeciaImageUrl)) {
                ImageDownloader.getInstance().download(coverImg, liveData.mSpeciaImageUrl);
            } else if (!TextUtils.isEmpty(liveData.focusPic)) {
                ImageDownloader.getInstance().download(coverImg, liveData.focusPic);
            } else {
                coverImg.setImageResource(R.drawable.live_remen_specia_book_image);
            }
            String bookKey = LiveBookApi.getBookKey(liveData);
            // filterSet holds the stored bookings. A match is not added to bookedKeys, since the
            // server count already includes it; only a booking made here adds one.
            if (filterSet != null && filterSet.contains(bookKey)) {
                // A booked row shows the cancel label with no icon; onItemClick checks the same
                // filterSet test to decide between cancelling and booking.
                itemLiveHotBookText.setText(R.string.cancel);
                itemLiveHotBookText.setCompoundDrawables(null, null, null, null);
            } else {
                itemLiveHotBookText.setText(R.string.livemybook_bookable);
                Drawable drawable = context.getResources().getDrawable(R.drawable.live_book_icon_white);
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());// 设置图面的大小
                itemLiveHotBookText
                        .setCompoundDrawables(drawable, null, null, null);
            }
            // Negative counts are shown as 0. Example: userOnlineNum 120 with the key in
            // bookedKeys displays 121, and -3 with no local booking displays 0.
            int userCount = liveData.userOnlineNum <= 0 ? 0 : liveData.userOnlineNum;
            if (bookedKeys.contains(bookKey))
                userCount++;
            itemLiveHotStatus.setVisibility(View.GONE);
            itemLiveHotOnlinePeople.setText(String.format(context.getString(R.string.live_page_specia_book_user_count),
                    ChannelIconMapper.formatCount(context, userCount)));
            itemLiveHotDate.setVisibility(View.VISIBLE);
            itemLiveHotDate.setText(liveData.getSpecialFormatDate());
            diveder.setVisibility(View.VISIBLE);
            //预约处理逻辑
            itemLiveBookRl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // onItemClick sees status "1" here, so tapping the button books or cancels
                    // rather than playing.
                    onItemClick(liveData, position);
                }
            });

        } else if (TextUtils.equals(liveData.status, "2")) { // 正在播放

            itemLiveHotStatus.setVisibility(View.VISIBLE);
            itemLiveHotDate.setVisibility(View.GONE);
            diveder.setVisibility(View.GONE);
            // 设置背景
            if (!TextUtils.isEmpty(liveData.mSpeciaImageUrl)) {
                ImageDownloader.getInstance().download(coverImg, liveData.mSpeciaImageUrl);
            } else if (!TextUtils.isEmpty(liveData.focusPic)) {
                ImageDownloader.getInstance().download(coverImg, liveData.focusPic);
            } else {
                coverImg.setImageResource(R.drawable.live_remen_specia_playing_image);
            }

            itemLiveHotBookText.setText(context.getString(R.string.live_watch));
            Drawable drawable = context.getResources().getDrawable(R.drawable.live_hotlive_watch_normal);
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());// 设置图面的大小
            itemLiveHotBookText
                    .setCompoundDrawables(drawable, null, null, null);
            // Live events show the raw online count, with no adjustment from bookedKeys.
            int userCount = liveData.userOnlineNum <= 0 ? 0 : liveData.userOnlineNum;
            itemLiveHotOnlinePeople.setText(String.format(context.getString(R.string.live_watch_num),
                    ChannelIconMapper.formatCount(context, userCount)));
            //播放处理逻辑
            itemLiveBookRl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // This statistics call is repeated by the row click listener, so a tap on the
                    // button and a tap elsewhere on the row are logged the same way.
                    StatisticsUtils.statisticsActionInfo(context, PageIdConstant.onLiveremenCtegoryPage, "0", "l32",
                            liveData.title, position, "fragid=10005", "-", "-", "-", "-", liveData.id, null,
                            sectionPosition, null, null, null, null, null);
                    onItemClick(liveData, position);
                }
            });
        } else {// 结束
            // Rows that have ended get zero height and GONE. The height and visibility are set
            // again at the top of getView, so a recycled row shows again when it is rebound to
            // an upcoming or live event.
            viewHolder.getConvertView().getLayoutParams().height = 0;
            viewHolder.getConvertView().setVisibility(View.GONE);
        }

        // For an upcoming event, a row tap opens the live page through launchLive rather than
        // booking. For other statuses it goes to onItemClick, which plays a live event and does
        // nothing for an ended one.
        viewHolder.getConvertView().setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                StatisticsUtils.statisticsActionInfo(context, PageIdConstant.onLiveremenCtegoryPage, "0", "l32",
                        liveData.title, position, "fragid=10005", "-", "-", "-", "-", liveData.id, null, sectionPosition,
                        null, null, null, null, null);
                if (TextUtils.equals(liveData.status, "1")) {
                    LivePlayLauncher.launchLive(context, liveData.id, liveData.isPanoramicView(), false, liveData.status);
                } else {
                    onItemClick(liveData, position);
                }
            }
        });

        // 预约和观看按钮(通过点击还是按下改变事件)
        itemLiveBookRl.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int action = event.getAction();
                switch (action) {
                    case MotionEvent.ACTION_DOWN:
                        itemLiveHotBookText.setAlpha(0.4f);// 按下去，透明度改为0.4
                        break;
                    case MotionEvent.ACTION_CANCEL:
                        itemLiveHotBookText.setAlpha(1.0f);// 取消，透明度改为1
                        break;
                    case MotionEvent.ACTION_UP:
                        itemLiveHotBookText.setAlpha(1.0f);// 抬起，透明度改为1
                        break;
                }
                return false;// 不处理
            }
        });

        // Set on every bind because a recycled row may come from a section with the other
        // highlight setting.
        if (highlighted) {
            viewHolder.getConvertView().setBackgroundResource(R.color.letv_color_fff5f6f7);
        } else {
            viewHolder.getConvertView().setBackgroundResource(R.color.transparent);
        }
        return viewHolder.getConvertView();
    }

    @Override
    public String getTitle() {
        // An empty or null title falls back to the default section title string.
        if (!TextUtils.isEmpty(title)) {
            return title;
        } else {
            return context.getResources().getString(R.string.live_page_title_specia);
        }
    }

    @Override
    public void onBookResult(final String bookKey, final String bookId, final String channelId, final String liveType,
                             final String liveName, final String id, final boolean isBook, final boolean isok) {

        // A null context ends the method before any toast or persistence.
        if (context == null)
            return;
        // The four combinations of isBook and isok each get their own toast. Both failure cases
        // return early, so only a successful book or cancel reaches the persistence thread below.
        if (isBook && isok) {
            // The key is built from the callback's parts with buildBookKey, while getView looks
            // rows up with getBookKey on the bean.
            bookedKeys.add(LiveBookApi.buildBookKey(channelId, liveName, liveType, bookKey));

            // A tip bean found for the id overrides the default success text, and the statistics
            // event is logged only when the default text is used.
            TipMapBean.TipBean tipBean = TipUtils.getTipBean("20003");
            if (tipBean == null) {
                ToastUtils.showToast(context, context.getString(R.string.livemybook_book_success));
                StatisticsUtils.statisticsActionInfo(context, null, "0", "a55", null, 4, null);
            } else {
                ToastUtils.showToast(context, tipBean.message);
            }
        } else if (isBook && !isok) {

            UIsUtils.showToast(R.string.livemybook_book_failed);
            return;
        } else if (!isBook && isok) {
            bookedKeys.remove(LiveBookApi.buildBookKey(channelId, liveName, liveType, bookKey));
            TipMapBean.TipBean tipBean = TipUtils.getTipBean("20004");
            if (tipBean == null) {
                ToastUtils.showToast(context, context.getString(R.string.livemybook_canceled));
            } else {
                ToastUtils.showToast(context, tipBean.message);
            }
        } else if (!isBook && !isok) {
            TipMapBean.TipBean tipBean = TipUtils.getTipBean("20026");
            if (tipBean == null) {
                ToastUtils.showToast(context, context.getString(R.string.livemybook_book_failed));
            } else {
                ToastUtils.showToast(context, tipBean.message);
            }

            return;
        }
        // Saving or deleting runs on a new thread off the UI thread. isBook picks saveBook or
        // deleteBook, and the launch mode is derived from liveType only for saving.
        new Thread() {
            public void run() {
                int mode = LetvUtils.getLaunchMode(liveType);
                if (isBook) {
                    // 预约
                    LiveBookApi.saveBook(context, channelId, liveName, liveType, bookKey, bookId, id, mode);
                } else {
                    LiveBookApi.deleteBook(context, channelId, liveName, liveType, bookKey);
                }
            }
        }.start();
    }

    public void onItemClick(final LiveRemenListBean.LiveRemenBaseBean liveData, final int position) {

        if (TextUtils.equals(liveData.status, "1")) {
            String bookKey = LiveBookApi.getBookKey(liveData);
            // A booking already in filterSet is cancelled at once. Otherwise the notify dialog is
            // shown first, and the booking is made only from its onCancel callback. Both tasks
            // report to onBookResult through setCallback.
            if (filterSet != null && filterSet.contains(bookKey)) {
                LiveBookTask bt = new LiveBookTask(context);
                bt.setCallback(this);
                bt.cancelBook(liveData);
                ToastUtils.showToast(context, context.getString(R.string.livemybook_canceling));

            } else {
                StatisticsUtils.statisticsActionInfo(context, PageIdConstant.onLiveremenCtegoryPage, "0", "l32",
                        liveData.title, position, "fragid=10005", "-", "-", "-", "-", liveData.id, null,
                        sectionPosition, null, null, null, null, null);
                LetvUtils.showNotifyDialog(context, PageIdConstant.onLiveremenCtegoryPage,
                        new LiveBookNotifyCallback() {
                            @Override
                            public void onCancel() {
                                LiveBookTask bt = new LiveBookTask(context);
                                bt.setCallback(LiveBookAdapter2.this);
                                bt.addBook(liveData);
                                ToastUtils.showToast(context, context.getString(R.string.livemybook_booking));
                            }
                        });

            }
        } else if (TextUtils.equals(liveData.status, "2")) {
            String type = liveData.liveType;
            String channelId = liveData.id;
            boolean isPay = false;
            if (!TextUtils.isEmpty(type)) {
                isPay = type.startsWith("ent");
            }
            isPay = "1".equals(liveData.isPay);
            // A live event with isPanoramicView 1 opens the panoramic player; any other value
            // opens the normal one. Both receive liveData.id as the channel id.
            if (liveData.isPanoramicView == 1) {
                LivePlayLauncher.playPanoramicLive(context, channelId);
            } else {
                LivePlayLauncher.playLive(context, channelId);
            }
        }
    }

}
