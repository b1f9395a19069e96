/*
 * Shows one content channel as a paged grid of albums, with filter rows built from data fetched
 * from the server. changeChannel picks the channel id and flags for a tab, clears the static
 * sub-channel cache and starts RequestSubChannelsTask. That task's result builds the filter rows
 * through updateSubChannelUI and setConditionView, and then starts RequestAlbumsTask. The
 * current-selection TextViews carry the filter values in their tags, and the album task reads
 * those tags. currentPage and mChannelPageData are shared by the tasks, onScroll and
 * searchDataSuccess, and scrolling to the end of the grid requests the next page, which
 * AlbumAdapter appends to its list.
 */
package com.letv.android.client.pad.activity;

import android.app.Activity;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.FrameLayout.LayoutParams;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.letv.android.client.pad.ActivityManager;
import com.letv.android.client.pad.HttpApiImpl;
import com.letv.android.client.pad.R;
import com.letv.android.client.pad.domain.Album;
import com.letv.android.client.pad.domain.ChannelPageData;
import com.letv.android.client.pad.domain.Group;
import com.letv.android.client.pad.domain.SearchAreaItems;
import com.letv.android.client.pad.domain.SearchItem;
import com.letv.android.client.pad.domain.SubChannels;
import com.letv.android.client.pad.utils.AlbumTypeUtils;
import com.letv.android.client.pad.utils.DialogUtils;
import com.letv.android.client.pad.utils.FlurryUtil;
import com.letv.android.client.pad.utils.StatisticsUtil;
import com.letv.android.client.pad.utils.UIs;
import com.letv.android.client.pad.utils.Utils;
import com.letv.android.client.pad.widget.TabBarController;
import com.letv.android.client.pad.widget.Toast;
import com.letv.cache.LetvCacheMannager;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.Iterator;
import java.util.Map;

/**
 * Serves as its own scroll listener for paging and as the click listener for the album and video
 * buttons. All network work runs in the two AsyncTask inner classes, and their results are applied
 * on the UI thread in onPostExecute.
 */
public class ChannelActivity extends BaseActivity implements OnScrollListener, OnClickListener {

    private LayoutInflater mInflater;
    private GridView mGridView;
    private RequestAlbumsTask task;
    /**
     * Numeric id of the channel on screen. changeChannel sets it, and a type-4 filter tag can also
     * set it. It keys the sub-channel maps, is sent with album requests, and decides which filter
     * rows and badges appear.
     */
    private int currentcid;
    /**
     * Each current view stands for the selected entry of one filter row. Its tag, not its text, is
     * the value the album request sends, so replacing the view changes the query. currentSelectPTV
     * marks the active album or video button.
     */
    private TextView currentByOrder, currentByType, currentByAear, currentByYear, currentByChannel, currentByVideoType, currentSelectPTV;
    /**
     * One-based page to request next. It is reset to 1 for every new query and advances only after
     * a non-empty result arrives.
     */
    private int currentPage = 1;
    /**
     * When true, albums are fetched as episodes through getVrsEpisodeData, and tapping an item
     * plays it at once instead of opening its details.
     */
    private boolean single = false;
    private boolean isVip = false;
    /**
     * loadingLayout appears for loads started by scrolling and centerLoading for fresh queries.
     * channelLoading is only ever hidden in this class.
     */
    private LinearLayout loadingLayout, channelLoading, centerLoading;
    private ImageView noDate;
    private LinearLayout container, doblyTipLayout;
    private RelativeLayout ptv_select_layout;
    /**
     * totalNum is the page count derived from the server total. channelId is the tab id passed in
     * or remembered, and onStart uses it to load the channel.
     */
    private int totalNum, channelId;
    private TextView pageNum, ptv_btn, vrs_btn, titleView;
    /**
     * Last page returned by the album task. It is written on the background thread and read by
     * onScroll and searchDataSuccess on the UI thread.
     */
    private ChannelPageData mChannelPageData;
    /**
     * Static cache of the filter data for the current channel. changeChannel and onDestroy set it
     * to null, and the sub-channel task only fetches while it is null.
     */
    private static SubChannels subChannelsData;
    private AlbumAdapter adapter;
    private RequestSubChannelsTask requestSubChannelsTask;
    /**
     * Last tab shown, kept across instances so that an intent without a tab id reopens the same
     * tab.
     */
    public static int mCurrentTabId;
    private boolean isDobly;
    private ImageView doblyTipDeleteView;
    /**
     * In the VIP channel, this is the condition view last clicked in the row titled
     * sort_by_vipchannel. When the rows are rebuilt, an entry with the same text is selected in
     * place of the first entry.
     */
    protected TextView vipSelectChannel;

    /**
     * Turns the cached channel map into one SearchAreaItems row, using each key as the item id and
     * its value as the name. The entry with id "1" is inserted at the front, and the others follow
     * in the map's iteration order. Returns null when no sub-channel data or no channel map is
     * cached.
     */
    public SearchAreaItems setVipChannel() {

        SearchAreaItems vipChannelItems = new SearchAreaItems();
        Group<SearchItem> mSearchItems = new Group<SearchItem>();

        if (subChannelsData != null && subChannelsData.getChannelMap() != null) {
            Iterator<String> it = subChannelsData.getChannelMap().keySet().iterator();
            while (it.hasNext()) {
                String id = it.next();
                String name = (String) subChannelsData.getChannelMap().get(id);
                SearchItem itemFilm = new SearchItem();
                itemFilm.setId(id);
                itemFilm.setName(name);
                if (id.equals("1")) {
                    mSearchItems.add(0, itemFilm);
                } else {
                    mSearchItems.add(itemFilm);
                }

            }
            vipChannelItems.setItems(mSearchItems);

        } else {
            vipChannelItems = null;
        }
        return vipChannelItems;

    }

    /**
     * Moves the selection in one filter row: type 0 is order, 1 category, 2 area, 3 year, 4
     * channel and 5 video type, and any other type does nothing. The old view is dimmed and
     * unselected, the new one is set white and selected, and the new one becomes the current view
     * whose tag feeds the next request. View equals is identity, so reselecting the same view
     * changes nothing.
     */
    private void setSelect(int type, TextView selectView) {

        if (type == 0) {

            if (currentByOrder == null || !currentByOrder.equals(selectView)) {

                if (currentByOrder != null) {
                    currentByOrder.setSelected(false);
                    currentByOrder.setTextColor(getResources().getColor(R.color.middle_text_color));
                }
                currentByOrder = selectView;
                currentByOrder.setSelected(true);
                currentByOrder.setTextColor(Color.WHITE);
            }

        } else if (type == 1) {

            if (currentByType == null || !currentByType.equals(selectView)) {

                if (currentByType != null) {
                    currentByType.setSelected(false);
                    currentByType.setTextColor(getResources().getColor(R.color.middle_text_color));
                }
                currentByType = selectView;
                currentByType.setSelected(true);
                currentByType.setTextColor(Color.WHITE);
            }

        } else if (type == 2) {

            if (currentByAear == null || !currentByAear.equals(selectView)) {

                if (currentByAear != null) {
                    currentByAear.setSelected(false);
                    currentByAear.setTextColor(getResources().getColor(R.color.middle_text_color));
                }
                currentByAear = selectView;
                currentByAear.setSelected(true);
                currentByAear.setTextColor(Color.WHITE);
            }

        } else if (type == 3) {

            if (currentByYear == null || !currentByYear.equals(selectView)) {

                if (currentByYear != null) {
                    currentByYear.setSelected(false);
                    currentByYear.setTextColor(getResources().getColor(R.color.middle_text_color));
                }
                currentByYear = selectView;
                currentByYear.setSelected(true);
                currentByYear.setTextColor(Color.WHITE);
            }

        } else if (type == 4) {

            if (currentByChannel == null || !currentByChannel.equals(selectView)) {

                if (currentByChannel != null) {
                    currentByChannel.setSelected(false);
                    currentByChannel.setTextColor(getResources().getColor(R.color.middle_text_color));
                }
                // The channel row also switches currentcid, so its tag must be a numeric string. A
                // non-numeric tag throws NumberFormatException here, after the old view is dimmed
                // but before the new one is selected.
                currentcid = Integer.parseInt((String) selectView.getTag());
                currentByChannel = selectView;
                currentByChannel.setSelected(true);
                currentByChannel.setTextColor(Color.WHITE);
            }

        } else if (type == 5) {
            if (currentByVideoType == null || !currentByVideoType.equals(selectView)) {

                if (currentByVideoType != null) {
                    currentByVideoType.setSelected(false);
                    currentByVideoType.setTextColor(getResources().getColor(R.color.middle_text_color));
                }
                currentByVideoType = selectView;
                currentByVideoType.setSelected(true);
                currentByVideoType.setTextColor(Color.WHITE);
            }
        }

    }

    /**
     * 构建筛选条件视图
     * 
     * @param items
     * @param title
     * @param type
     */
    private void setConditionView(final SearchAreaItems items, final String title, final int type) {
        // A null or empty item list adds nothing, so that row simply does not appear. Otherwise
        // one inflated block is built with two entries per table row and appended to container
        // after the blocks already there. For example, five items give rows of two, two and one.
        if (items != null && items.getItems().size() > 0) {

            View v = mInflater.inflate(R.layout.search_condition_item, null);
            TextView textView = (TextView) v.findViewById(R.id.condition_title);
            textView.setText(title);

            TableLayout table = (TableLayout) v.findViewById(R.id.condition_container);
            TableRow row = null;
            for (int i = 0; i < items.getItems().size(); i++) {

                // A new row starts at every even index, so row is already set when the first item
                // is added to it.
                if (i % 2 == 0) {
                    row = new TableRow(this);
                    table.addView(row);
                }
                final TextView mText = new TextView(this);
                mText.setBackgroundResource(R.drawable.channel_left_btn_bg);
                TableRow.LayoutParams lp = new TableRow.LayoutParams(UIs.dipToPx(120), LayoutParams.WRAP_CONTENT);
                lp.setMargins(UIs.dipToPx(2), UIs.dipToPx(4), UIs.dipToPx(2), UIs.dipToPx(0));
                mText.setLayoutParams(lp);
                mText.setGravity(Gravity.CENTER_HORIZONTAL);
                // The order row (type 0) shows each item's short name and the other rows show the
                // full name. The item id becomes the tag that the request sends.
                if (type == 0) {
                    mText.setText(((SearchItem) items.getItems().get(i)).getShortName());
                } else {
                    mText.setText(((SearchItem) items.getItems().get(i)).getName());
                }
                mText.setTag(((SearchItem) items.getItems().get(i)).getId());
                mText.setTextColor(getResources().getColor(R.color.middle_text_color));
                mText.setTextSize(getResources().getInteger(R.integer.channel_title_text_size));

                // A click checks the network, selects the entry, restarts from page 1 with the
                // centered loader shown, and reloads the albums. Other rows keep their selections,
                // so the filters combine.
                mText.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!Utils.netWorkAvailabe(ChannelActivity.this)) {
                            DialogUtils.showToast(ChannelActivity.this, R.string.net_error);
                        } else {
                            setSelect(type, mText);
                            currentPage = 1; // 第一页
                            if (noDate.getVisibility() == View.VISIBLE) {
                                noDate.setVisibility(View.GONE);
                            }
                            centerLoading.setVisibility(View.VISIBLE);
                            // The clicked view is remembered so the choice survives the row
                            // rebuild in updateSubChannelUI. Only the row whose title matches the
                            // VIP channel string is tracked.
                            if (isVip && title.equals(getResources().getString(R.string.sort_by_vipchannel))) {
                                vipSelectChannel = mText;
                            }
                            RequestAlbumsData();
                        }
                    }
                });
                // While the rows are built, the first entry of each row is selected, which resets
                // that filter to its first value. In the VIP channel, an entry whose text equals
                // the remembered view wins: because the check runs for each index, a later match
                // replaces the selection made at index 0.
                if (isVip && vipSelectChannel != null && vipSelectChannel.getText().equals(mText.getText())) {
                    setSelect(type, mText);
                } else if (i == 0) {
                    setSelect(type, mText);
                }
                row.addView(mText);
            }
            container.addView(v);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.channel_page);
        mInflater = LayoutInflater.from(this);

        // Without a network connection the activity is finished straight away and fillUi never
        // runs, so none of the view fields are set.
        if (!Utils.netWorkAvailabe(this)) {
            DialogUtils.showToast(this, R.string.net_error);
            finish();
        } else {
            // Registers this screen as the active activity. onStart repeats this, and finish and
            // the back key clear it.
            ActivityManager.setmActiveActivity(this);
            // A tab id of 0 means none was passed. The last static mCurrentTabId is then kept and
            // used as channelId, so onStart reloads that tab.
            channelId = this.getIntent().getIntExtra("tabid", 0);
            if (channelId != 0) {
                mCurrentTabId = channelId;
            } else {
                channelId = mCurrentTabId;
            }
            // Marks the button for the resolved tab. Loading waits for onStart, which finds the
            // adapter empty and calls changeChannel.
            TabBarController.updateButtonBar(this, mCurrentTabId);
            fillUi();

            // Image options for album covers: the video-cover drawable stands in while an image
            // loads and when its address is empty, and images are cached in memory and on disc.
            // AlbumAdapter.getView reads this field, and it only binds cells once albums exist.
            options = new DisplayImageOptions.Builder()
                .showStubImage(R.drawable.image_videocover)
                .showImageForEmptyUri(R.drawable.image_videocover)
                .cacheInMemory()
                .cacheOnDisc()
                .build();
        }

    }

    /**
     * Looks up the layout views and wires up the listeners. The six current-filter views created
     * first are placeholders outside the layout with default tags, so a request made before any
     * condition row exists still sends a value for every filter. Selecting a real entry later
     * replaces them.
     */
    private void fillUi() {

        currentByOrder = new TextView(this);
        currentByOrder.setTag("date");
        currentByType = new TextView(this);
        currentByType.setTag("0");
        currentByAear = new TextView(this);
        currentByAear.setTag("0");
        currentByYear = new TextView(this);
        currentByYear.setTag("0");
        currentByChannel = new TextView(this);
        currentByChannel.setTag("4");
        currentByVideoType = new TextView(this);
        currentByVideoType.setTag("0");
        noDate = (ImageView) findViewById(R.id.channel_page_nodate);
        noDate.setVisibility(View.GONE);
        ptv_select_layout = (RelativeLayout) findViewById(R.id.channel_select_PTV);
        ptv_btn = (TextView) findViewById(R.id.channel_ptv_zhuanji);
        ptv_btn.setOnClickListener(this);
        vrs_btn = (TextView) findViewById(R.id.channel_ptv_video);
        vrs_btn.setOnClickListener(this);
        container = (LinearLayout) findViewById(R.id.container);
        channelLoading = (LinearLayout) findViewById(R.id.channel_loading);
        loadingLayout = (LinearLayout) findViewById(R.id.loading);
        centerLoading = (LinearLayout) findViewById(R.id.center_loading);
        mGridView = (GridView) findViewById(R.id.channel_gridview);
        titleView = (TextView) findViewById(R.id.titlebar_title);
        adapter = new AlbumAdapter(this, null);
        mGridView.setAdapter(adapter);
        pageNum = (TextView) findViewById(R.id.pagenum);
        doblyTipLayout = (LinearLayout) findViewById(R.id.dobly_float_tip);
        doblyTipDeleteView = (ImageView) findViewById(R.id.channel_dobly_float_delete);
        doblyTipDeleteView.setOnClickListener(new DoblyTipDeleteEvent());
        // A tap either plays the album or opens its details. An album whose at value is "2", or
        // any album while single is set, goes straight to playback with at forced to "2". Other
        // albums open the detail screen, with the VIP flag in the VIP channel, and a filter
        // statistic is logged.
        mGridView.setOnItemClickListener(new OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (!Utils.netWorkAvailabe(ChannelActivity.this)) {
                    DialogUtils.showToast(ChannelActivity.this, R.string.net_error);

                } else {
                    Album album = adapter.getAlbumList().get(position);

                    if ((album.getAt() != null && album.getAt().equals("2")) || single) {
                        album.setAt("2");
                        ActivityManager.gotoPlayActivity(ChannelActivity.this, album, currentcid, "1", 0, isVip);
                        StatisticsUtil.statisticsNoRoot("播放", "频道页面");
                    } else {
                        if (isVip) {
                            ActivityManager.gotoDetialActivity(ChannelActivity.this, album, true);
                        } else {
                            ActivityManager.gotoDetialActivity(ChannelActivity.this, album);
                        }

                        // The logged page number is currentPage after searchDataSuccess has
                        // advanced it, so it is 2 once the first page is on screen. The filters
                        // are logged by their visible text, not by their tags.
                        StringBuffer sb = new StringBuffer("");
                        sb.append("pageNo:").append(currentPage);
                        sb.append(",area:").append(currentByAear.getText());
                        sb.append(",year:").append(currentByYear.getText());
                        sb.append(",type:").append(currentByType.getText());
                        sb.append(",order:").append(currentByOrder.getText());
                        StatisticsUtil.statistics("筛选", "筛选频道" + AlbumTypeUtils.getCIDStr(currentcid + ""), sb.toString());
                    }
                }

            }
        });
        mGridView.setOnScrollListener(this);

    }

    /**
     * Starts a fresh album query. The list is emptied first because the adapter only appends. Any
     * running album task is cancelled, and a cancelled AsyncTask skips onPostExecute, so its page
     * is not shown.
     */
    private void RequestAlbumsData() {
        if (adapter != null) {
            adapter.clearList();
            adapter.notifyDataSetChanged();
        }
        if (task != null && !task.isCancelled()) {
            task.cancel(true);
            task = null;
        }
        task = new RequestAlbumsTask();
        task.execute();
    }

    /**
     * Follows the same pattern for the filter data. The new task captures currentcid when it is
     * constructed, so the channel id must be set before this is called.
     */
    private void getSubChannelData() {
        if (adapter != null) {
            adapter.clearList();
            adapter.notifyDataSetChanged();
        }
        if (requestSubChannelsTask != null && !requestSubChannelsTask.isCancelled()) {
            requestSubChannelsTask.cancel(true);
            requestSubChannelsTask = null;
        }

        requestSubChannelsTask = new RequestSubChannelsTask();
        requestSubChannelsTask.execute();

    }

    /**
     * Switches the page to the tab given by resourceId. Every filter is reset to a placeholder
     * with its default tag, the page and page count go back to 1 and 0, all channel flags are
     * cleared, and the static filter cache is dropped. The switch then sets the channel id, flags,
     * title and Dolby tip for the tab and starts the fetch. An id that matches no case keeps the
     * previous currentcid and starts no fetch.
     */
    public void changeChannel(int resourceId, boolean isUpdateOption) {
        if (noDate.getVisibility() == View.VISIBLE) {
            noDate.setVisibility(View.GONE);
        }
        centerLoading.setVisibility(View.VISIBLE);
        mCurrentTabId = resourceId;

        TabBarController.updateButtonBar(this, resourceId);
        totalNum = 0;
        currentPage = 1;
        currentByOrder = new TextView(this);
        currentByOrder.setTag("date");
        currentByType = new TextView(this);
        currentByType.setTag("0");
        currentByAear = new TextView(this);
        currentByAear.setTag("0");
        currentByYear = new TextView(this);
        currentByYear.setTag("0");
        currentByChannel = new TextView(this);

        currentByChannel.setTag("4");
        currentByVideoType = new TextView(this);
        currentByVideoType.setTag("0");
        if (loadingLayout.getVisibility() == View.VISIBLE) {
            loadingLayout.setVisibility(View.GONE);
        }
        single = false;
        isVip = false;
        isDobly = false;
        // Must be null before getSubChannelData runs, because the task skips the network call
        // while a cached value exists.
        subChannelsData = null;
        vipSelectChannel = null;
        // For example, the sport tab gives currentcid 4 with single true. Album requests then use
        // the episode call, and the filter rows are order, category and video type.
        switch (resourceId) {
            case R.id.tvtab:

                currentcid = 2;
                shouVrsAndPtvSelect(false);
                titleView.setText(R.string.navi_text_tv);
                doblyTipLayout.setVisibility(View.GONE);
                getSubChannelData();

                break;
            case R.id.dolby_tab:
                currentcid = 1001;
                single = true;
                isDobly = true;
                shouVrsAndPtvSelect(false);
                titleView.setText(R.string.navi_text_dobly);
                doblyTipLayout.setVisibility(View.VISIBLE);
                getSubChannelData();
                break;
            case R.id.filmtab:

                currentcid = 1;

                shouVrsAndPtvSelect(false);
                titleView.setText(R.string.navi_text_film);
                doblyTipLayout.setVisibility(View.GONE);
                getSubChannelData();
                break;
            case R.id.cattontab:

                currentcid = 5;
                shouVrsAndPtvSelect(false);
                titleView.setText(R.string.navi_text_catton);
                doblyTipLayout.setVisibility(View.GONE);
                getSubChannelData();
                break;
            case R.id.varietytab:
                currentcid = 11;
                shouVrsAndPtvSelect(false);
                titleView.setText(R.string.navi_text_variety);
                doblyTipLayout.setVisibility(View.GONE);
                getSubChannelData();
                break;
            case R.id.recordtab:
                currentcid = 16;
                shouVrsAndPtvSelect(false);
                titleView.setText(R.string.navi_text_record);
                doblyTipLayout.setVisibility(View.GONE);
                getSubChannelData();
                break;
            case R.id.publictab:
                currentcid = 17;
                shouVrsAndPtvSelect(false);
                titleView.setText(R.string.navi_text_public);
                doblyTipLayout.setVisibility(View.GONE);
                getSubChannelData();
                break;
            case R.id.letvptab:
                currentcid = 19;
                shouVrsAndPtvSelect(false);
                titleView.setText(R.string.navi_text_letvp);
                doblyTipLayout.setVisibility(View.GONE);
                getSubChannelData();
                break;
            case R.id.fashiontab:
                single = true;

                currentcid = 20;

                shouVrsAndPtvSelect(true);
                titleView.setText(R.string.navi_text_fashion);
                doblyTipLayout.setVisibility(View.GONE);
                getSubChannelData();
                break;
            case R.id.funtab:
                single = true;
                currentcid = 3;
                shouVrsAndPtvSelect(true);
                titleView.setText(R.string.navi_text_fun);
                doblyTipLayout.setVisibility(View.GONE);
                getSubChannelData();
                break;

            case R.id.sporttab:

                single = true;
                currentcid = 4;
                shouVrsAndPtvSelect(true);
                titleView.setText(R.string.navi_text_sport);
                doblyTipLayout.setVisibility(View.GONE);
                getSubChannelData();

                break;
            case R.id.vipchanneltab:
                currentcid = 1000;
                isVip = true;
                shouVrsAndPtvSelect(false);
                titleView.setText(R.string.navi_text_vipchannel);
                titleView.setVisibility(View.VISIBLE);
                doblyTipLayout.setVisibility(View.GONE);
                getSubChannelData();
                break;
        }
        // The channel placeholder's tag becomes the channel id as an Integer. The episode request
        // turns it into text with String.valueOf, giving "20" for the fashion tab.
        currentByChannel.setTag(currentcid);
        StatisticsUtil.channelId = currentcid + "";

    }

    /**
     * 专辑/影视选择器：最终总是隐藏，并把选中项重置为专辑按钮
     * 
     * @param show
     */
    private void shouVrsAndPtvSelect(boolean show) {
        if (show) {
            ptv_select_layout.setVisibility(View.VISIBLE);
        } else {
            ptv_select_layout.setVisibility(View.GONE);
        }
        ptv_select_layout.setVisibility(View.GONE);
        if (currentSelectPTV != null) {
            currentSelectPTV.setTextColor(getResources().getColor(R.color.middle_text_color));
            currentSelectPTV.setSelected(false);
        }
        // single is not changed here, so for the fashion, fun and sport tabs it stays true while
        // ptv_btn shows as selected.
        currentSelectPTV = ptv_btn;
        currentSelectPTV.setSelected(true);
        currentSelectPTV.setTextColor(Color.WHITE);

    }

    @Override
    protected void onStart() {
        super.onStart();
        ActivityManager.setmActiveActivity(this);
        TabBarController.updateButtonBar(this, mCurrentTabId);

        // Loads the channel only when the grid is empty, which happens on first start or after the
        // list was cleared. Returning with albums already shown keeps them. Without a network a
        // toast appears, and the early return also skips FlurryUtil.onStart.
        if (adapter != null && adapter.getAlbumList() != null && adapter.getAlbumList().size() == 0) {

            if (!Utils.netWorkAvailabe(this)) {
                DialogUtils.showToast(this, R.string.net_error);
                return;
            } else {
                changeChannel(channelId, true);
            }
        }
        FlurryUtil.onStart(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Dropping the last page data makes onScroll treat the end of the list as having more
        // items until the next response arrives.
        mChannelPageData = null;
        FlurryUtil.onStop(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // The static cache is cleared along with the activity, so a new instance starts without
        // cached filter data.
        subChannelsData = null;
    }

    /**
     * Rebuilds every condition row for currentcid from the cached data. container is emptied
     * first, and rows are added in call order with order always first. Channel 4 then adds
     * category, plus video type when single is set. Channel 20 adds category only when single is
     * not set. Channel 3 adds area and video type, and any other channel adds category, area and
     * year.
     */
    private void updateSubChannelUI() {
        if (container != null && subChannelsData != null) {
            container.removeAllViews();
            // 得到排序方式
            Map<String, SearchAreaItems> orders = subChannelsData.getOrderByCid();
            // All the maps are keyed by the channel id as a string, such as "11". A missing key
            // yields null, and setConditionView then skips that row. Only the video-type map
            // itself is checked for null.
            SearchAreaItems items = orders.get(currentcid + "");
            setConditionView(items, getResources().getString(R.string.orderby), 0);
            // 得到分类
            SearchAreaItems cates = (SearchAreaItems) subChannelsData.getVideoCateByCid().get(currentcid + "");
            // 得到地区
            SearchAreaItems areas = (SearchAreaItems) subChannelsData.getVideoAreaByCid().get(currentcid + "");
            // 得到年代
            SearchAreaItems years = (SearchAreaItems) subChannelsData.getVideoTimeByCid().get(currentcid + "");
            // 得到视频类型
            SearchAreaItems types = null;
            if (subChannelsData.getVideoTypeByCid() != null) {

                types = (SearchAreaItems) subChannelsData.getVideoTypeByCid().get(currentcid + "");
            }

            if (currentcid == 4) {
                if (single) {
                    setConditionView(cates, getResources().getString(R.string.sort_by_type), 1);
                    setConditionView(types, getResources().getString(R.string.sort_by_video_type), 5);
                } else {
                    setConditionView(cates, getResources().getString(R.string.sort_by_type), 1);
                }
            } else if (currentcid == 20) {
                if (!single) {
                    setConditionView(cates, getResources().getString(R.string.sort_by_type), 1);
                }

            } else if (currentcid == 3) {
                setConditionView(areas, getResources().getString(R.string.sort_by_area), 2);
                setConditionView(types, getResources().getString(R.string.sort_by_video_type), 5);
            } else {
                setConditionView(cates, getResources().getString(R.string.sort_by_type), 1);
                setConditionView(areas, getResources().getString(R.string.sort_by_area), 2);
                setConditionView(years, getResources().getString(R.string.sort_by_year), 3);

            }

        }

    }

    /**
     * Shows the empty-state image only when the grid holds nothing, so an empty later page leaves
     * the albums already loaded visible.
     */
    private void searchNoData() {
        if (adapter.getAlbumList().size() == 0) {
            noDate.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Reached with a non-empty page. It advances currentPage and appends the albums.
     */
    private void searchDataSuccess() {
        if (noDate.getVisibility() == View.VISIBLE) {

            noDate.setVisibility(View.GONE);
        }
        // 有结果了
        if (mChannelPageData != null && mChannelPageData.getFocusAlbums().size() > 0) {
            currentPage++;
            // Rounds the total up to whole pages of 40, the page size every request asks for: a
            // total of 85 gives (85 + 39) / 40 = 3. The label then shows currentPage over that
            // count, for example "2/3" after the first page, because currentPage was already
            // advanced. A non-numeric total throws NumberFormatException.
            totalNum = (Integer.valueOf(mChannelPageData.getTotal()) + 40 - 1) / 40;
            pageNum.setText(currentPage + "/" + totalNum);

            /** 追加数据 */
            if (mChannelPageData != null && mChannelPageData.getFocusAlbums() != null) {
                // setAlbumList appends, so each page adds to the albums already in the grid.
                adapter.setAlbumList(mChannelPageData.getFocusAlbums());
            }
            adapter.notifyDataSetChanged();

        } else {
            pageNum.setText(currentPage + "/" + totalNum);
            Toast.makeText(this, R.string.dialog_xg, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Item count at the last scroll-triggered request. A request fires only when the count has
     * changed, so repeated onScroll calls at the same end start just one load. onPause resets it
     * to 0.
     */
    int preTotalItemCount = 0;

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // 滚动到底部并且不能再滚动了就加载更多
        boolean loadMore = firstVisibleItem + visibleItemCount >= totalItemCount;
        // loadMore is true when the last visible item reaches the end, for example 32 plus 8
        // visible against 40 items. hasMore turns false once the grid holds exactly the server
        // total, and without page data it stays true. An empty grid gives 0 + 0 >= 0, but while
        // preTotalItemCount is still 0 no request starts.
        boolean hasMore = true;
        if (mChannelPageData != null && mChannelPageData.getFocusAlbums() != null && mChannelPageData.getFocusAlbums().size() > 0) {

            int pageDataCount = Integer.parseInt(mChannelPageData.getTotal());
            if (totalItemCount == pageDataCount) {
                hasMore = false;
            } else {
                hasMore = true;
            }
        }
        // The next page uses currentPage as searchDataSuccess left it. Any running album task is
        // cancelled first, so that only one load is in flight.
        if (loadMore && preTotalItemCount != totalItemCount && hasMore) {
            preTotalItemCount = totalItemCount;
            if (task != null && !task.isCancelled()) {
                task.cancel(true);
                task = null;
            }
            task = new RequestAlbumsTask();
            task.execute();
        }

    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    // PTV选择
    @Override
    public void onClick(View v) {
        // Handles the album and video buttons. Either button restarts at page 1 with the centered
        // loader shown and sets single: false for albums, true for videos. It then rebuilds the
        // condition rows, which depend on single for channels 4 and 20, and reloads the albums.
        if (!Utils.netWorkAvailabe(this)) {
            DialogUtils.showToast(this, R.string.net_error);

        } else {
            currentPage = 1; // 第一页
            if (noDate.getVisibility() == View.VISIBLE) {
                noDate.setVisibility(View.GONE);
            }
            centerLoading.setVisibility(View.VISIBLE);
            switch (v.getId()) {
                case R.id.channel_ptv_zhuanji:

                    if (currentSelectPTV != null) {
                        currentSelectPTV.setSelected(false);
                        currentSelectPTV.setTextColor(getResources().getColor(R.color.middle_text_color));
                    }
                    currentSelectPTV = (TextView) v;
                    currentSelectPTV.setTextColor(Color.WHITE);
                    currentSelectPTV.setSelected(true);
                    single = false;
                    // The rows are rebuilt before the request, so that the first entries they
                    // select set the filter tags the request reads.
                    updateSubChannelUI();
                    RequestAlbumsData();
                    break;
                case R.id.channel_ptv_video:

                    if (currentSelectPTV != null) {
                        currentSelectPTV.setSelected(false);
                        currentSelectPTV.setTextColor(getResources().getColor(R.color.middle_text_color));
                    }
                    currentSelectPTV = (TextView) v;
                    currentSelectPTV.setTextColor(Color.WHITE);
                    currentSelectPTV.setSelected(true);

                    single = true;
                    updateSubChannelUI();
                    RequestAlbumsData();
                    break;
            }

        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Back clears the active-activity record and finishes the screen, and the key is still
        // passed on to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            ActivityManager.clearActiveActivity(this);
            this.finish();

        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * Grid adapter over an append-only album list that it owns. While binding, it reads the
     * activity's single, isVip, currentcid and options fields, so a change to those affects cells
     * bound after it.
     */
    class AlbumAdapter extends BaseAdapter {

        Activity context;
        Group<Album> albumList = new Group<Album>();

        LayoutInflater mLayoutInflater;

        public AlbumAdapter(Activity context, Group<Album> list) {
            this.context = context;
            this.mLayoutInflater = (LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            return albumList == null ? 0 : albumList.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns null instead of throwing for a position past the end of the list.
            return albumList == null || position >= albumList.size() ? null : albumList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Inflates a cell only when no recycled view is offered, and caches its child views in
            // a ViewHolder stored as the tag. A recycled cell still shows the last album's state,
            // so the code below sets visibility and backgrounds explicitly.
            if (convertView == null) {

                convertView = mLayoutInflater.inflate(R.layout.album_item, null);
                // Padding is given in pixels: 20 on top and 10 at the bottom.
                convertView.setPadding(0, 20, 0, 10);
                holder = new ViewHolder();
                holder.mImageView = (ImageView) convertView.findViewById(R.id.item_image);
                holder.title = (TextView) convertView.findViewById(R.id.item_title);
                holder.mCoverImage = (ImageView) convertView.findViewById(R.id.item_cover);
                holder.singlepriceOrVip = (TextView) convertView.findViewById(R.id.singlepriceOrVip);
                holder.updateTo = (TextView) convertView.findViewById(R.id.updateTo);
                holder.linearSinglepriceOrVip = (LinearLayout) convertView.findViewById(R.id.linearSinglepriceOrVip);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // Episode lists get a black backdrop behind the image and album lists a transparent
            // one.
            if (single) {
                holder.mImageView.setBackgroundResource(R.color.black);
            } else {

                holder.mImageView.setBackgroundResource(R.color.transparent);
            }
            Album album = albumList.get(position);
            // 如果是VIP频道 显示 更新至多少集等
            if (ChannelActivity.this.isVip) {
                holder.linearSinglepriceOrVip.setVisibility(View.VISIBLE);
                // Finished albums (isend "1") and films (cid "1") hide the episode count. When
                // allowmonth is "0", the label shows the rmb string, then the single price, then
                // ".00"; a price of 5 gives the rmb text followed by 5.00. Any other allowmonth
                // shows VIP.
                if ("1".equals(album.getIsend()) || album.getCid().equals("1")) {
                    holder.updateTo.setVisibility(View.INVISIBLE);
                    if ("0".equals(album.getAllowmonth())) {
                        holder.singlepriceOrVip.setText(context.getString(R.string.rmb) + album.getSingleprice() + ".00");
                    } else {
                        holder.singlepriceOrVip.setText("VIP");
                    }
                } else {
                    // Ongoing series show "更新至N集" with the episode count, and the price or VIP bar
                    // gets bottom gravity through new frame layout parameters.
                    LayoutParams layoutParam = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                    layoutParam.gravity = Gravity.BOTTOM;
                    holder.updateTo.setVisibility(View.VISIBLE);
                    holder.updateTo.setText("更新至" + album.getCount() + "集");
                    if ("0".equals(album.getAllowmonth())) {
                        holder.singlepriceOrVip.setText(context.getString(R.string.rmb) + album.getSingleprice() + ".00");
                    } else {
                        holder.singlepriceOrVip.setText("VIP");
                    }
                    holder.linearSinglepriceOrVip.setLayoutParams(layoutParam);
                }
            } else {
                holder.linearSinglepriceOrVip.setVisibility(View.GONE);
            }
            if (TextUtils.isEmpty(album.getIcon())) {
                album.setIcon(" R.drawable.image_videocover");
            }
            LetvCacheMannager.getInstance().loadImage(album.getIcon(), holder.mImageView, options);

            holder.title.setText(album.getTitle());
            // The badge is hidden first because cells are reused. It is shown again only in the
            // film channel, currentcid 1, for albums whose type stamp is "2", using the prevue
            // drawable.
            holder.mCoverImage.setVisibility(View.GONE);
            if (currentcid == 1) {
                String albumTypeStamp = album.getAlbumtypeStamp();
                if (!TextUtils.isEmpty(albumTypeStamp) && (albumTypeStamp.equals("2"))) {
                    holder.mCoverImage.setVisibility(View.VISIBLE);
                    holder.mCoverImage.setImageResource(R.drawable.index_prevue);
                }

            }
            return convertView;

        }

        class ViewHolder {
            ImageView mImageView, mCoverImage;
            TextView title;
            TextView singlepriceOrVip;
            TextView updateTo;
            LinearLayout linearSinglepriceOrVip;
        }

        public Group<Album> getAlbumList() {
            return albumList;
        }

        /**
         * Adds to the current list rather than replacing it, so clearList must run before a new
         * query, as RequestAlbumsData does.
         */
        public void setAlbumList(Group<Album> list) {

            albumList.addAll(list);
        }

        public void clearList() {
            albumList.clear();
        }
    }

    /**
     * Image options set in onCreate and read by AlbumAdapter.getView.
     */
    DisplayImageOptions options;

    @Override
    protected void onPause() {
        super.onPause();

        // A load in flight is cancelled, so its page is dropped and the scroll loader is hidden.
        // preTotalItemCount is reset, so the next scroll to the end can request again.
        if (task != null && !task.isCancelled()) {
            task.cancel(true);
            task = null;
            if (loadingLayout.getVisibility() == View.VISIBLE) {
                loadingLayout.setVisibility(View.GONE);
            }
        }
        preTotalItemCount = 0;
    }

    /**
     * Also cancels any album task and clears the active-activity record on every call to finish.
     */
    @Override
    public void finish() {
        super.finish();
        if (task != null && !task.isCancelled()) {
            task.cancel(true);
        }

        task = null;
        ActivityManager.clearActiveActivity(this);
    }

    /**
     * Fetches one page of albums into the shared mChannelPageData on a background thread and shows
     * it on the UI thread.
     */
    class RequestAlbumsTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... params) {

            try {
                // Cleared before the call, so a failed or skipped request leaves null, which
                // onPostExecute treats as no data.
                mChannelPageData = null;
                if (HttpApiImpl.httpApiImpl != null) {
                    // Episode mode sends the channel tag, the filter tags, "2", currentPage * 40
                    // and 40 as text. Album mode sends currentcid, the same filter tags,
                    // currentPage itself and 40, plus the VIP flag. Both also send the video-type
                    // tag. For page 2 that gives "80" in episode mode and "2" in album mode.
                    if (single) {
                        mChannelPageData = HttpApiImpl.httpApiImpl.getVrsEpisodeData(String.valueOf(currentByChannel.getTag()), String.valueOf(currentByType.getTag()), String.valueOf(currentByYear.getTag()),
                                String.valueOf(currentByAear.getTag()), String.valueOf(currentByOrder.getTag()), "2", String.valueOf(currentPage * 40), String.valueOf(40),
                                String.valueOf(currentByVideoType.getTag()));
                    } else {
                        if (isVip) {
                            mChannelPageData = HttpApiImpl.httpApiImpl.getVrsAlbums(currentcid + "", String.valueOf(currentByType.getTag()), String.valueOf(currentByYear.getTag()),
                                    String.valueOf(currentByAear.getTag()), String.valueOf(currentByOrder.getTag()), String.valueOf(currentPage), String.valueOf(40),
                                    String.valueOf(currentByVideoType.getTag()), true);
                        } else {

                            mChannelPageData = HttpApiImpl.httpApiImpl.getVrsAlbums(currentcid + "", String.valueOf(currentByType.getTag()), String.valueOf(currentByYear.getTag()),
                                    String.valueOf(currentByAear.getTag()), String.valueOf(currentByOrder.getTag()), String.valueOf(currentPage), String.valueOf(40),
                                    String.valueOf(currentByVideoType.getTag()), false);
                        }
                    }
                }

            } catch (Exception e) {
                // A failure is only printed; mChannelPageData stays null and the no-data path
                // runs.
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {

            // 隐藏Loading
            loadingLayout.setVisibility(View.GONE);
            // All three loaders are hidden, whichever one was shown. A non-empty page then goes to
            // searchDataSuccess and anything else to searchNoData.
            channelLoading.setVisibility(View.GONE);

            centerLoading.setVisibility(View.GONE);
            if (mChannelPageData != null && mChannelPageData.getFocusAlbums() != null && mChannelPageData.getFocusAlbums().size() > 0) {

                searchDataSuccess();
            } else {
                searchNoData();
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The centered loader is already visible for channel, filter and button changes, so
            // this loader appears only for loads started by scrolling.
            if (centerLoading.getVisibility() == View.GONE) {

                loadingLayout.setVisibility(View.VISIBLE);
            }

        }

    }

    /**
     * 请求频道子分类数据
     * 
     */

    class RequestSubChannelsTask extends AsyncTask<Void, Void, Void> {

        /**
         * The channel id is captured when the task is built, so a later change to currentcid does
         * not alter this fetch.
         */
        private final String cid = currentcid + "";
        /**
         * The result is kept on the task and copied to the static cache only in onPostExecute,
         * after the cancellation check, so a cancelled task cannot overwrite the cache.
         */
        private SubChannels fetchedData;

        @Override
        protected Void doInBackground(Void... params) {

            try {
                // When a cached value exists, no request is made and onPostExecute reuses the
                // cache.
                if (subChannelsData == null) {
                    if (HttpApiImpl.httpApiImpl != null) {
                        fetchedData = HttpApiImpl.httpApiImpl.getSubChannel(cid);
                    }
                }

            } catch (Exception e) {
                // A failure leaves fetchedData null. If there is also no cache, onPostExecute
                // reports a network error.
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {

            // Album loading is chained after the condition views are built, because the first
            // entry of each condition row becomes selected during setConditionView and so sets the
            // filter tags the album request reads. If the fetch fails, nothing is requested, the
            // loading indicator is hidden and a network error is shown.
            if (isCancelled()) {
                return;
            }
            // Only a non-null result is stored, so a failed fetch does not clear an existing
            // cache.
            if (fetchedData != null) {
                subChannelsData = fetchedData;
            }
            if (subChannelsData != null) {
                updateSubChannelUI();
                RequestAlbumsData();
            } else {
                channelLoading.setVisibility(View.GONE);
                centerLoading.setVisibility(View.GONE);
                DialogUtils.showToast(ChannelActivity.this, R.string.net_error);
            }

        }

    }

    /**
     * Closes the Dolby tip; changeChannel shows it again whenever the Dolby tab is chosen.
     */
    private class DoblyTipDeleteEvent implements OnClickListener {

        public void onClick(View v) {
            doblyTipLayout.setVisibility(View.GONE);
        }

    }
}
