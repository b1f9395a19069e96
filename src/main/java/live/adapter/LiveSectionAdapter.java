/*
 * Base for one section of the composite live list: a run of rows at fixed global positions from
 * startPosition, with the first row as a title header. Counting, header detection and view typing
 * turn global positions into local ones through getGroupIndex and toSectionIndex. The header view
 * shows the subclass title, a highlight and a more entry, and reports an exposure statistic once
 * per title. When clicked, the header reports a statistic and opens a second-level screen chosen
 * by getType. Subclasses supply the title, type and item view types; this base returns null for
 * non-header rows and leaves the program map and lunbo mode hooks as defaults.
 */
package live.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.letv.android.client.commonlib.adapter.ViewHolder;
import com.letv.android.client.live.R;
import com.letv.android.client.live.activity.LiveAllPlayedActivity;
import com.letv.android.client.live.activity.LiveBookActivity;
import com.letv.android.client.live.activity.LiveSubTypeActivity;
import com.letv.core.bean.ProgramEntity;
import com.letv.core.utils.BaseTypeUtils;
import com.letv.core.utils.LetvUtils;
import com.letv.core.utils.StatisticsUtils;
import com.letv.core.utils.UIsUtils;
import com.letv.core.view.LeTouchRelativeLayout;
import com.letv.core.view.LeTouchTextView;
import com.letv.datastatistics.constant.PageIdConstant;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 表示列表中连续的同类型项，头部可以有Header
 */
public abstract class LiveSectionAdapter extends BaseAdapter {
    /**
     * Set only by the four-argument constructor; passed as the subject to the screens opened from
     * the header.
     */
    private String subjectId;
    /**
     * Index of this section's key in the page sort order, as set by the page adapter.
     */
    protected int sectionPosition;
    public Context context;
    /**
     * Raw list that may mix element types; getCount looks only at its size.
     */
    public List items;
    /**
     * First global list position this section owns, fixed at construction.
     */
    protected int startPosition;
    /**
     * View type of the header row; the other constants give subclasses distinct type numbers.
     */
    protected final int typeAll = 0;
    protected final int typeNone = -1;
    protected final int typeOne = 1;
    protected final int typeTwo = 2;
    protected final int typeThree = 3;
    protected final int typeFour = 4;
    protected final int typeFive = 5;
    protected final int typeSix = 6;
    protected final int typeSeven = 7;
    protected final int typeEight = 8;
    /**
     * Stored by setFilter for subclasses to apply; this base does not read it.
     */
    protected Set<String> filterSet;
    /**
     * When true, getCount packs two items into each row.
     */
    private boolean groupedRows = false;
    private boolean hasHeader = true;
    private boolean showMore = false;
    /**
     * Titles already reported, so the exposure statistic goes out once per title for the life of
     * this adapter.
     */
    private List<String> shownTitles = new ArrayList<String>();
    private String scId;

    private Set<String> selectedTags = new HashSet<String>();
    private String pageId = PageIdConstant.onLiveremenCtegoryPage;

    public abstract String getTitle();

    public abstract int getType();

    public abstract boolean isHighlighted();

    public abstract boolean hasMoreEntry();

    public abstract int getItemType(int position);

    public abstract int getPageCount();

    public LiveSectionAdapter(Context context, List items, int startPosition) {
        this.context = context;
        this.items = items;
        this.startPosition = startPosition;
    }

    public LiveSectionAdapter(Context context, List items, int startPosition, String type) {
        this.context = context;
        this.items = items;
        this.startPosition = startPosition;
        subjectId = type;
    }

    /**
     * Half-open range: a section starting at 10 with 4 rows owns positions 10 to 13.
     */
    public boolean containsPosition(int position) {
        return startPosition <= position && position < (startPosition + getCount());
    }

    public void setFilter(Set<String> filterSet) {
        this.filterSet = filterSet;
    }

    /**
     * Local item index. With a header and a start of 10, position 11 gives item 0 and the header
     * itself gives -1.
     */
    public int toSectionIndex(int position) {
        if (hasHeader) {
            return position - startPosition - 1;
        } else {
            return position - startPosition;
        }
    }

    /**
     * Row offset that counts the header as 0. Without a header the first row becomes 1, so an
     * index of 0 marks only the header.
     */
    public int getGroupIndex(int position) {
        if (hasHeader) {
            return position - startPosition;
        } else {
            return position - startPosition + 1;
        }
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public int getViewTypeCount() {
        // Fixed at six; the page adapter sums these counts across its sections.
        return 6;
    }

    @Override
    public int getItemViewType(int position) {
        // The header row uses typeAll (0); every other row defers to the subclass.
        if (getGroupIndex(position) == 0) {
            return typeAll;
        } else {
            return getItemType(position);
        }
    }

    @Override
    public int getCount() {
        // With a header, a non-empty list of 3 items gives 4 rows and an empty list gives 0. In
        // grouped mode items are paired two per row plus a header, so 4 items give (4 + 2) / 2 =
        // 3.
        int count = 0;
        if (groupedRows) {
            // 两项一行，另加一行头部
            if (items.size() % 2 != 0) {
                count = items.size() + 1 + 1;
            } else {
                count = items.size() + 2;
            }
            count = count / 2;
        } else {
            if (BaseTypeUtils.isListEmpty(items)) {
                count = 0;
            } else {
                count = items.size() + 1;
            }

        }
        if (!hasHeader) { // header减少1
            count = count - 1;
        }
        return count;
    }

    public void setSectionPosition(int sectionPosition) {
        this.sectionPosition = sectionPosition;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView subTextView;
        // Builds only the header row; any other position gets null from this base.
        if (getGroupIndex(position) == 0 && hasHeader) {
            ViewHolder holder = ViewHolder.get(context, convertView, R.layout.channel_live_layout_group_has_more);
            TextView groupTextView = (TextView) holder.getView(R.id.group_item_title);
            subTextView = (LeTouchTextView) holder.getView(R.id.more_text);
            ImageView moreTag = (ImageView) holder.getView(R.id.more_tag);
            RelativeLayout groupItemFrame = (RelativeLayout) holder.getView(R.id.group_item_frame);
            RelativeLayout rlPageAdapterTitle = (RelativeLayout) holder.getView(R.id.rl_live_page_adapter_title);
            if (isHighlighted()) {
                rlPageAdapterTitle.setBackgroundColor(Color.parseColor("#fff5f6f7"));
            } else {
                rlPageAdapterTitle.setBackgroundColor(Color.parseColor("#00000000"));
            }
            // The more text shows only when hasMoreEntry and showMore both hold, while the arrow
            // tag follows hasMoreEntry alone. Touch feedback on the frame is enabled only when
            // there is a more entry.
            subTextView.setVisibility((hasMoreEntry() && showMore) ? View.VISIBLE : View.GONE);
            moreTag.setVisibility(hasMoreEntry() ? View.VISIBLE : View.GONE);
            if (!hasMoreEntry()) {
                ((LeTouchRelativeLayout) (holder.getView(R.id.group_item_frame))).cancleTouchListener();
            } else {
                ((LeTouchRelativeLayout) (holder.getView(R.id.group_item_frame))).setOnTouchListener();
            }
            // Without a more entry the title gets a fixed width of screen width minus 22dp minus
            // 80px, for example 1080 - 66 - 80 = 934 at 3x density. With a more entry the title
            // wraps its content.
            int widthDp = UIsUtils.getScreenWidth() - UIsUtils.dipToPx(22) - 80;
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) groupTextView.getLayoutParams();
            params.width = hasMoreEntry() ? RelativeLayout.LayoutParams.WRAP_CONTENT : widthDp;
            groupTextView.setLayoutParams(params);
            groupTextView.setText(getTitle());
            // The exposure statistic fires the first time each title is bound and is skipped in
            // Hong Kong. Page id 147 reports with the scid; other pages report l31 or l32 and add
            // the fragid only when showMore is off.
            if (!shownTitles.contains(getTitle())) {
                shownTitles.add(getTitle());
                if (!LetvUtils.isInHongKong()) {
                    String fragId = getStatisticFrag(getType());
                    if (TextUtils.equals(pageId, "147")) {
                        StatisticsUtils.statisticsActionInfo(context, pageId, "19",
                                "213", groupTextView.getText() + "", -1, "scid=" + scId);
                    } else {
                        StatisticsUtils.statisticsActionInfo(context, pageId, "19",
                                showMore ? "l31" : "l32", groupTextView.getText() + "", -1,
                                showMore ? "" : "fragid=" + fragId);
                    }
                }
            }
            // A new listener is set on every bind, replacing the previous one, so a reused view
            // acts on the current section.
            groupItemFrame.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    int type = getType();
                    String statisticEvent = null;
                    // Maps the type to the label sent with the click statistic; any other type
                    // sends a null label.
                    switch (type) {
                        case 1:
                            statisticEvent = "精彩轮播台";
                            break;
                        case 2:
                            statisticEvent = "精彩卫视台";
                            break;
                        case 100:
                            statisticEvent = "精彩预约";
                            break;
                        case 101:
                            statisticEvent = "精彩回看";
                            break;
                        case 0:
                        default:
                            break;
                    }
                    if (!LetvUtils.isInHongKong()) {
                        String fragId = getStatisticFrag(type);
                        StatisticsUtils.statisticsActionInfo(context, pageId, "0",
                                "l32", statisticEvent, 1, "fragid=" + fragId);
                    }
                    // Type 100 opens the booking list and type 101 the replay list, passing
                    // getPageCount() when it is positive. Other non-zero types open the subtype
                    // screen, and type 0 only records the click.
                    if (type == 100) {
                        if (getPageCount() > 0) {
                            LiveBookActivity.startWithTitleAndIndex(context, subjectId, getPageCount());
                        } else {
                            LiveBookActivity.startWithTitle(context, subjectId);
                        }
                    } else if (type == 101) {// 精彩回看二级页
                        if (getPageCount() > 0) {
                            LiveAllPlayedActivity.startWithTitleAndIndex(context, subjectId, getPageCount());
                        } else {
                            LiveAllPlayedActivity.startWithTitle(context, subjectId);
                        }
                    } else {
                        if (type != typeAll) {
                            LiveSubTypeActivity.startWithType(context, type, subjectId);
                        }
                    }
                }
            });
            return holder.getConvertView();
        } else {
            return null;
        }
    }

    /**
     * Base sections are not lunbo; the page adapter sends program maps only to LunboChannelAdapter
     * sections whose mode matches.
     */
    public boolean isLunboMode() {
        return false;
    }

    /**
     * Does nothing in the base, so a section that does not override it ignores program updates.
     */
    public void setProgramMap(HashMap<String, ArrayList<ProgramEntity>> progmaMap) {
    }

    /**
     * 用于统计上报，按类型返回fragid
     */
    private String getStatisticFrag(int type) {
        // An unknown type leaves the result null, which string concatenation turns into
        // "fragid=null" in the reports.
        String result = null;
        switch (type) {
            case 0:// 0全部
                result = "10005";
                break;
            case 1:// 1轮播
                result = "10001";
                break;
            case 2:// 2卫视
                result = "10003";
                break;
            case 100: // 预约
                result = "10002";
                break;
            case 101: // 回看
                result = "10004";
                break;
            default:
                break;
        }
        return result;
    }
}
