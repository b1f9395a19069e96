/*
 * Builds a bottom search bar and a horizontally scrolling row of hot words from
 * home_bottom_search_words. initView builds the layout and wires up the search box. setList fills
 * the adapter, and refreshWords rebuilds the word row from it, giving each word a
 * SearchWordClickListener that keeps a reference back to this view. The box and each word first
 * send FilterEvent(1) on RxBus, then open search and record statistics 500 ms later. Those delayed
 * tasks read channelId, which is -1 for the home page and a channel id otherwise; it stays 0
 * unless the three-argument constructor sets it.
 */
package com.letv.android.home.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.letv.android.client.commonlib.adapter.LetvBaseAdapter;
import com.letv.android.client.commonlib.adapter.ViewHolder;
import com.letv.android.client.commonlib.config.SearchMainActivityConfig;
import com.letv.android.home.R;
import com.letv.core.messagebus.manager.LeMessageManager;
import com.letv.core.messagebus.message.LeMessage;
import com.letv.core.utils.LogInfo;
import com.letv.core.utils.RxBus;
import com.letv.core.utils.StatisticsUtils;
import com.letv.core.utils.UIsUtils;
import com.letv.datastatistics.constant.PageIdConstant;

import java.util.List;

import app.event.FilterEvent;

/**
 * 底部搜索框及热词组件
 */
public class FootSearchView extends RelativeLayout {
    /**
     * Package-visible, like channelId, so SearchWordRunnable can read it when a delayed word click
     * fires.
     */
    Context context;

    private RelativeLayout searchBox;
    private TextView searchTextView;

    private LinearLayout wordsRoot;
    private HorizontalScrollView scrollView;
    private LinearLayout wordsLayout;

    private SearchWordsAdapter adapter;
    /**
     * Pixel gap added after every word, loaded from a dimension resource in initView.
     */
    private int spaceWidth = 0;

    private View rootView;

    int channelId;

    public FootSearchView(Context context) {
        super(context);
        initView(context);
    }

    public FootSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    /**
     * 刷新热词显示
     */
    private void refreshWords() {
        // Old word views are dropped first so repeated setList calls do not stack a second set of
        // words.
        if (wordsLayout.getChildCount() > 0) {
            wordsLayout.removeAllViewsInLayout();
        }
        int widthSum = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            // Passing null as convertView makes the adapter inflate a new view for each word,
            // since the old ones were just removed.
            View view = adapter.getView(i, null, wordsLayout);
            // This cast requires every list element to be a String, while the adapter itself only
            // uses String.valueOf.
            String word = (String) adapter.getItem(i);
            view.setOnClickListener(new SearchWordClickListener(this, word, i));
            // measure(0, 0) passes UNSPECIFIED specs, so the measured width is the word's natural
            // width.
            view.measure(0, 0);
            widthSum += view.getMeasuredWidth();
            // Each slot is the word width plus spaceWidth: with widths 100, 80 and 120 px and
            // spaceWidth 20, the slots are 120, 100 and 140 px.
            wordsLayout.addView(view, i, new LinearLayout.LayoutParams(view.getMeasuredWidth() + spaceWidth, LinearLayout.LayoutParams.WRAP_CONTENT));
        }
        int lastPadding = spaceWidth * adapter.getCount();
        // The container width is the sum of all slots, 300 + 3 × 20 = 360 px in that example, so
        // the scroll view can reach every word.
        wordsLayout.getLayoutParams().width = widthSum + lastPadding;
    }

    private OnClickListener searchBoxClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            // FilterEvent(1) goes out at once; the search page opens only after the 500 ms delay
            // below.
            RxBus.getInstance().send(new FilterEvent(1));
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    LeMessageManager.getInstance().dispatchMessage(context, new LeMessage(1, new SearchMainActivityConfig(context).create("ref＝0101_bottom")));
                    // channelId -1 reports the home page with code 1a, and any other value reports
                    // the channel's page id with code h12; the box is reported as position 1, and
                    // words start at 2.
                    LogInfo.LogStatistics(channelId == -1 ? "首页搜索框" : "频道搜索框");
                    StatisticsUtils.statisticsActionInfo(context, channelId == -1 ? PageIdConstant.index : PageIdConstant.getPageIdByChannelId(channelId), "0",
                            channelId == -1 ? "1a" : "h12",
                            "搜索框", 1, null);
                }
            }, 500);
        }
    };

    public FootSearchView(Context context, int channelId) {
        super(context);
        initView(context);
        // channelId is set after initView, which does not read it; it is only read when a click
        // fires.
        this.channelId = channelId;
    }

    /**
     * 初始化
     */
    protected void initView(Context context) {
        this.context = context;
        rootView = UIsUtils.inflate(context, R.layout.home_bottom_search_words, null);
        searchTextView = (TextView) rootView.findViewById(R.id.search_textview);
        searchBox = (RelativeLayout) rootView.findViewById(R.id.search_box_layout);
        wordsLayout = (LinearLayout) rootView.findViewById(R.id.linearlayout_search_words);
        wordsRoot = (LinearLayout) rootView.findViewById(R.id.search_words_root);
        scrollView = (HorizontalScrollView) rootView.findViewById(R.id.horizontal_scroll_view);
        spaceWidth = getResources().getDimensionPixelSize(R.dimen.search_result_star_hot_works_space);
        searchBox.setOnClickListener(searchBoxClickListener);
        // The inflated root has no parent, so it gets explicit MATCH_PARENT/WRAP_CONTENT params
        // with a zoomed 12-unit top margin before becoming this view's child.
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        params.topMargin = UIsUtils.zoomWidth(12);
        rootView.setLayoutParams(params);
        this.addView(rootView);
    }

    public void setList(List<?> list) {
        if (adapter == null) {
            // The adapter is created on the first call and reused afterwards.
            adapter = new SearchWordsAdapter(context);
        }
        // A null or empty list only hides the word row; the adapter keeps its previous items.
        if (list == null || list.size() == 0) {
            wordsRoot.setVisibility(GONE);
        } else {
            adapter.setList(list);
            wordsRoot.setVisibility(VISIBLE);
            refreshWords();
        }

    }


    private class SearchWordsAdapter extends LetvBaseAdapter {
        private Context context;

        public SearchWordsAdapter(Context context) {
            super(context);
            this.context = context;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // ViewHolder.get inflates home_bottom_search_words_item, whose root must be a
            // TextView, as the cast below requires.
            ViewHolder viewHolder = ViewHolder.get(context, convertView, R.layout.home_bottom_search_words_item);
            TextView wordView = (TextView) viewHolder.getConvertView();
            wordView.setText(String.valueOf(getItem(position)));
            return viewHolder.getConvertView();
        }
    }

}
