/*
 * Shows paged search results for the keyword passed in the launching intent's extras, with a
 * header row of channel tabs and a large card above a scrolling list. Every load runs through
 * GetSearchResultDatas, which fetches one page of CURRNUMBER items for the current keyword,
 * channel code and offset in the background, then calls getDataSuccess, getDataError or getNoData
 * on the UI thread. The scroll listener, the tab clicks and the task share the start offset and
 * the isFirst, isChangeChannel and isLoading flags. These flags decide whether a response builds
 * the header and a new adapter, replaces the list for a new channel, or appends a page. A zero
 * total on the first page switches the screen to recommended albums.
 */
package com.letv.android.client.pad.activity;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.letv.android.client.pad.ActivityManager;
import com.letv.android.client.pad.HttpApiImpl;
import com.letv.android.client.pad.R;
import com.letv.android.client.pad.adapter.SearchResultNewAdapter;
import com.letv.android.client.pad.domain.Album;
import com.letv.android.client.pad.domain.Group;
import com.letv.android.client.pad.domain.SearchData;
import com.letv.android.client.pad.domain.VideoType;
import com.letv.android.client.pad.error.LetvVideoException;
import com.letv.android.client.pad.error.LetvVideoParseException;
import com.letv.android.client.pad.utils.AlbumTypeUtils;
import com.letv.android.client.pad.utils.DialogUtils;
import com.letv.android.client.pad.utils.FlurryUtil;
import com.letv.android.client.pad.utils.StatisticsUtil;
import com.letv.android.client.pad.utils.Utils;
import com.letv.android.client.pad.widget.TabBarController;
import com.letv.android.client.pad.widget.Toast;
import com.letv.cache.LetvCacheMannager;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.io.IOException;

/**
 * 搜索列表页
 * 
 */
public class SearchResultNewActivity extends BaseActivity implements
		AbsListView.OnScrollListener {
	private TextView titleView = null;
	private ProgressBar centerLoading = null;
	private LinearLayout footLoading = null;
	private LinearLayout noDataLayout = null;
	private View headerView;
	private static final int NUM_OF_PAGE = 6;
	/**
	 * Page size sent with every request, and the step added to start after each non-empty
	 * response.
	 */
	private static final int CURRNUMBER = 30;
	private int lastItem;

	/**
	 * Result codes returned by doInBackground and switched on in onPostExecute.
	 */
	private final int GET_SEARCH_RESULT_ERROR = 103;
	private final int GET_SEARCH_RESULT_SUCCESS = 104;
	private final int GET_SEARVH_RESULT_NODATA = 105;

	private LinearLayout headerChannelContainer;
	private LinearLayout headerChannelView;
	private LinearLayout headerBigContainer;
	/**
	 * The request in flight; a new task is created per load and cancelled before scroll loads, on
	 * destroy and by isAsyncTask.
	 */
	private GetSearchResultDatas task = null;// 获取数据
	private ImageView back_btn;
	private Group<VideoType> searchVideoTypes = null;
	private Group<Album> searchAlbums = null;// 服务端返回的数据
	private SearchData mSearchData = null;// 返回的数据包装类
	private SearchResultNewAdapter mAdapter = null;
	/**
	 * Holds the first multi-episode album found on the first page, shown as the header card;
	 * onScroll subtracts its size from the channel total, and a channel switch filters it out of
	 * the list.
	 */
	private Group<Album> bigAlbums = null;
	private ListView mListView;

	private String keyword = null;// 搜索关键词
	private String channelcode = "-1";// 所切换得频道id，默认“-1”全部
	/**
	 * Offset of the next page to request; advanced in getDataSuccess and reset to 0 by clearData.
	 */
	private int start = 0;
	/**
	 * True only for the load started from fillUi; it makes that response build the header and
	 * picks the error dialog.
	 */
	private boolean isFirst = false;
	/**
	 * True from onPreExecute until onPostExecute or onCancelled, so onScroll does not start a
	 * second request.
	 */
	private boolean isLoading = false;
	private String number = null;
	private int tmpNumber = 14;
	/**
	 * Set when recommendations replace an empty result; it changes which statistics event clicks
	 * and finishing record.
	 */
	private boolean isRecommendData = false;
	LayoutInflater mLayoutInflater = null;

	/**
	 * Selected tab and the one selected before it; onScroll loads more pages only while currView
	 * is non-null.
	 */
	private TextView oldView = null;
	private TextView currView = null;
	/**
	 * Set by a tab click and cleared in getDataSuccess once the list is rebuilt for the new
	 * channel.
	 */
	boolean isChangeChannel = false;
	DisplayImageOptions options;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.search_result_page);
		// Kept in this list until the back button or the back key removes it.
		ActivityManager.unFinishActivitys.add(this);

		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			keyword = bundle.getString("keyword");
		}
		mLayoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// fillUi starts the first request, but its result is delivered on the main thread after
		// onCreate returns, so options is built before createBigAlbum can use it.
		fillUi();
		options = new DisplayImageOptions.Builder()
				.showStubImage(R.drawable.image_videocover)
				.showImageForEmptyUri(R.drawable.image_videocover)
				// 设置图片Uri为空或是错误的时候显示的图片
				.cacheInMemory()
				.cacheOnDisc().build();
	}

	/**
	 * 初始化头部
	 */
	private void initHeader() {
		// Inflated without a parent; the three containers found here are filled later by
		// fillHeader and toggled by setNoDataView.
		headerView = mLayoutInflater
				.inflate(R.layout.search_result_header, null);
		headerChannelView = (LinearLayout) headerView
				.findViewById(R.id.videotype_layout);
		headerChannelContainer = (LinearLayout) headerView
				.findViewById(R.id.pageController);
		headerBigContainer = (LinearLayout) headerView
				.findViewById(R.id.big_album_layout);
	}

	/**
	 * 填充头部View
	 * 
	 * @param types
	 * @param albums
	 *            头部集数展示为带头部效果的Item
	 */
	private void fillHeader(Group<VideoType> types, Group<Album> albums) {
		createNavigation(types);// 切换频道
		createBigAlbum(albums);
		initNavigationOne();
	}

	/**
	 * 填充页面
	 */
	private void fillUi() {
		titleView = (TextView) findViewById(R.id.titlebar_title);
		centerLoading = (ProgressBar) findViewById(R.id.loadingSearchResult);
		footLoading = (LinearLayout) findViewById(R.id.loading);
		noDataLayout = (LinearLayout) findViewById(R.id.nodata_layout);
		findViewById(R.id.title_logo).setVisibility(View.GONE);
		findViewById(R.id.btn_history).setVisibility(View.GONE);
		findViewById(R.id.btn_search).setVisibility(View.GONE);
		findViewById(R.id.title_searchreslut).setVisibility(View.VISIBLE);
		back_btn = (ImageView) findViewById(R.id.channel_back_btn);
		back_btn.setVisibility(View.VISIBLE);
		back_btn.setOnClickListener(new android.view.View.OnClickListener() {
			public void onClick(View v) {
				// Removes the entry before finishing, matching what onKeyDown does for the back
				// key.
				ActivityManager.unFinishActivitys.remove(SearchResultNewActivity.this);
				doFinish();
			}
		});
		titleView.setText(R.string.searchrresult_title);
		initHeader();
		mListView = (ListView) findViewById(R.id.listview);
		// The header is added before any adapter is set, which older platform versions require;
		// the adapter is only set later in getDataSuccess or getNoData.
		mListView.addHeaderView(headerView);
		mListView.setOnScrollListener(this);
		// The first request uses keyword, channel "-1" and offset 0, and isFirst makes its
		// response build the header.
		isFirst = true;
		getAsyncTask(keyword, channelcode, start);
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		lastItem = firstVisibleItem + visibleItemCount;
		Log.e("LL", "firstVisibleItem=" + firstVisibleItem
				+ ",visibleItemCount=" + visibleItemCount + ",totalItemCount="
				+ totalItemCount);
		if (mAdapter != null) {
			Log.e("LL", "Adapter count=" + mAdapter.getCount());
		}
		// totalItemCount includes the header row; with first item 10, 5 visible and 15 total, 10 +
		// 5 >= 15 counts as the end.
		boolean endReached = firstVisibleItem + visibleItemCount >= totalItemCount;
		boolean isStart = false;
		if (mAdapter != null && currView != null && bigAlbums != null) {
			// The selected tab's VideoType carries the channel total as a string. With num "45",
			// one big album and 30 rows in the adapter, 30 < 44, so another page is due.
			int channelTotalNum = Integer.parseInt(((VideoType) currView
					.getTag()).getNum());
			if (mAdapter.getSize() < channelTotalNum - bigAlbums.size()) {
				isStart = true;
			} else {
				isStart = false;
			}
		}
		// Nothing loads until the list is scrolled to its end and more items remain, and nothing
		// while a request is running, so the repeated callbacks at the end start one request.
		if (endReached && isStart && !isLoading) {
			// Drops any leftover task so only the new request updates shared state.
			if (task != null && !task.isCancelled()) {
				task.cancel(true);
				task = null;
			}
			isFirst = false;
			getAsyncTask(keyword, channelcode, start);
		}

	}

	/**
	 * 获取搜索结果
	 * 
	 */
	private void getAsyncTask(String key, String channel, int start) {
		// A fresh task each time, because an AsyncTask can run only once; the parameter start
		// shadows the field, and doInBackground reads keyword, channel and offset by index.
		task = new GetSearchResultDatas();
		task.execute(new String[] { key, channel, String.valueOf(start) });
	}

	/**
	 * 取消异步任务
	 */
	private void isAsyncTask() {
		// cancel(true) may interrupt the network call; the task's onCancelled then clears
		// isLoading and mSearchData instead of running onPostExecute.
		if (task != null && !task.isCancelled()) {
			task.cancel(true);
			task = null;
		}
	}

	/**
	 * 创建子频道导航
	 */
	private void createNavigation(Group<VideoType> searchVideoTypes) {
		// Clears earlier tabs so rebuilding the header does not duplicate them; one tab is then
		// added per VideoType in order.
		if (headerChannelContainer.getChildCount() > 0) {
			headerChannelContainer.removeAllViews();
		}

		for (int i = 0; i < searchVideoTypes.size(); i++) {
			VideoType vt = searchVideoTypes.get(i);
			setCurrNavigation(vt);
		}
	}

	/**
	 * 设置每个频道
	 * 
	 * @param vt
	 *            频道实体
	 */
	private void setCurrNavigation(final VideoType vt) {
		TextView tmpNavigation = new TextView(this);
		// The label is the channel name followed by its count in parentheses.
		tmpNavigation.setText(vt.getCname() + "(" + vt.getNum() + ")");
		int navigatSize = getResources()
				.getInteger(R.integer.navigat_text_size);
		tmpNavigation.setTextSize(navigatSize);
		// The VideoType stored as the tag is read back by the click handler and by onScroll.
		tmpNavigation.setTag(vt);
		tmpNavigation.setTextColor(getResources().getColor(
				R.color.middle_text_color));
		tmpNavigation.setGravity(Gravity.CENTER);
		tmpNavigation.setBackgroundResource(R.drawable.channel_left_btn_bg);
		headerChannelContainer.addView(tmpNavigation);
		// Fixed width of 128 pixels, full height of the tab row.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(128,
				LinearLayout.LayoutParams.FILL_PARENT);
		tmpNavigation.setLayoutParams(params);
		tmpNavigation
				.setOnClickListener(new android.view.View.OnClickListener() {
					public void onClick(View v) {
						if (!Utils.netWorkAvailabe(SearchResultNewActivity.this)) {
							showToast(getString(R.string.msg_network_content));
						} else {
							TextView tmpTV = (TextView) v;
							// Clicking the tab that is already current does nothing, and a running
							// task blocks the switch with a toast.
							if (currView != tmpTV) {
								if (task != null
										&& task.getStatus() == AsyncTask.Status.RUNNING) {
									showToast(getString(R.string.task_running));
								} else {
									centerLoading.setVisibility(View.VISIBLE);
									// Cancelling and clearData reset start to 0 and isFirst to
									// false, so the new channel's first page is requested at
									// offset 0 and handled by the isChangeChannel branch instead
									// of rebuilding the header.
									isAsyncTask();
									clearData();
									VideoType tmpVt = (VideoType) tmpTV
											.getTag();
									channelcode = tmpVt.getC();
									number = tmpVt.getNum();
									isChangeChannel = true;
									 getAsyncTask(keyword, channelcode, start);
								}
							}
						}
					}
				});
	}

	/**
	 * 设置当前频道的背景
	 * 
	 * @param textView
	 */
	private void setCurrBackground(TextView textView) {
		currView = textView;
		currView.setSelected(true);
		// -1 is the ARGB int 0xFFFFFFFF, opaque white, for the selected tab.
		currView.setTextColor(-1);
		// The previous tab gets back its unselected state and normal color.
		if (oldView != null && oldView != currView) {
			oldView.setSelected(false);
			oldView.setTextColor(getResources().getColor(
					R.color.middle_text_color));
		}
		oldView = currView;
	}

	/**
	 * 如果是全部频道取第一个频道按钮
	 */
	private void initNavigationOne() {
		if (channelcode.equals("-1")) {
			TextView childAt = (TextView) headerChannelContainer.getChildAt(0);

		}
	}

	/**
	 * 创建大图
	 * 
	 * @param albums
	 */
	private void createBigAlbum(Group<Album> albums) {
		// A null or empty group hides the card area instead of leaving stale cards.
		if (albums == null || albums.size() == 0) {
			headerBigContainer.setVisibility(View.GONE);
		} else {
			headerBigContainer.setVisibility(View.VISIBLE);
			if (headerBigContainer.getChildCount() > 0) {
				headerBigContainer.removeAllViews();
			}
			for (final Album album : albums) {
				View v = mLayoutInflater.inflate(
						R.layout.search_result_header_item, null);
				ImageView mImageView = (ImageView) v
						.findViewById(R.id.item_image);// 封面
				TextView mTitle = (TextView) v.findViewById(R.id.item_title);// 名称
				TextView mIntro1 = (TextView) v.findViewById(R.id.item_intro_1);// 第一演职
				TextView mIntro2 = (TextView) v.findViewById(R.id.item_intro_2);// 第二演职
				TextView mIntro3 = (TextView) v.findViewById(R.id.item_intro_3);// 第三演职
				TextView view = (TextView) v.findViewById(R.id.item_intro_4);// 第四演职
				ImageView mCover = (ImageView) v.findViewById(R.id.item_cover);// 预告片标识
				LinearLayout linearSinglepriceOrVip = (LinearLayout) v.findViewById(R.id.linearSinglepriceOrVip);// 付费信息
				TextView updateTo = (TextView) v.findViewById(R.id.updateTo);// 更新集数
				TextView singlepriceOrVip = (TextView) v.findViewById(R.id.singlepriceOrVip);// 单价或VIP
				LetvCacheMannager.getInstance().loadImage(album.getIcon(), mImageView,
						options);
				mTitle.setText(album.getTitle());
				 showVip(album, linearSinglepriceOrVip, updateTo, singlepriceOrVip);
				// The numeric cid picks which intro lines are filled; for any other value the
				// intro views keep their inflated content.
				switch (Integer.parseInt(album.getCid())) {
				case 1:
				case 2:
					mIntro1.setText("导演：" + album.getDirector());
					mIntro2.setText("演员：" + album.getActor());
					mIntro3.setText("年份：" + album.getYear());
					break;
				case 5:
					mIntro1.setText("剧集：" + "共" + album.getEpisode() + "集");
					mIntro2.setText("年份：" + album.getYear());
					break;
				case 11:
					mIntro1.setText("电视台：" + album.getDirector());
					mIntro2.setText("主持人：" + album.getActor());
					break;
				case 16:
					mIntro1.setText("地区：" + album.getArea());
					mIntro2.setText("类型：" + album.getTag());
					mIntro3.setText("语言：" + album.getLanguage());
					break;
				}
				// The trailer mark is hidden by default and shown only when albumtypeStamp is "2"
				// and cid is "1".
				mCover.setVisibility(View.GONE);
				String albumtypeStamp = album.getAlbumtypeStamp();
				if (!TextUtils.isEmpty(albumtypeStamp)
						&& albumtypeStamp.equals("2")
						&& album.getCid().equals("1")) {
					mCover.setVisibility(View.VISIBLE);
					mCover.setImageResource(R.drawable.index_prevue);
				}
				v.setOnClickListener(new android.view.View.OnClickListener() {
					public void onClick(View v) {
						Log.e("LL", album.getId() + "--" + album.getTitle());
						// Header cards pass true, so the click is counted as one of the first
						// three videos unless recommendations are shown.
						doItemClick(album, true);
					}
				});
				headerBigContainer.addView(v);
			}
		}
	}

	public void showVip(Album album,LinearLayout linearSinglepriceOrVip,TextView updateTo,TextView singlepriceOrVip){
		// Only pay "1" shows the price row. allowmonth "0" shows the single price with ".00"
		// appended, so "5" becomes "¥5.00"; any other value shows VIP.
		if (album.getPay().equals("1")) {
			linearSinglepriceOrVip.setVisibility(View.VISIBLE);
			if ("1".equals(album.getIsend())) {
				if("0".equals(album.getAllowmonth())){
					singlepriceOrVip.setText("¥" + album.getSingleprice()+".00");
				}else{
					singlepriceOrVip.setText("VIP");
				}
			} else {
				// For a series not yet ended the episode line shows count + 1, so count "19"
				// displays 更新至20集.
				updateTo.setVisibility(View.VISIBLE);
				updateTo.setText("更新至" + (Integer.parseInt(album.getCount()) + 1)
						+ "集");
				if("0".equals(album.getAllowmonth())){
					singlepriceOrVip.setText("¥" + album.getSingleprice()+".00");
				}else{
					singlepriceOrVip.setText("VIP");
				}
			}
		}else{
			linearSinglepriceOrVip.setVisibility(View.GONE);
		}
	}
	
	/**
	 * 设置无数据的View
	 * 
	 * @param isNoData
	 */
	private void setNoDataView(boolean isNoData) {
		// The no-data panel and the channel tabs are shown in turn, never both.
		if (isNoData) {
			noDataLayout.setVisibility(View.VISIBLE);
			headerChannelView.setVisibility(View.GONE);
		} else {
			noDataLayout.setVisibility(View.GONE);
			headerChannelView.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 清除数据
	 */
	private void clearData() {
		// The checks only skip writes that would not change anything; the resulting state is the
		// same as resetting all three unconditionally.
		if (start != 0) {
			start = 0;
		}
		if (searchAlbums != null && searchAlbums.size() != 0) {
			searchAlbums.clear();
		}
		if (isLoading) {
			isLoading = false;
		}
		if (isFirst) {
			isFirst = false;
		}
	}

	/**
	 * 显示toast
	 * 
	 * @param msg
	 */
	protected void showToast(String msg) {
		Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
	}

	/**
	 * 获取数据成功
	 */
	@SuppressWarnings("unchecked")
	private void getDataSuccess() {
		// 还原数据
		isRecommendData = false;
		// Hides the no-data panel that an earlier empty result may have shown.
		setNoDataView(false);
		if (mSearchData != null) {
			Group<Album> list = mSearchData.getSearchAlbums();// 直接获取所有数据
			if (!Utils.isEmptyList(list)) {
				// The offset advances by one page for every non-empty response, so the first load
				// takes start from 0 to 30.
				start = start + CURRNUMBER;// 每次加载数据时+实体的个数
				searchAlbums = list;
				// An empty page leaves the list untouched and does not advance start.
				if (isFirst) {
					// 首次加载数据显示在listView的header上面
					// 从服务端获取总数
					number = mSearchData.getTotalnumber();
					bigAlbums = new Group<Album>();
					// 查找多集类的专辑
					for (int i = 0; i < list.size(); i++) {
						Album album = list.get(i);
						if (AlbumTypeUtils.isMultiVideo(album.getCid())
								&& bigAlbums.isEmpty()) {
							bigAlbums.add(album);
							list.remove(i);
						}
					}
					searchAlbums = list;
					Log.e("LL", "searchAlbums.size()=" + searchAlbums.size());
					// 构建头视图
					searchVideoTypes = mSearchData.getSearchVideoTypes();
					fillHeader(searchVideoTypes, bigAlbums);
					// TV albums from the same response are appended, then entries whose at is
					// "100" are dropped.
					searchAlbums.addAll(mSearchData.getTvAlbums());
					searchAlbums = removeAlbum(searchAlbums);
					// 给列表添加数据
					mAdapter = new SearchResultNewAdapter(this, searchAlbums);
					mListView.setAdapter(mAdapter);
				} else if (isChangeChannel) {
					// 切换频道把data全部清理掉
					isChangeChannel = false;
					// A channel switch replaces the adapter with the new channel's first page.
					mAdapter = new SearchResultNewAdapter(this, searchAlbums);
					mListView.setAdapter(mAdapter);
					
					//将大列表中的专辑从其他列表中剔除掉
					for(int i=0;i<3 && i<searchAlbums.size(); i++){
						Album album = searchAlbums.get(i);
						for(Album a:bigAlbums){
							if(album.getId().equals(a.getId())){
								searchAlbums.remove(album);
								break;
							}
						}
					}
					mAdapter.clearList();
					mAdapter.setListItem(searchAlbums);
					mAdapter.notifyDataSetChanged();
				}else {
					// 滚动加载数据
					mAdapter.setListItem(searchAlbums);
					mAdapter.notifyDataSetChanged();
				}
			}
		}
	}

	/**
	 * 获取数据失败
	 */
	private void getDataError() {
		// A failed initial load uses a different dialog from a failed later page.
		if (isFirst) {
			DialogUtils.showMessageEmptyDialog(this, R.string.dialog_error);
		} else {
			DialogUtils
					.showHintMessageDialog(this, R.string.dialog_msgerror);
		}
	}

	/**
	 * 去掉类型为"100"的专辑
	 */
	private Group<Album> removeAlbum(Group<Album> searchAlbums) {
		// Matches are collected first and removed in a second pass, so the index loop never runs
		// over a list it is shrinking; the same group is returned.
		Group<Album> temp = new Group<Album>();
		for (int i = 0; i < searchAlbums.size(); i++) {
			final Album mAlbum = searchAlbums.get(i);
			if (mAlbum.getAt().equals("100")) {
				temp.add(mAlbum);
			}
		}
		for (int j = 0; j < temp.size(); j++) {
			final Album albun = temp.get(j);
			searchAlbums.remove(albun);
		}
		return searchAlbums;
	}

	/**
	 * 没有数据用推荐数据
	 */
	private void getNoData() {
		// Recommendations are the response's TV and film albums; the header is hidden only when
		// there is something to show.
		isRecommendData = true;
		setNoDataView(true);
		Group<Album> recommendData = new Group<Album>();
		recommendData.addAll(mSearchData.getTvAlbums());
		recommendData.addAll(mSearchData.getFilmAlbums());
		if (!Utils.isEmptyList(recommendData)) {
			headerView.setVisibility(View.GONE);
			mAdapter = new SearchResultNewAdapter(this, recommendData);
			mListView.setAdapter(mAdapter);
		}
	}

	/**
	 * 点击每条专辑
	 */
	public void doItemClick(Album album, boolean isFirst) {
		if (!Utils.netWorkAvailabe(this)) {
			showToast(getString(R.string.msg_network_content));
		} else {
			String at = album.getAt();
			if (!TextUtils.isEmpty(at)) {
				// at "2" opens the player, using the id as aid; any other non-empty value opens
				// the detail page with the pay flag. An empty at does nothing and records no
				// statistics.
				if (at.equals("2")) {
					// 播放器
					album.setAid(Integer.parseInt(album.getId()));
					StatisticsUtil.statisticsNoRoot("播放", "搜索页面");
					ActivityManager.gotoPlayActivity(this, album,
							Integer.parseInt(album.getCid()), "5", 0, false);
				} else {
					// 详情
					ActivityManager.gotoDetialActivity(this, album,
							album.getPay().equals("1"));
				}
				// The recommendation flag wins over the isFirst argument when choosing the
				// statistics event.
				if (isRecommendData) {
					StatisticsUtil.searchAfterAction("无结果", "使用推荐");
				} else if (isFirst) {
					StatisticsUtil.searchAfterAction("有结果", "前三个视频");
				} else {
					StatisticsUtil.searchAfterAction("有结果", "四至所有视频");
				}
			}
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Also clears the active activity before finishing.
			ActivityManager.clearActiveActivity(this);
			ActivityManager.unFinishActivitys.remove(this);
			doFinish();
		}
		return super.onKeyDown(keyCode, event);
	}

	private void doFinish() {
		finish();
		// Records that recommendations were not used only if they were shown and no detail page
		// was opened; onStart resets isSearchToDetail.
		if (isRecommendData && !StatisticsUtil.isSearchToDetail) {
			StatisticsUtil.searchAfterAction("无结果", "不使用推荐");
		}
	}

	
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Only stores the intent; keyword is read in onCreate alone, so no new search starts here.
		this.setIntent(intent);
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Marks this screen active and resets the detail flag that doFinish checks.
		ActivityManager.setmActiveActivity(this);
		TabBarController.updateButtonBar(this, -1);
		StatisticsUtil.isSearchToDetail = false;
		FlurryUtil.onStart(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		
	}

	@Override
	protected void onPause() {
		super.onPause();
		
	}

	@Override
	protected void onStop() {
		super.onStop();
		FlurryUtil.onStop(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancels the request so its handlers do not run after the views are gone.
		isAsyncTask();
		if (mSearchData != null) {
			mSearchData = null;
		}
	}

	/**
	 * 获取数据的异步任务
	 */
	private class GetSearchResultDatas extends
			AsyncTask<String, Integer, Integer> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			isLoading = true;
			// The footer spinner appears only when the center one is hidden, as on scroll loads; a
			// channel switch shows the center spinner first.
			if (centerLoading.getVisibility() == View.GONE) {
				footLoading.setVisibility(View.VISIBLE);
			}
		}

		@Override
		protected Integer doInBackground(String... params) {
			Integer state = null;
			try {
				mSearchData = new SearchData();
				// The response is written to the shared mSearchData field, which the UI-thread
				// handlers read after this returns.
				mSearchData = HttpApiImpl.httpApiImpl.getSearchAlbums(
						params[0], params[1], params[2],
						String.valueOf(CURRNUMBER));
				// NODATA requires a zero total on the first page; a zero total at a later offset
				// still counts as success.
				if (mSearchData.getTotalnumber().equals("0")
						&& params[2].equals("0")) {
					state = GET_SEARVH_RESULT_NODATA;
				} else {
					state = GET_SEARCH_RESULT_SUCCESS;
				}
			} catch (LetvVideoParseException e) {
				e.printStackTrace();
				state = GET_SEARCH_RESULT_ERROR;
			} catch (LetvVideoException e) {
				e.printStackTrace();
				state = GET_SEARCH_RESULT_ERROR;
			} catch (IOException e) {
				e.printStackTrace();
				state = GET_SEARCH_RESULT_ERROR;
			}
			return state;
		}

		@Override
		protected void onPostExecute(Integer result) {
			super.onPostExecute(result);
			// Loading state and both spinners are cleared before dispatching, so a handler can
			// start another load.
			isLoading = false;
			centerLoading.setVisibility(View.GONE);
			footLoading.setVisibility(View.GONE);
			switch (result) {
			case GET_SEARCH_RESULT_ERROR:
				getDataError();
				break;
			case GET_SEARCH_RESULT_SUCCESS:
				getDataSuccess();
				break;
			case GET_SEARVH_RESULT_NODATA:
				getNoData();
				break;

			default:
				break;
			}
		}

		@Override
		protected void onCancelled() {
			// Runs in place of onPostExecute after a cancel, so no result handler is called for
			// this request.
			super.onCancelled();
			isLoading = false;
			mSearchData = null;
		}
	}
}
