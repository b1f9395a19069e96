/*
 * Drives a sectioned list with pinned headers for upcoming live broadcasts. Each section is one
 * date from bookList.mListdate, and its rows come from the matching entry of bookList.mRemenList.
 * Row binding sets the title or team names, the channel label, a 12-hour start time and a pay
 * badge, then paints the book button from bookedKeys. The button books or cancels through
 * LiveBookTask, which calls back onBookResult; that method shows a toast and, on success, saves or
 * deletes the local record on a background thread. The adapter never changes bookedKeys itself, so
 * button state follows only setBookedKeys or clearBookedKeys.
 */
package live.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.letv.android.client.commonlib.adapter.PinnedSectionAdapter;
import com.letv.android.client.commonlib.adapter.ViewHolder;
import com.letv.android.client.live.R;
import com.letv.core.bean.LiveBookList;
import com.letv.core.bean.LiveRemenListBean;
import com.letv.core.bean.TipMapBean;
import com.letv.core.download.image.ImageDownloader;
import com.letv.core.listener.LiveBookNotifyCallback;
import com.letv.core.utils.BaseTypeUtils;
import com.letv.core.utils.LetvUtils;
import com.letv.core.utils.NetworkUtils;
import com.letv.core.utils.StatisticsUtils;
import com.letv.core.utils.TipUtils;
import com.letv.core.utils.ToastUtils;
import com.letv.core.utils.UIsUtils;
import com.letv.datastatistics.constant.PageIdConstant;

import java.util.HashSet;
import java.util.Set;

import app.util.LiveBookApi;
import app.util.LivePlayLauncher;
import livebook.BookCallback;
import livebook.LiveBookTask;

/**
 * 直播预定信息的Adapter
 *
 */
public class LiveBookAdapter extends PinnedSectionAdapter implements BookCallback {

    /**
     * This stays null until setBookList is called; every section and item lookup checks for null
     * and checks the index before reading it.
     */
    private LiveBookList bookList;

    private Context context;

    //已预定的key
    private Set<String> bookedKeys;

    private ImageDownloader imageDownloader;

    public LiveBookAdapter(Context context) {
        bookedKeys = new HashSet<String>();
        this.context = context;
        imageDownloader = ImageDownloader.getInstance();
    }

    /**
     * When inPlay is true, the player opens for b. When it is false, the booking toggles: a key
     * already in bookedKeys starts a cancel, and any other key shows a notify dialog whose
     * callback makes the booking.
     */
    private void onBookToggle(final LiveRemenListBean.LiveRemenBaseBean b, boolean inPlay) {
        if (b == null) return;
        if (inPlay) {
            // 观看item
            LivePlayLauncher.launch(context, b.id, b.isPanoramicView(), false,
                    b.status);
        } else {
            // 预约item
            final String tag = LiveBookApi.getBookKey(b);
            // The choice between cancel and book follows the key set last supplied by
            // setBookedKeys, not any fresh query.
            if (bookedKeys.contains(tag)) {
                LiveBookTask task = new LiveBookTask(context);
                task.setCallback(this);
                task.cancelBook(b);
                ToastUtils.showToast(context, context.getString(R.string.livemybook_canceling));
            } else {
                // The add request and its "booking" toast run only when the dialog's listener
                // calls onCancel.
                LetvUtils.showNotifyDialog(context, PageIdConstant.onLiveremenCtegoryPage,  new LiveBookNotifyCallback() {
                        @Override
                        public void onCancel() {
                            LiveBookTask task = new LiveBookTask(context);
                            task.setCallback(LiveBookAdapter.this);
                            task.addBook(b);
                            ToastUtils.showToast(context, context.getString(R.string.livemybook_booking));
                        }
                    });
            }
        }
    }

    /**
     * Binds one row. Rows are recycled across items, so each call resets every view it touches:
     * visibility, text, both click listeners, the badge and the button style.
     */
    private void bindBookItem(ViewHolder holder, final LiveRemenListBean.LiveRemenBaseBean b) {
        if (holder == null || b == null) return;
        TextView time = (TextView) holder.getView(R.id.live_book_time);
        TextView channel = (TextView) holder.getView(R.id.live_book_channel);
        TextView messge = (TextView) holder.getView(R.id.live_book_messge);
        TextView title = (TextView) holder.getView(R.id.live_book_title);
        LinearLayout sport = (LinearLayout) holder.getView(R.id.live_book_sport);
        TextView hostName = (TextView) holder.getView(R.id.hostName);
        TextView guestName = (TextView) holder.getView(R.id.guestName);
        ImageView hostIcon = (ImageView) holder.getView(R.id.hostIcon);
        ImageView guestIcon = (ImageView) holder.getView(R.id.guestIcon);
        TextView livebookTextView = (TextView) holder.getView(R.id.live_book);
        RelativeLayout livebook_time_layout = (RelativeLayout) holder.getView(R.id.live_book_time_layout);
        View clock = (View) holder.getView(R.id.clock);
        TextView payIcon = (TextView) holder.getView(R.id.yc_pay_icon);
        // A sports item whose isVS is "1" shows the two-team block, with names cut to four
        // characters; every other item shows the plain title.
        if (TextUtils.equals(b.ch, "letv_live_sports") && TextUtils.equals("1", b.isVS)) {
            title.setVisibility(View.GONE);
            sport.setVisibility(View.VISIBLE);
            hostName.setText(shortenTeamName(b.home));
            guestName.setText(shortenTeamName(b.guest));
            imageDownloader.download(hostIcon, b.homeImgUrl);
            imageDownloader.download(guestIcon, b.guestImgUrl);
        } else {
            title.setText(b.title);
            title.setVisibility(View.VISIBLE);
            sport.setVisibility(View.GONE);
        }
        // The subtitle is cleared first, so a recycled row never keeps the previous item's text.
        messge.setText("");
        if (TextUtils.equals(b.ch, "letv_live_sports")) {
            messge.setVisibility(View.VISIBLE);
            // The subtitle is level2 plus a space, then, when a commentary language is present,
            // that language in brackets shortened by ellipsizeString to 12.
            messge.setText(b.level2 + " " + (TextUtils.isEmpty(b.commentaryLanguage) ? ""
                    : "[" + LetvUtils.ellipsizeString(b.commentaryLanguage, 12) + "]"));
        } else {
            messge.setVisibility(View.GONE);
        }
        bindChannel(channel, b);
        // play_time is expected as "HH:mm". For example, "14:30" shows "02:30 PM". Exactly "12:00"
        // shows "12:00 PM", and "12:05" shows "12:05 PM". Any other length is shown as is.
        if (!TextUtils.isEmpty(b.play_time) && b.play_time.length() == 5) {
            int hour = BaseTypeUtils.stoi(b.play_time.substring(0, 2));
            int minute = BaseTypeUtils.stoi(b.play_time.substring(b.play_time.length() - 2, b.play_time.length()));
            StringBuffer timeText = new StringBuffer();
            // Hours below 12 keep the raw string, so "09:15" shows "09:15 AM" and "00:30" shows
            // "00:30 AM".
            if (hour >= 12) {
                timeText.append(String.format("%02d", hour > 12 ? hour - 12 : hour));
                timeText.append(":");
                timeText.append(String.format("%02d", minute));
                timeText.append(" ");
                timeText.append("PM");
            } else {
                timeText.append(b.play_time);
                timeText.append(" ");
                timeText.append("AM");
            }
            time.setText(timeText.toString());
        } else {
            time.setText(b.play_time);
        }
        livebookTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the book button checks the network; tapping the row opens the player
                // without this check.
                if (!NetworkUtils.isNetworkAvailable()) {
                    ToastUtils.showToast(context, R.string.load_data_no_net);
                    return;
                }
                onBookToggle(b, false);
            }
        });
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBookToggle(b, true);
            }
        });

        // The badge is hidden first so recycled rows start with none. A vipFree of "1" takes
        // priority over an isPay of "1", and vipFree must be non-null because equals is called on
        // it.
        payIcon.setVisibility(View.GONE);
        if (b.vipFree.equals("1")) { //vip畅看
            payIcon.setVisibility(View.VISIBLE);
            payIcon.setText(context.getString(R.string.live_vip_free));
        } else {
            if ("1".equals(b.isPay)) { //付费
                payIcon.setVisibility(View.VISIBLE);
                payIcon.setText(context.getString(R.string.pay));
            }
        }

        // This runs last, after the rest of the binding, and paints the button from bookedKeys.
        updateBookButton(livebookTextView, livebook_time_layout, time, clock, b);
    }

    /*
        主队/客队名称不能超过4个字，超过的显示为：1~4字...
     */
    private String shortenTeamName(String originalName) {
        // Null or empty names come back unchanged, and names of up to four characters stay whole.
        // A six-character name keeps its first four characters and gains "...".
        if (TextUtils.isEmpty(originalName)) return originalName;
        if (originalName.length() > 4) {
            return originalName.substring(0, 4) + "...";
        }
        return originalName;
    }

    /**
     * The key from getBookKey must match the key onBookToggle uses, so the label and the action
     * agree. Booked rows get white time text, the selected clock, a rounded time background and a
     * cancel label. Other rows get grey text, no time background and the bookable label.
     */
    private void updateBookButton(TextView view, RelativeLayout live_book_time_layout, TextView timeText, View clockview, LiveRemenListBean.LiveRemenBaseBean lb) {
        if (lb == null || view == null) return;
        String tag = LiveBookApi.getBookKey(lb);
        if (bookedKeys.contains(tag)) {
            timeText.setTextColor(context.getResources().getColor(R.color.letv_color_ffffff));
            clockview.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.live_book_time_selected));
            live_book_time_layout.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.live_book_round_shape_selecter));
            view.setText(context.getString(R.string.cancel));
            view.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.live_booked_round_selector));
            view.setTextColor(context.getResources().getColorStateList(R.color.live_booked_right_text_selector));
        } else {
            timeText.setTextColor(context.getResources().getColor(R.color.letv_color_ffa1a1a1));
            clockview.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.live_preengege_time));
            live_book_time_layout.setBackgroundDrawable(null);
            view.setText(context.getString(R.string.livemybook_bookable));
            view.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.live_book_round_selector));
            view.setTextColor(context.getResources().getColorStateList(R.color.live_book_right_text_selector));
        }
    }

    /**
     * The label depends on the channel code: sports uses level1, ent and music use typeValue, the
     * default channel uses channelName, and any other code appends the channel suffix string to
     * channelName.
     */
    private void bindChannel(TextView view, LiveRemenListBean.LiveRemenBaseBean lb) {
        if (view == null || lb == null) return;
        String title = "";
        if (TextUtils.equals(lb.ch, "letv_live_sports")) {
            title = lb.level1;
        } else if (TextUtils.equals(lb.ch, "letv_live_ent") || TextUtils.equals(lb.ch, "letv_live_music")) {
            title = lb.typeValue;
        } else if (TextUtils.equals(lb.ch, "letv_live_default")) {
            title = lb.channelName;
        } else {
            title = lb.channelName + context.getResources().getString(R.string.channel);
        }
        view.setText(title);
    }

    /***
     * 顶部日期
     */
    @Override
    public View getSectionHeaderView(int section, View convertView, ViewGroup parent) {
        int resId = R.layout.live_book_date_header;
        ViewHolder holder = ViewHolder.get(context, convertView, resId);
        TextView data = (TextView) holder.getView(R.id.live_book_header_date);
        data.setClickable(false);
        String time = "";
        // getElementFromList guards the section index; when no date exists for the section, the
        // header stays empty.
        if (bookList != null && BaseTypeUtils.getElementFromList(bookList.mListdate, section) != null) {
            time = bookList.mListdate.get(section);
        }
        StringBuffer timeText = new StringBuffer();
        // An 8-character date string is split 4+2+2 with dots between the parts; any other length,
        // including empty, is shown unchanged.
        if (TextUtils.isEmpty(time) || time.length() != 8) {
            timeText.append(time);
        } else {
            timeText.append(time.substring(0, 4));
            timeText.append(".");
            timeText.append(time.substring(4, 6));
            timeText.append(".");
            timeText.append(time.substring(6, 8));
        }
        data.setText(timeText.toString());
        return holder.getConvertView();
    }

    @Override
    public void onBookResult(final String liveId,
                             final String channelId,
                             final String albumId,
                             final String title,
                             final String typeId,
                             final String startTime,
                             //预约或取消预约
                             final boolean booked,
                             //预约或取消预约是否成功
                             final boolean success) {
        // Of the four booked/success cases, only the two successes reach the thread below. A
        // successful booking shows the tip message or a default toast; the statistics event fires
        // only with that default toast. A successful cancel shows its own tip or default toast.
        // Both failures show a toast and return.
        if (context == null) return;
        if (booked && success) {
            TipMapBean.TipBean tipBean = TipUtils.getTipBean("20003");
            if (tipBean == null) {
                ToastUtils.showToast(context, context.getString(R.string.livemybook_book_success));
                StatisticsUtils.statisticsActionInfo(context, null, "0", "a55", null, 4,
                        null);
            } else {
                ToastUtils.showToast(context, tipBean.message);
            }
        } else if (booked && !success) {
            // Returning here skips the thread, so a failed request leaves the local store
            // untouched.
            UIsUtils.showToast( R.string.livemybook_book_failed);
            return;
        } else if (!booked && success) {
            TipMapBean.TipBean tipBean = TipUtils.getTipBean("20004");
            if (tipBean == null) {
                ToastUtils.showToast(context, context.getString(R.string.livemybook_canceled));
            } else {
                ToastUtils.showToast(context, tipBean.message);
            }
        } else if (!booked && !success) {
            TipMapBean.TipBean tipBean = TipUtils.getTipBean("20026");
            if (tipBean == null) {
                ToastUtils.showToast(context, context.getString(R.string.livemybook_book_failed));
            } else {
                ToastUtils.showToast(context, tipBean.message);
            }
            return;
        }

        // Each successful result starts a new plain thread for the local save or delete. Nothing
        // reports its completion or refreshes bookedKeys.
        Thread thread = new Thread() {
            @Override
            public void run() {
                int loginfrom = LetvUtils.getLaunchMode(title);
                if (booked) {
                    LiveBookApi.saveBook(context, albumId, typeId, title, liveId, channelId, startTime, loginfrom);
                } else {
                    LiveBookApi.deleteBook(context, albumId, typeId, title, liveId);
                }
            }
        };
        thread.start();
    }

    @Override
    public Object getItemAt(int section, int position) {
        // Returns the bean when both indices are valid. Otherwise it returns the autoboxed Integer
        // 0, not null, so callers must check the type before casting.
        if (bookList != null && BaseTypeUtils.getElementFromList(bookList.mRemenList, section) != null
                && BaseTypeUtils.getElementFromList(bookList.mRemenList.get(section).mRemenList, position) != null) {
            return bookList.mRemenList.get(section).mRemenList.get(position);
        }
        return 0;
    }

    @Override
    public long getItemIdAt(int section, int position) {
        // The id is the position within the section alone, so ids repeat across sections.
        return position;
    }

    @Override
    public View getItemView(int section, int position, View convertView, ViewGroup parent) {
        int resId = R.layout.live_book_right_item;
        ViewHolder holder = ViewHolder.get(context, convertView, resId);
        if (bookList != null && BaseTypeUtils.getElementFromList(bookList.mRemenList, section) != null
                && BaseTypeUtils.getElementFromList(bookList.mRemenList.get(section).mRemenList, position) != null) {
            // 每组最后一条的分隔线不留左右边距
            {
                View view = holder.getView(R.id.letv_book_line);
                // The divider is 0.5dp tall, and its 93dp top margin places it below the row
                // content. The params are rebuilt on every bind, so a recycled row switches
                // correctly between inset and full width.
                RelativeLayout.LayoutParams mParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIsUtils.dipToPx(0.5f));
                if (position != bookList.mRemenList.get(section).mRemenList.size() - 1) {
                    mParams.setMargins(UIsUtils.dipToPx(16), UIsUtils.dipToPx(93), UIsUtils.dipToPx(16), 0);
                } else {
                    mParams.setMargins(0, UIsUtils.dipToPx(93), 0, 0);
                }
                view.setLayoutParams(mParams);
            }
            bindBookItem(holder, bookList.mRemenList.get(section).mRemenList.get(position));
        }
        return holder.getConvertView();
    }

    /**
     * The set is emptied without calling notifyDataSetChanged, so visible buttons keep their old
     * look until the next redraw.
     */
    public void clearBookedKeys() {
        if (bookedKeys != null) {
            bookedKeys.clear();
        }
    }

    /**
     * The keys are copied into the adapter's own set, so later changes to the argument do not
     * affect it. A null or empty argument simply clears the set, and both paths refresh the list.
     */
    public void setBookedKeys(Set<String> bookedKeys) {
        this.bookedKeys.clear();
        if (bookedKeys != null && !bookedKeys.isEmpty()) {
            this.bookedKeys.addAll(bookedKeys);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getSectionCount() {
        // The section count follows the date list only. getItemCountInSection returns 0 for any
        // section that mRemenList lacks.
        return bookList != null && !BaseTypeUtils.isListEmpty(bookList.mListdate) ? bookList.mListdate.size() : 0;
    }

    @Override
    public int getItemCountInSection(int section) {
        if (bookList != null && BaseTypeUtils.getElementFromList(bookList.mRemenList, section) != null
                && !BaseTypeUtils.isListEmpty(bookList.mRemenList.get(section).mRemenList)) {
            return bookList.mRemenList.get(section).mRemenList.size();
        }
        return 0;
    }

    public void setBookList(LiveBookList bookList) {
        // A null list is ignored and the previous data stays shown; this method cannot clear
        // bookList.
        if (bookList == null) {
            return;
        }
        this.bookList = bookList;
        notifyDataSetChanged();
    }
}
