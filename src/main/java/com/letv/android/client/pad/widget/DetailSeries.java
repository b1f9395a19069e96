/*
 * Shows an album's episode numbers as pages: a horizontal row of page tabs labelled such as 1-20
 * or 45-26, and a grid with the numbers of the selected page. setNum must run first. It builds
 * PageData from the episode count and the album's end flag, counting up from 1 when the flag is
 * "1" and down otherwise. initView then finds and resets the child views, and notifyDataChanged
 * builds one tab per page. scoreCurrentIndex holds the selected page and is shared by the tab
 * clicks, the adapter and the item click, which turns a grid position into an episode index for
 * the listener.
 */
package com.letv.android.client.pad.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.letv.android.client.pad.R;
import com.letv.android.client.pad.domain.Album;
import com.letv.android.client.pad.domain.PageData;

public class DetailSeries extends LinearLayout implements AdapterView.OnItemClickListener {

    protected LayoutInflater inflater;

    /**
     * Page size. init replaces the default with the integer resource, and every page, tab label
     * and position formula uses it.
     */
    protected int SHOWVIDEONUM = 20; // 每页显示个数，默认20，init中从资源读取

    public int GRID_ITEM_ID = R.layout.detail_series_grid_item;

    protected HorizontalScrollView detail_series_scroll;

    protected LinearLayout detail_series_scroll_layout;

    protected ImageView detail_series_right_arrow;
    protected GridView detail_series_gridview;
    protected GridViewAdapter grAdapter;
    /**
     * One-based episode number to highlight, kept as a string and compared with each grid cell's
     * number; the default -1 matches no cell when counting up.
     */
    protected String lightId = "-1";// 高亮显示列表id序号
    /**
     * Index of the selected page tab, 0 for the first. goneHistoryScrollItem must run before it
     * changes, so the old tab loses its highlight.
     */
    protected int scoreCurrentIndex = 0;
    protected int videoNum = 0;

    protected OnClickListener listener = null;
    PageData mPageData = null;
    /**
     * The album's end flag: "1" gives ascending numbering and anything else gives descending. It
     * keeps its last value when setNum gets a null album.
     */
    String isSend = "1";

    public DetailSeries(Context context) {
        super(context);
        init(context);
    }

    public DetailSeries(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    protected void init(Context c) {
        inflater = LayoutInflater.from(c);
        removeAllViews();
        inflate(c, R.layout.detail_series, this);
        GRID_ITEM_ID = R.layout.detail_series_grid_item;
        SHOWVIDEONUM = c.getResources().getInteger(R.integer.detail_series_GridView_SHOWVIDEONUM);
    }

    public void setDetailSeriesLightId(String lightID) {
        // Takes a zero-based index and stores it one-based; for example, "4" highlights episode 5.
        // A non-numeric string throws NumberFormatException, and mPageData is used below, so
        // setNum must have run.
        int currentLightID = Integer.parseInt(lightID) + 1;
        Log.d("LHY", "lightID = " + lightID);
        this.lightId = currentLightID + "";
        // Clears the old tab while scoreCurrentIndex still names it, before the index moves to the
        // page that holds the highlighted episode.
        goneHistoryScrollItem();
        int currentIndex = mPageData.getWhichPage(currentLightID);
        Log.d("LHY", "currentIndex = " + currentIndex);
        scoreCurrentIndex = currentIndex;
        View currentView = detail_series_scroll_layout.getChildAt(scoreCurrentIndex);
        // If that page has no tab, only the index changes and the grid is not refreshed here.
        if (currentView != null) {
            ImageView imgImageView = (ImageView) currentView.findViewById(R.id.detail_series_scroll_item_bottomimg);
            imgImageView.setVisibility(View.VISIBLE);
            TextView tView = (TextView) currentView.findViewById(R.id.detail_series_scroll_item_txt);
            tView.setBackgroundResource(R.drawable.detail_recommand_tag_bg);
            grAdapter.notifyDataSetChanged();
        }
    }

    public void setGridViewOnClickListenerAndNum(final OnClickListener onC, Album mAlbum) {
        setGridViewOnClickListener(onC);
        setNum(mAlbum);
    }

    public void setGridViewOnClickListener(final OnClickListener onC) {
        this.listener = onC;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        int positionInList;
        if (mPageData.isReverse()) {
            // Converts the grid position to a one-based episode number the same way getAdapterView
            // does, then passes it on zero-based. Ascending with page size 20, page index 1 and
            // position 3 gives 24, reported as 23. Descending with getStart() 45, page index 1 and
            // position 0 gives 25, reported as 24.
            positionInList = (mPageData.getStart() - (scoreCurrentIndex) * SHOWVIDEONUM) - position;
        } else {
            positionInList = (scoreCurrentIndex) * SHOWVIDEONUM + position + 1;
        }
        listener.onDetailSeriesGridItemClick(positionInList - 1);

    }

    /** 剧集个数 */
    public void setNum(Album mAlbum) {
        // A null album means zero episodes, so no tabs are built.
        int total = 0;
        if (mAlbum != null) {
            total = mAlbum.getEpisodes().size();
            isSend = mAlbum.getIsend();
        }
        if (isSend.equals("1")) {
            // The arguments differ by mode: ascending passes 0 first, while descending passes
            // total twice with the reverse flag set.
            mPageData = new PageData(0, total, false, SHOWVIDEONUM);
        } else {
            mPageData = new PageData(total, total, true, SHOWVIDEONUM);
        }

        initView();
        notifyDataChanged();
    }

    protected void initView() {

        // The highlight on the old tab is cleared before the index returns to the first page.
        if (scoreCurrentIndex > 0) {
            goneHistoryScrollItem();
        }
        scoreCurrentIndex = 0;
        // detail_series_right_arrow
        if (detail_series_right_arrow == null) {
            detail_series_right_arrow = (ImageView) findViewById(R.id.detail_series_right_arrow);
        }

        if (detail_series_scroll == null) {
            detail_series_scroll = (HorizontalScrollView) findViewById(R.id.detail_series_scroll);
        }
        if (detail_series_scroll_layout == null) {
            detail_series_scroll_layout = (LinearLayout) findViewById(R.id.detail_series_scroll_layout);
        } else {
            detail_series_scroll_layout.removeAllViews();
        }
        if (detail_series_gridview == null) {
            detail_series_gridview = (GridView) findViewById(R.id.detail_series_gridview);
        }
        // The adapter and item click listener are attached only once; later calls only refresh the
        // grid for the new page data.
        if (grAdapter == null) {
            grAdapter = new GridViewAdapter();
            detail_series_gridview.setAdapter(grAdapter);
            setClickAndLongClickListener();
        } else {
            grAdapter.notifyDataSetChanged();
        }
    }

    protected void setClickAndLongClickListener() {
        detail_series_gridview.setOnItemClickListener(this);

    }

    protected void notifyDataChanged() {
        // With zero episodes nothing is built, so the tab row stays empty after initView cleared
        // it.
        if (mPageData.getTotal() > 0) {
            // The child count is taken before the new tabs are appended.
            int childCount = detail_series_scroll_layout.getChildCount();
            int scrollNum = mPageData.getTotalPage();
            for (int i = 0; i < scrollNum; i++) {
                String strTxt = getShowPageControllerItem(i + 1);
                View view = inflater.inflate(R.layout.detail_series_scroll_item, null);
                TextView tvTextView = (TextView) view.findViewById(R.id.detail_series_scroll_item_txt);
                tvTextView.setText(strTxt);
                // The page index stored as the tag tells the shared click code which page was
                // picked.
                view.setTag(i);

                view.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // The order matters here. The old tab is cleared while scoreCurrentIndex
                        // still names it, then the index moves, the new tab is highlighted and the
                        // grid is refilled for that page.
                        goneHistoryScrollItem();

                        scoreCurrentIndex = (Integer) v.getTag();
                        View currentView = detail_series_scroll_layout.getChildAt(scoreCurrentIndex);
                        ImageView imgImageView = (ImageView) currentView
                                .findViewById(R.id.detail_series_scroll_item_bottomimg);
                        imgImageView.setVisibility(View.VISIBLE);
                        TextView tView = (TextView) currentView.findViewById(R.id.detail_series_scroll_item_txt);
                        tView.setBackgroundResource(R.drawable.detail_recommand_tag_bg);
                        grAdapter.notifyDataSetChanged();
                    }
                });
                detail_series_scroll_layout.addView(view);
            }
            // The right arrow appears only when there are more than six page tabs.
            if (scrollNum > 6) {
                detail_series_right_arrow.setVisibility(View.VISIBLE);
            } else {
                detail_series_right_arrow.setVisibility(View.GONE);
            }
            // Removes children from the end, from index childCount-1 down to index scrollNum.
            if (childCount > scrollNum) {
                for (int i = childCount; i > scrollNum; i--) {
                    detail_series_scroll_layout.removeViewAt(i - 1);
                }
            }
            // The first tab starts highlighted, matching scoreCurrentIndex being reset to 0 in
            // initView.
            if (detail_series_scroll_layout.getChildCount() > 0) {
                View firstView = detail_series_scroll_layout.getChildAt(0);
                ImageView firstImg = (ImageView) firstView.findViewById(R.id.detail_series_scroll_item_bottomimg);
                firstImg.setVisibility(View.VISIBLE);
                TextView tView = (TextView) firstView.findViewById(R.id.detail_series_scroll_item_txt);
                tView.setBackgroundResource(R.drawable.detail_recommand_tag_bg);
            }
        }
    }

    /**
     * 用于显示 滚动条上面的文字（1-20）（20-1）（21-40） 。。。。。
     * 
     * @param page
     * @return
     */

    private String getShowPageControllerItem(int page) {
        // Labels a one-based page. Ascending, with page size 20 and total 45, page 2 gives 21-40
        // and the last page gives 41-45. Descending, with total 45, page 1 gives 45-26 and the
        // last page gives 5-1. When total is below the page size, the label starts at total.
        String show = "";
        if (mPageData.isReverse()) {
            if (mPageData.getTotal() < SHOWVIDEONUM) {
                show += mPageData.getTotal() + "-";
            } else {
                show += mPageData.getTotal() - (page - 1) * SHOWVIDEONUM + "-";
            }
            if (page == mPageData.getTotalPage()) {
                show += "1";
            } else {
                show += (mPageData.getTotal() - SHOWVIDEONUM * page + 1);
            }
        } else {
            show += ((page - 1) * SHOWVIDEONUM + 1) + "-";
            if (page == mPageData.getTotalPage()) {
                show += mPageData.getTotal();
            } else {
                show += (SHOWVIDEONUM * page);
            }
        }
        return show;
    }

    protected void goneHistoryScrollItem() {
        // Reads scoreCurrentIndex, so it must be called before that index changes; if no child
        // exists at that index, nothing happens.
        View historyView = detail_series_scroll_layout.getChildAt(scoreCurrentIndex);
        if (historyView != null) {
            ImageView historyImg = (ImageView) historyView.findViewById(R.id.detail_series_scroll_item_bottomimg);
            historyImg.setVisibility(View.GONE);
            TextView tView = (TextView) historyView.findViewById(R.id.detail_series_scroll_item_txt);
            tView.setBackgroundColor(Color.TRANSPARENT);
        }
    }

    class ViewHolder {
        TextView tView;
    }

    /**
     * Fills one grid cell with its one-based episode number for the selected page, reusing the
     * holder kept in the recycled view's tag.
     */
    public View getAdapterView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(GRID_ITEM_ID, null);
            holder = new ViewHolder();
            holder.tView = (TextView) convertView.findViewById(R.id.detail_series_grid_item_txt);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        int positionInList;
        if (mPageData.isReverse()) {
            positionInList = (mPageData.getStart() - (scoreCurrentIndex) * SHOWVIDEONUM) - position;
        } else {
            positionInList = (scoreCurrentIndex) * SHOWVIDEONUM + position + 1;
        }

        holder.tView.setText(String.valueOf(positionInList));
        // The cell whose number equals lightId gets the selected background and white text. Every
        // other cell is reset to the normal look, which recycled cells need.
        if (lightId.equals(String.valueOf(positionInList))) {
            holder.tView.setBackgroundResource(R.drawable.md_juji_download_select);
            holder.tView.setTextColor(Color.WHITE);
        } else {
            holder.tView.setBackgroundResource(R.drawable.detail_series_item_bg);
            holder.tView.setTextColor(Color.GRAY);
        }
        return convertView;
    }

    protected class GridViewAdapter extends BaseAdapter {

        @Override
        public int getCount() {

            // Number of cells on the selected page. With page size 20, ascending with total 45 and
            // page index 2 gives 45-40 = 5, and descending with getStart() 45 and page index 2
            // also gives 5; full pages give 20.
            if (mPageData.isReverse()) {
                return mPageData.getStart() - (scoreCurrentIndex) * SHOWVIDEONUM < SHOWVIDEONUM ? mPageData.getStart()
                        - scoreCurrentIndex * SHOWVIDEONUM : SHOWVIDEONUM;
            } else {
                return (scoreCurrentIndex + 1) * SHOWVIDEONUM <= mPageData.getTotal() ? SHOWVIDEONUM : mPageData
                        .getTotal() - (scoreCurrentIndex) * SHOWVIDEONUM;
            }
        }

        @Override
        public Object getItem(int position) {
            if (mPageData.isReverse()) {
                return scoreCurrentIndex * SHOWVIDEONUM - position;
            } else {
                return scoreCurrentIndex * SHOWVIDEONUM + position;
            }
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            return getAdapterView(position, convertView, parent);
        }
    }

    /**
     * Receives a zero-based episode index when a grid cell is tapped. Inside this class the name
     * hides the inherited View.OnClickListener, which is why the tab listeners spell out
     * View.OnClickListener in full.
     */
    public interface OnClickListener {
        public void onDetailSeriesGridItemClick(int p);
    }
}
