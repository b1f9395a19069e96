/*
 * Builds the rows of an upcoming-programs section in a sectioned list. The item list mixes date
 * tag beans, drawn as day-and-month header rows, with program beans, drawn as rows showing time,
 * pay tag, teams or title, and a book button. getItemType picks the row kind from the bean class,
 * and getView lets the base adapter supply its own views before inflating the matching layout.
 * Tapping book either cancels at once or adds a booking after a notify dialog, both through
 * LiveBookTask, which reports back to onBookResult; that method toasts the outcome and, on
 * success, saves or deletes the local booking record on a background thread.
 */
package live.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.util.LiveBookApi;
import app.util.LivePlayLauncher;

import livebook.BookCallback;
import livebook.LiveBookTask;

import com.letv.android.client.commonlib.adapter.ViewHolder;
import com.letv.android.client.live.R;
import com.letv.core.bean.LiveRemenListBean;
import com.letv.core.bean.LiveRemenTagBean;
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

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

public class LiveRemenComingSoonAdapter extends LiveSectionAdapter implements BookCallback {

    private String title;
    /**
     * Stays -1 unless the six-argument constructor sets it; getPageCount returns it unchanged.
     */
    private int selectedIndex = -1;
    /**
     * Set only by the six-argument constructor; it switches both row layouts to their alternate
     * backgrounds.
     */
    private boolean highlighted;

    public LiveRemenComingSoonAdapter(Context context, List items, int sectionPosition, String title) {
        super(context, items, sectionPosition, title);
        this.title = title;
    }

    public LiveRemenComingSoonAdapter(Context context, List items, int sectionPosition, String title, boolean highlighted, int selectedIndex) {
        super(context, items, sectionPosition, title);
        this.title = title;
        this.selectedIndex = selectedIndex;
        this.highlighted = highlighted;
    }

    @Override
    public int getType() {
        // Identifies this section adapter's kind; the fantastic adapter returns 101.
        return 100;
    }

    @Override
    public int getViewTypeCount() {
        // Three view types are declared, while getItemType here yields only 1 and 2.
        return 3;
    }

    @Override
    public int getItemType(int position) {
        // A null element and any bean that is not a LiveRemenTagBean both fall through to type 2,
        // the program row.
        LiveRemenListBean.LiveRemenBaseBean item = (LiveRemenListBean.LiveRemenBaseBean) BaseTypeUtils.getElementFromList(items, toSectionIndex(position));
        if (item instanceof LiveRemenTagBean) {
            return 1;
        }
        return 2;
    }

    @Override
    public int getPageCount() {
        return selectedIndex;
    }

    @Override
    public boolean hasMoreEntry() {
        return true;
    }

    @Override
    public boolean isHighlighted() {
        return highlighted;
    }

    @Override
    public String getTitle() {
        // A non-empty title from the constructor wins; otherwise a region-specific string resource
        // is chosen by isInHongKong.
        if (!TextUtils.isEmpty(title)) {
            return title;
        }
        return LetvUtils.isInHongKong() ? context.getResources().getString(R.string.live_page_title_hk_comingsoon) : context.getResources().getString(R.string.live_page_title_comingsoon);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // Any non-null view the base adapter returns for this position is used as is, so only the
        // positions it leaves alone reach the row-building code below.
        View sectionView = super.getView(position, convertView, parent);
        if (sectionView != null) {
            return sectionView;
        }

        ViewHolder holder = null;
        if (getItemViewType(position) == 1) {
            holder = ViewHolder.get(context, convertView, R.layout.item_live_remen_comingsoon_date);

            TextView day = (TextView) holder.getView(R.id.item_live_remen_comingsoon_tv_day);
            TextView month = (TextView) holder.getView(R.id.item_live_remen_comingsoon_tv_month);
            final View dividerLine = holder.getView(R.id.item_live_book_divider_line);
            // The divider above a date header is shown only when the base adapter has no view of
            // its own for the previous position, and hidden when the header directly follows such
            // a view.
            if (super.getView(position - 1, convertView, parent) == null) {
                dividerLine.setVisibility(View.VISIBLE);
            } else {
                dividerLine.setVisibility(View.GONE);
            }

            final LiveRemenTagBean date = (LiveRemenTagBean) BaseTypeUtils.getElementFromList(items, toSectionIndex(position));
            // tagCode is parsed in yyyyMMdd form; a tag whose day is 5 and whose month is the
            // third shows "05" and month 3, the +1 being needed because Calendar.MONTH counts from
            // 0.
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd");
            Calendar calendar = Calendar.getInstance();
            try {
                calendar.setTime(dateFormat.parse(date.tagCode));
                day.setText(String.format("%02d", calendar.get(Calendar.DAY_OF_MONTH)));
                month.setText(context.getString(R.string.live_page_order_month, String.valueOf(calendar.get(Calendar.MONTH) + 1)));
            } catch (ParseException e) {
                e.printStackTrace();
            }

            if (highlighted) {
                holder.getConvertView().setBackgroundResource(R.color.letv_color_fff5f6f7);
            } else {
                holder.getConvertView().setBackgroundResource(R.color.transparent);
            }

        } else if (getItemViewType(position) == 2) {
            holder = ViewHolder.get(context, convertView, R.layout.item_live_remen_comingsoon);

            TextView time = (TextView) holder.getView(R.id.item_live_remen_comingsoon_tv_time);
            TextView pay = (TextView) holder.getView(R.id.item_live_remen_comingsoon_tv_pay);
            TextView type = (TextView) holder.getView(R.id.item_live_remen_comingsoon_tv_type);
            TextView commentary = (TextView) holder.getView(R.id.item_live_remen_comingsoon_tv_commentary);
            TextView booked = (TextView) holder.getView(R.id.item_live_remen_comingsoon_tv_booked);

            ImageView circle = (ImageView) holder.getView(R.id.item_live_book_circle);

            TextView book = (TextView) holder.getView(R.id.item_live_remen_comingsoon_tv_book);

            TextView vs = (TextView) holder.getView(R.id.item_live_remen_comingsoon_tv_vs);
            ImageView main_icon = (ImageView) holder.getView(R.id.item_live_remen_comingsoon_iv_main);
            TextView main_name = (TextView) holder.getView(R.id.item_live_remen_comingsoon_tv_main);
            ImageView extra_icon = (ImageView) holder.getView(R.id.item_live_remen_comingsoon_iv_extra);
            TextView extra_name = (TextView) holder.getView(R.id.item_live_remen_comingsoon_tv_extra);

            View line1 = holder.getView(R.id.item_live_book_line_first);
            View line3 = holder.getView(R.id.item_live_book_line_third);

            RelativeLayout rl_tv_book = (RelativeLayout) holder.getView(R.id.rl_item_live_tv_book);

            final LiveRemenListBean.LiveRemenBaseBean item = (LiveRemenListBean.LiveRemenBaseBean) BaseTypeUtils.getElementFromList(items, toSectionIndex(position));

            if (highlighted) {
                holder.getConvertView().setBackgroundResource(R.drawable.live_half_channel_lunbo_item_bg);
            } else {
                holder.getConvertView().setBackgroundResource(R.drawable.live_home_weish_bg);
            }
            //底部线控制
            if ((getGroupIndex(position) < items.size() && getGroupIndex(position) > 1)) {
                if (getItemViewType(position - 1) == 1) {
                    line1.setVisibility(View.INVISIBLE);
                } else {
                    line1.setVisibility(View.VISIBLE);
                }

                if (getItemViewType(position + 1) == 1) {
                    line3.setVisibility(View.INVISIBLE);
                } else {
                    line3.setVisibility(View.VISIBLE);
                }
            } else if (getGroupIndex(position) == items.size()) {
                line3.setVisibility(View.INVISIBLE);
                if (getItemViewType(position - 1) == 1) {
                    line1.setVisibility(View.INVISIBLE);
                } else {
                    line1.setVisibility(View.VISIBLE);
                }
            }

            // The book key from LiveBookApi is looked up in filterSet: a hit shows the cancel
            // label and a booked tag with no icon, a miss shows the bookable label with the
            // selector drawable and hides the tag.
            final String bookKey = LiveBookApi.getBookKey(item);
            if (filterSet != null && filterSet.contains(bookKey)) {
                book.setText(R.string.cancel);

                book.setCompoundDrawables(null, null, null, null);

                booked.setText("[" + context.getString(R.string.livemybook_booked) + "]");
                booked.setVisibility(View.VISIBLE);
            } else {
                book.setText(R.string.livemybook_bookable);

                Drawable drawable = context.getResources().getDrawable(R.drawable.live_program_list_book_selector);
                // setCompoundDrawables draws nothing for a drawable without bounds, so the
                // intrinsic size is set first.
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                book.setCompoundDrawables(drawable, null, null, null);

                booked.setVisibility(View.GONE);
            }

            final String isVS = item.isVS;
            // Only a sports-channel item with isVS equal to "1" gets the two-sided layout, with
            // home and guest names and icons and the home name capped at 6 ems; every other item
            // shows its title alone, capped at 100 ems, with both icons hidden.
            if (TextUtils.equals(item.ch, "letv_live_sports") && isVS != null && TextUtils.equals(isVS, "1")) { // vs
                vs.setVisibility(View.VISIBLE);
                extra_name.setVisibility(View.VISIBLE);
                extra_icon.setVisibility(View.VISIBLE);
                extra_name.setText(item.guest);
                ImageDownloader.getInstance().download(extra_icon, item.guestImgUrl);

                type.setText(item.level2);

                main_name.setText(item.home);
                main_name.setMaxEms(6);
                main_icon.setVisibility(View.VISIBLE);
                ImageDownloader.getInstance().download(main_icon, item.homeImgUrl);

            } else {
                vs.setVisibility(View.GONE);
                extra_name.setVisibility(View.GONE);
                extra_icon.setVisibility(View.GONE);
                main_name.setMaxEms(100);

                // Sports items use level2 as their type label in both layouts; all others use
                // typeValue.
                if (TextUtils.equals(item.ch, "letv_live_sports")) {
                    type.setText(item.level2);
                } else {
                    type.setText(item.typeValue);
                }

                main_name.setText(item.title);
                main_icon.setVisibility(View.GONE);
            }

            // The text is cleared first so a recycled row keeps no stale language; it is filled,
            // bracketed and shortened by ellipsizeString with a limit of 8, only for sports items
            // with a commentary language.
            commentary.setText("");
            if (TextUtils.equals(item.ch, "letv_live_sports") && !TextUtils.isEmpty(item.commentaryLanguage)) {
                commentary.setVisibility(View.VISIBLE);
                commentary.setText("[" + LetvUtils.ellipsizeString(item.commentaryLanguage, 8) + "]");
            }

            time.setText(item.play_time);

            // vipFree "1" is checked before isPay "1", so an item with both flags shows only the
            // VIP tag.
            if (TextUtils.equals(item.vipFree, "1")) {
                pay.setVisibility(View.VISIBLE);
                pay.setText(R.string.vip_tag);
            } else if (TextUtils.equals("1", item.isPay)) {
                pay.setVisibility(View.VISIBLE);
                pay.setText(R.string.pay);
            } else {
                pay.setVisibility(View.GONE);
            }

            rl_tv_book.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    StatisticsUtils.statisticsActionInfo(context, PageIdConstant.onLiveremenCtegoryPage, "0", "l19", item.title, 1, "fragid=10001", "-", "-", "-", "-", item.id, null, sectionPosition, null, null, null, null, null);
                    // The element is read again by position at click time rather than taken from
                    // the captured item, and a missing element ends the click without any booking
                    // call.
                    final LiveRemenListBean.LiveRemenBaseBean element = (LiveRemenListBean.LiveRemenBaseBean) BaseTypeUtils.getElementFromList(items, toSectionIndex(position));
                    if (element == null) {
                        return;
                    }

                    String key = LiveBookApi.getBookKey(element);
                    // An already-booked key is cancelled at once, while a new booking is sent only
                    // from the dialog callback's onCancel; both paths register this adapter as the
                    // callback, so onBookResult gets the outcome, and the toasts here only
                    // announce that the request is in progress.
                    if (filterSet != null && filterSet.contains(key)) {
                        LiveBookTask task = new LiveBookTask(context);
                        task.setCallback(LiveRemenComingSoonAdapter.this);
                        task.cancelBook(element);
                        ToastUtils.showToast(context, context.getString(R.string.livemybook_canceling));
                    } else {
                        LetvUtils.showNotifyDialog(context, PageIdConstant.onLiveremenCtegoryPage, new LiveBookNotifyCallback() {

                            @Override
                            public void onCancel() {
                                LiveBookTask task = new LiveBookTask(context);
                                task.setCallback(LiveRemenComingSoonAdapter.this);
                                task.addBook(element);
                                ToastUtils.showToast(context, context.getString(R.string.livemybook_booking));
                            }

                        });
                    }
                }
            });

            // A tap anywhere else on the row records a statistics event with action 2 and launches
            // playback with the element's id, panoramic flag and status.
            holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    StatisticsUtils.statisticsActionInfo(context, PageIdConstant.onLiveremenCtegoryPage, "0", "l19", item.title, 2, "fragid=10001", "-", "-", "-", "-", item.id, null, sectionPosition, null, null, null, null, null);
                    final LiveRemenListBean.LiveRemenBaseBean element = (LiveRemenListBean.LiveRemenBaseBean) BaseTypeUtils.getElementFromList(items, toSectionIndex(position));
                    if (element == null) {
                        return;
                    }
                    LivePlayLauncher.launch(context, element.id, element.isPanoramicView(), false, element.status);
                }
            });

        }

        // A position of neither type leaves holder null, and null is returned.
        return holder != null ? holder.getConvertView() : null;
    }

    @Override
    public void onBookResult(String ch, String chName, String id, String liveId, String title, final String time, boolean isbook, final boolean success) {
        // Every branch below shows a toast through context, so nothing is done without one.
        if (context == null) {
            return;
        }
        TipMapBean.TipBean tipBean = null;

        if (isbook && success) {
            tipBean = TipUtils.getTipBean("20003");
            if (tipBean == null) {
                ToastUtils.showToast(context, context.getString(R.string.livemybook_book_success));
                StatisticsUtils.statisticsActionInfo(context, null, "0", "a55", null, 4, null);
            } else {
                ToastUtils.showToast(context, tipBean.message);
            }
        } else if (isbook && !success) {
            UIsUtils.showToast(R.string.livemybook_book_failed);
            return;
        } else if (!isbook && success) {
            tipBean = TipUtils.getTipBean("20004");
            if (tipBean == null) {
                ToastUtils.showToast(context, context.getString(R.string.livemybook_canceled));
            } else {
                ToastUtils.showToast(context, tipBean.message);
            }
        } else if (!isbook && !success) {
            tipBean = TipUtils.getTipBean("20026");
            if (tipBean == null) {
                ToastUtils.showToast(context, context.getString(R.string.livemybook_book_failed));
            } else {
                ToastUtils.showToast(context, tipBean.message);
            }
            return;
        }

        // Only the two success cases reach this point; the local record is then written off the UI
        // thread, a booking saved with the launch mode derived from liveId, a cancel deleted by
        // id, title, liveId and ch.
        new Thread() {
            public void run() {
                int type = LetvUtils.getLaunchMode(liveId);
                if (isbook) {
                    LiveBookApi.saveBook(context, id, title, liveId, ch, chName, time, type);
                } else {
                    LiveBookApi.deleteBook(context, id, title, liveId, ch);
                }
            }
        }.start();

    }

}
