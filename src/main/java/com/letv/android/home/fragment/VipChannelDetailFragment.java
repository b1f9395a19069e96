/*
 * Runs a VIP channel page: a pull-to-refresh list whose headers are a focus banner and a row of
 * filter tabs, followed by album rows loaded page by page. Once the view is created, the channel
 * is read from the arguments and its detail is requested; a successful reply rebuilds the headers
 * and then fetches page 1 of albums for the first filter. Scrolling drives three things: the
 * banner's auto-scroll, a floating copy of the filter tabs shown once every header has scrolled
 * off, and loading the next page when the list comes to rest near its end. Choosing a filter,
 * pulling to refresh and retrying all reset the shared paging state (pageNum, albumList,
 * filterPicUrl) before the next request goes out.
 */
package com.letv.android.home.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.cyneren.VipChannelListAdapter;
import home.ChannelFilterCallback;
import home.LoadLayoutCallback;
import app.home.banner.HomeFocusBanner;
import app.home.banner.VipFilterTabs;

import com.letv.android.client.commonlib.fragement.LetvBaseFragment;
import com.letv.android.client.commonlib.utils.ListFootController;
import com.letv.android.client.commonlib.view.PublicLoadLayout;
import com.letv.android.client.commonlib.view.PublicLoadLayout.RefreshData;
import com.letv.android.client.commonlib.view.refresh.PullToRefreshListView;
import com.letv.android.client.commonlib.view.refresh.PullToRefreshListView.OnRefreshListener;
import com.letv.android.home.R;
import com.letv.android.home.fragment.HomeBaseFragment.PageType;
import com.letv.android.home.parse.AlbumNewListParser;
import com.letv.android.home.parse.ChannelHomeBeanParser;
import com.letv.android.home.view.HomeFocusViewPager;
import com.letv.android.home.view.VipChannelTopSuspendFilterTabView;
import com.letv.core.api.LetvRequest;
import com.letv.core.api.MediaAssetApi;
import com.letv.core.bean.AlbumInfo;
import com.letv.core.bean.ChannelListBean.Channel;
import com.letv.core.bean.DataHull;
import com.letv.core.bean.channel.AlbumNewList;
import com.letv.core.bean.channel.ChannelHomeBean;
import com.letv.core.bean.channel.VipChannelFilterBean;
import com.letv.core.db.PreferencesManager;
import com.letv.core.network.volley.Volley;
import com.letv.core.network.volley.VolleyRequest;
import com.letv.core.network.volley.VolleyRequest.OnPreAddCacheValidateListener;
import com.letv.core.network.volley.VolleyRequest.RequestManner;
import com.letv.core.network.volley.VolleyResponse.CacheResponseState;
import com.letv.core.network.volley.VolleyResponse.NetworkResponseState;
import com.letv.core.network.volley.toolbox.SimpleResponse;
import com.letv.core.network.volley.toolbox.VolleyDiskCache;
import com.letv.core.utils.BaseTypeUtils;
import com.letv.core.utils.LogInfo;
import com.letv.core.utils.NetworkUtils;
import com.letv.core.utils.StatisticsUtils;
import com.letv.core.utils.ToastUtils;
import com.letv.core.utils.UIsUtils;
import com.letv.datastatistics.constant.PageIdConstant;

import java.util.ArrayList;

public class VipChannelDetailFragment extends LetvBaseFragment implements OnScrollListener {
  private HomeFocusBanner focusBanner;
  private FrameLayout focusContainer;
  /**
   * Spacer header 10dp tall, added only when the channel has focus items but no filters.
   */
  private View placeholderView;

  /**
   * The selected filter's mobilePic, put into the album URL as the "or/<pid>/" segment; retry and
   * load-more reuse it, so they stay on the current filter.
   */
  private String filterPicUrl;
  private ArrayList<VipChannelFilterBean> filterList;

  /**
   * Set when a filter is picked from the floating tab; the banner stays detached until
   * appendAlbums or showLoadError clears this flag.
   */
  private boolean filterSwitching = false;
  /**
   * Statistics page id chosen by filter index: 0, 1 and 2 map to "213", "214" and "215"; any
   * higher index keeps the previous value.
   */
  private String statsPageId = "213";
  /**
   * 1-based page of the album list; refresh and filter changes set it back to 1, load-more raises
   * it, and a failed later page lowers it again.
   */
  private int pageNum = 1;
  /**
   * Set only from a cache response's markId, and sent with every album request.
   */
  private String nextMarkId = "";
  public int pageSize = 30;
  /**
   * Auto-scroll of the banner starts only when this and resumed are both true.
   */
  protected boolean visibleToUser = true;
  /**
   * Makes the page-shown event fire once per visible period; pausing or hiding the page clears it.
   */
  private boolean statsReported = false;
  private boolean resumed;
  /**
   * Set by onScroll when the end of the list is in view; onScrollStateChanged acts on it only once
   * scrolling stops.
   */
  private boolean loadMoreTriggered;
  /**
   * Stops an idle event from asking for another page while one is already loading.
   */
  private boolean loadingMore;
  private boolean filterTabShowing;

  private int selectedFilterIndex = 0;
  private PublicLoadLayout loadLayout;
  private PullToRefreshListView listView;
  private VipChannelListAdapter adapter;
  private ListFootController loadMoreHelper;
  private VipFilterTabs filterHeader;
  private VipChannelTopSuspendFilterTabView topFilterTab;
  private Channel channel;
  /**
   * The accumulated rows of all loaded pages, handed to the adapter when later pages arrive.
   */
  private ArrayList<AlbumInfo> albumList = new ArrayList<>();
  private View topMarginView;
  private View rootView;
  private HomeFocusViewPager focusViewPager;
  /**
   * Passed to the banner's view pager only when the banner is first built, so it must be set
   * before the channel detail arrives.
   */
  private int mainPagerPosition;

  /**
   * Shared by the header tabs and the floating tab, so a pick from either one resets the list the
   * same way.
   */
  ChannelFilterCallback filterListener = new ChannelFilterCallback() {
    @Override
    public void onChannelFilterSelected(VipChannelFilterBean filter, int filterIndex) {
      // A visible floating tab means the user has scrolled past the headers; it is hidden, and the
      // header tabs are synced to the same index.
      if (topFilterTab != null && topFilterTab.getVisibility() == View.VISIBLE) {
        filterSwitching = true;
        topFilterTab.clearFilters();
        topFilterTab.setVisibility(View.GONE);
        filterTabShowing = false;
        filterHeader.selectTab(filterIndex);
        // Jumps to the last header, which is the filter row when filters exist; with three headers
        // this selects position 2.
        listView.setSelection(listView.getHeaderViewsCount() - 1);
        if (focusBanner != null) {
          // The banner view is detached while the filter switches. appendAlbums, or showLoadError
          // when that first page is empty or fails, adds it back and clears filterSwitching.
          focusContainer.removeAllViews();
        }
        // A synthetic cancel event makes the list drop any touch gesture still in progress after
        // its headers changed.
        listView.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_CANCEL, 0, 0, 0));
      }
      if (filterIndex == 0)
        statsPageId = "213";
      else if (filterIndex == 1)
        statsPageId = "214";
      else if (filterIndex == 2)
        statsPageId = "215";
      // The statistics position is 1-based, so filter index 0 is reported as 1.
      StatisticsUtils.statisticsActionInfo(context, getPageId(), "0", statsPageId, null != filter ? filter.name : "", filterIndex + 1, null);
      showLoading();
      albumList.clear();
      pageNum = 1;
      // A null filter still clears the rows and shows loading, but sends no request.
      if (filter != null) {
        selectedFilterIndex = filterIndex;
        filterPicUrl = filter.mobilePic;
        requestAlbumList(true, filterPicUrl);
      }
    }
  };
  /**
   * Given to the adapter for its error row; it asks for the current filter again without resetting
   * pageNum.
   */
  LoadLayoutCallback retryListener = new LoadLayoutCallback() {
    @Override
    public void onLayoutLoaded(PublicLoadLayout layout) {
      if (layout != null) {
        layout.finish();
        layout.setVisibility(View.GONE);
      }
      requestAlbumList(true, filterPicUrl);
    }
  };

  private void hideLoading() {
    if (loadLayout != null) {
      loadLayout.finish();
      loadLayout.setVisibility(View.GONE);
    }
  }

  /**
   * The first filter is the default; when the channel has no filters, the empty pid leaves the
   * "or/" segment out of the URL.
   */
  private void loadFilterPage(ChannelHomeBean data) {
    if (data != null && !BaseTypeUtils.isListEmpty(data.vipChannelFilter)) {
      filterPicUrl = data.vipChannelFilter.get(0).mobilePic;
      selectedFilterIndex = 0;
      requestAlbumList(true, filterPicUrl);
    } else {
      requestAlbumList(true, "");
    }
  }

  private void initViews() {
    listView = (PullToRefreshListView) rootView.findViewById(R.id.vip_pulllistview);
    loadLayout = (PublicLoadLayout) rootView.findViewById(R.id.public_laod_layout);
    loadLayout.setBackgroundColor(Color.TRANSPARENT);

    topMarginView = rootView.findViewById(R.id.top_margin_view);
    if (topMarginView != null) {
      // The top margin is 88dp plus the status bar height, set before the first layout pass.
      int headerHeight = UIsUtils.dipToPx(88.0f) + UIsUtils.getStatusBarHeight();
      ViewGroup.LayoutParams lp = topMarginView.getLayoutParams();
      lp.height = headerHeight;
    }
    adapter = new VipChannelListAdapter(context, getPageId(), retryListener);

    adapter.setList(albumList);
    // Pull-to-refresh fetches the channel detail again, which rebuilds the headers and then
    // reloads page 1; when offline it only shows a toast and closes the refresh indicator.
    listView.setOnRefreshListener(new OnRefreshListener() {
      @Override
      public void onRefresh() {
        pageNum = 1;
        if (!NetworkUtils.isNetworkAvailable()) {
          ToastUtils.showToast(context, R.string.net_error);
          listView.onRefreshComplete();
          return;
        }
        refreshChannelDetail(true);
      }
    });
    listView.setOnScrollListener(this);
    listView.setAdapter(adapter);
    listView.setNeedLoadGif(true);
    // channel must already be set here; onViewCreated reads it from the arguments before calling
    // initViews.
    listView.setLoadGifUrl(channel.pic2);
    listView.setBackGroundColor(channel);
    loadMoreHelper = new ListFootController(listView);
    // The request is asynchronous, so showing the loading layout right after it still covers the
    // wait.
    requestChannelDetail(true);
    showLoading();
    loadLayout.setRefreshData(new RefreshData() {
      @Override
      public void refreshData() {
        showLoading();
        pageNum = 1;
        refreshChannelDetail(true);
      }
    });

    topFilterTab = (VipChannelTopSuspendFilterTabView) rootView.findViewById(R.id.vip_topsuspend_tab);
    // Holds the banner as a list header, so the banner view can be detached and reattached without
    // removing the header itself.
    focusContainer = new FrameLayout(context);
  }

  /**
   * When the reply has no filters, the existing filter header and filterList are kept as they are.
   */
  private void updateFilterHeader(ChannelHomeBean data) {
    if (BaseTypeUtils.isListEmpty(data.vipChannelFilter)) {
      return;
    }
    removeFilterHeader();

    if (filterHeader == null) {
      filterHeader = new VipFilterTabs(context, filterListener);
      listView.addHeaderView(filterHeader.getView());
    }
    filterHeader.setFilters(data.vipChannelFilter);
    filterList = data.vipChannelFilter;
  }

  private void removeFilterHeader() {
    try {
      if (filterHeader != null) {
        // Removed only when the list has more than one header; otherwise the same filterHeader is
        // kept and refilled below.
        if (listView.getHeaderViewsCount() > 1) {
          listView.removeHeaderView(filterHeader.getView());
          filterHeader.release();
          filterHeader = null;
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  private void removeFocusHeader() {
    if (focusBanner == null)
      return;

    if (listView.getHeaderViewsCount() > 0) {
      // focusContainer, not the banner view, is the header registered with the list.
      listView.removeHeaderView(focusContainer);
      focusBanner.release();
      focusBanner = null;
      focusViewPager = null;
    }
  }

  /**
   * The sift path becomes "/or/<pid>/sc/0/ar/0/yr/0", or "/sc/0/ar/0/yr/0" when pid is empty. Any
   * request still pending under the same tag is canceled first, so only the latest filter or page
   * gets an answer.
   */
  private void requestAlbumList(final boolean refresh, String pid) {
    StringBuffer sb = new StringBuffer();
    sb.append("/");
    if (!TextUtils.isEmpty(pid)) {
      sb.append("or/" + pid + "/");
    }
    sb.append("sc/" + "0" + "/ar/" + "0" + "/yr/" + "0");

    final String url = MediaAssetApi.getInstance().getChannelListAfterSiftUrl(0, true, "1", channel.id + "", "420005"
    + "", "141003", "" + pageNum, pageSize + "", sb.toString(), nextMarkId, true);
    Volley.getQueue().cancelWithTag(VipChannelDetailFragment.class.getName() + channel.id);
    loadingMore = false;
    // Every caller in this class passes refresh as true, so the album list is always fetched from
    // the network; the validator lets only non-empty lists into the disk cache.
    new LetvRequest<AlbumNewList>(AlbumNewList.class).setRequestType(refresh ? RequestManner.NETWORK_ONLY : RequestManner.CACHE_THEN_NETROWK)
            .setCache(new VolleyDiskCache(getCacheKey())).setParser(new AlbumNewListParser(259))
            .setTag(VipChannelDetailFragment.class.getName() + channel.id)
            .setCacheValidateListener(new OnPreAddCacheValidateListener<AlbumNewList>() {
              @Override
              public boolean isDataAvailable(AlbumNewList object) {
                return !BaseTypeUtils.isListEmpty(object);
              }
            }).setUrl(url).setCallback(new SimpleResponse<AlbumNewList>() {
      @Override
      public void onCacheResponse(VolleyRequest<AlbumNewList> request, AlbumNewList result, DataHull hull, CacheResponseState state) {
        nextMarkId = hull.markId;
        request.setUrl(url);
        request.setTag("requestchanneldetailaftersift");
      }

      @Override
      public void onNetworkResponse(VolleyRequest<AlbumNewList> request, AlbumNewList result, DataHull hull, NetworkResponseState state) {
        // Cleared on any reply so that a later idle scroll at the bottom can load again.
        loadingMore = false;
        hideLoading();
        if (state == NetworkResponseState.SUCCESS) {
          if (!BaseTypeUtils.isListEmpty(result)) {
            appendAlbums(result);
          } else {
            // An empty later page means the end of the list; an empty first page shows the data
            // error row instead.
            if (pageNum > 1) {
              loadMoreHelper.showNoMoreData();
            } else {
              showLoadError(false);
            }
          }
        } else if (pageNum > 1) {
          // A later page that fails keeps the rows already shown, and the next load-more asks for
          // the same page again.
          pageNum--;
        } else if (state == NetworkResponseState.NETWORK_NOT_AVAILABLE || state == NetworkResponseState.NETWORK_ERROR) {
          showLoadError(true);
        } else if (pageNum == 1) {
          showLoadError(false);
        }
      }
    }).add();
  }

  private void requestChannelDetail(final boolean refresh) {
    String url = MediaAssetApi.getInstance().getChannelDetailListUrl(channel.id, 0, "", channel.pageid + "", "", false, "", "", "", "");
    Volley.getQueue().cancelWithTag(VipChannelDetailFragment.class.getName() + "requestchanneldetail_" + channel.id + "_" + channel.pageid);
    new LetvRequest<ChannelHomeBean>(ChannelHomeBean.class).setRequestType(refresh ? RequestManner.NETWORK_ONLY : RequestManner.CACHE_THEN_NETROWK)
            .setTag(VipChannelDetailFragment.class.getName() + "requestchanneldetail_" + channel.id + "_" + channel.pageid).setAlwaysCallbackNetworkResponse(true)
            .setParser(new ChannelHomeBeanParser(true)).setUrl(url)
            .setRequestType(RequestManner.NETWORK_ONLY).setCallback(new SimpleResponse<ChannelHomeBean>() {
      @Override
      public void onNetworkResponse(VolleyRequest<ChannelHomeBean> request, ChannelHomeBean result, DataHull hull, NetworkResponseState state) {
        // After the headers are rebuilt, page 1 for the default filter is requested, so the
        // loading layout is shown again until it arrives.
        if (state == NetworkResponseState.SUCCESS && result != null) {
          if (refresh && listView != null) {
            listView.finishRefresh(true);
          }
          updateHeaders(result);
          loadFilterPage(result);
          showLoading();
        } else if (state == NetworkResponseState.NETWORK_NOT_AVAILABLE || state == NetworkResponseState.NETWORK_ERROR) {
          if (loadLayout != null) {
            loadLayout.netError(false);
          }
        } else {
          if (loadLayout != null) {
            loadLayout.dataError(false);
          }
        }
      }
    }).add();
  }

  private void appendAlbums(ArrayList<AlbumInfo> result) {
    // Page 1 replaces all rows, and the adapter gets the fresh result; later pages append, and the
    // adapter gets the whole accumulated list.
    if (pageNum == 1) {
      if (!BaseTypeUtils.isListEmpty(albumList)) {
        albumList.clear();
      }
      albumList.addAll(result);
      adapter.setList(result);
    } else if (pageNum > 1) {
      albumList.addAll(result);
      adapter.setList(albumList);
    }
    adapter.setPageId(statsPageId);
    adapter.notifyDataSetChanged();
    // Finishes a filter switch: the banner goes back into its container and the filter row is
    // brought back to the top.
    if (filterSwitching) {
      filterSwitching = false;
      if (focusBanner != null) {
        focusContainer.addView(focusBanner.getView());
      }
      listView.setSelection(listView.getHeaderViewsCount() - 1);
    }
  }

  private void showLoadError(boolean isNetError) {
    if (filterSwitching) {
      filterSwitching = false;
      if (focusBanner != null) {
        focusContainer.addView(focusBanner.getView());
      }
    }
    // Header heights are summed so the error row can fill the space left below them; with a root
    // of 1800, a banner of 600 and a filter row of 120, the adapter gets 1800 and 720.
    int headerHeight = 0;
    if (focusBanner != null) {
      headerHeight += focusBanner.getView().getHeight();
    }
    if (filterHeader != null) {
      headerHeight += filterHeader.getView().getHeight();
    }
    adapter.showError(isNetError, rootView.getHeight(), headerHeight);
    // The adapter's rows are emptied so that only the error state is shown.
    adapter.setList(new ArrayList<AlbumInfo>());
    adapter.notifyDataSetChanged();
  }

  private void setFocusVisible(boolean visible) {
    if (focusViewPager != null) {
      focusViewPager.setVisiable(visible);
    }
  }

  private void updateFocusHeader(ChannelHomeBean focusData) {
    // With no focus items, the banner and the spacer are both removed.
    if (BaseTypeUtils.isListEmpty(focusData.focus)) {
      removeFocusHeader();
      if (placeholderView != null) {
        listView.removeHeaderView(placeholderView);
        placeholderView = null;
      }
      return;
    }
    try {
      // The banner is built once and then only refilled; it is set up and added to focusContainer
      // before the container becomes a list header.
      if (focusBanner == null) {
        focusBanner = new HomeFocusBanner(context, channel, false);
        focusViewPager = focusBanner.getViewPager();
        focusViewPager.setPositionInMainViewPager(mainPagerPosition);
        focusViewPager.setCurrentPage(PageType.CHANNEL);
        focusViewPager.setIsVipChannel(true);
        focusViewPager.setChannelId(channel.id);
        focusViewPager.setBaseFragment(this);
        focusContainer.addView(focusBanner.getView());
        listView.addHeaderView(focusContainer);
      }
      // The player mute preference is set to true on every banner update.
      PreferencesManager.getInstance().setPlayerMute(true);
      focusViewPager.setVisiable(visibleToUser);
      focusBanner.setData(focusData.focus, true);
      startFocusPlay();
      // The spacer stands in for the missing filter row and is added only once.
      if (BaseTypeUtils.isListEmpty(focusData.vipChannelFilter) && placeholderView == null) {
        placeholderView = new View(context);
        AbsListView.LayoutParams lytParams = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, UIsUtils.dipToPx(10.0f));
        placeholderView.setLayoutParams(lytParams);
        listView.addHeaderView(placeholderView);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  private void updateHeaders(ChannelHomeBean data) {
    updateFocusHeader(data);
    updateFilterHeader(data);
  }

  private void reportPageShown() {
    if (statsReported) {
      return;
    }
    statsReported = true;
    StatisticsUtils.statisticsActionInfo(context, getPageId(), "19", "", channel.name, -1, null);
  }

  /**
   * The filter header is removed first, then the banner, then the spacer.
   */
  protected void removeHeaders() {
    removeFilterHeader();
    removeFocusHeader();
    if (placeholderView != null) {
      listView.removeHeaderView(placeholderView);
      placeholderView = null;
    }
  }

  protected void startFocusPlay() {
    if (focusViewPager != null) {
      // Auto-scroll needs the page to be both visible and resumed; onResume and setUserVisibleHint
      // may happen in either order.
      if (visibleToUser && resumed) {
        focusViewPager.startAutoScroll();
      }
    }
  }

  protected void stopFocusPlay() {
    if (focusViewPager != null) {
      focusViewPager.stopAutoScroll();
    }
  }

  protected void showLoading() {
    if (loadLayout != null) {
      loadLayout.loading(false);
      loadLayout.setVisibility(View.VISIBLE);
    }
  }

  protected void refreshChannelDetail(boolean refresh) {
    // A null context means the fragment is no longer attached, so no request is made.
    if (context==null){
      return;
    }
    requestChannelDetail(refresh);
  }

  /**
   * Returns true only when the list is already at the top; otherwise it starts scrolling up and
   * returns false.
   */
  public boolean scrollListToTop() {
    if (listView == null) {
      return false;
    }
    if (listView.getFirstVisiblePosition() == 0) {
      return true;
    } else {
      listView.setSelection(0);
      listView.smoothScrollToPosition(0);
      return false;
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // The headers are removed before filterList is cleared and the views are released.
    removeHeaders();
    if (!BaseTypeUtils.isListEmpty(filterList)) {
      filterList.clear();
    }
    selectedFilterIndex = 0;
    if (filterHeader != null) {
      filterHeader.release();
    }
    if (topFilterTab != null) {
      topFilterTab.clearFilters();
    }
    if (loadLayout != null) {
      loadLayout.removeAllViews();
      loadLayout = null;
    }
    filterPicUrl = null;
    loadMoreTriggered = false;
    if (loadMoreHelper != null) {
      loadMoreHelper.release();
    }
  }

  @Override
  public void onHiddenChanged(boolean hidden) {
    super.onHiddenChanged(hidden);
    LogInfo.log("focusview", this + " onHiddenChanged " + hidden);
    // Hiding the page stops the banner and clears statsReported, so showing it again reports once
    // more.
    visibleToUser = !hidden;
    setFocusVisible(visibleToUser);
    if (channel != null && adapter != null && !hidden) {
      reportPageShown();
    } else {
      statsReported = false;
    }
  }

  @Override
  public void onPause() {
    super.onPause();
    // Clearing resumed stops startFocusPlay from restarting the banner until onResume.
    resumed = false;
    stopFocusPlay();
    statsReported = false;
    if (focusViewPager != null) {
      focusViewPager.pauseAutoScroll();
    }
  }

  @Override
  public void onResume() {
    super.onResume();
    resumed = true;
    startFocusPlay();
    // Auto-scroll resumes and the page-shown event fires only when the page is visible to the user
    // as well as resumed.
    if (visibleToUser && isVisible()) {
      if (focusViewPager != null) {
        focusViewPager.resumeAutoScroll();
      }
      reportPageShown();
    }
  }

  @Override
  public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    if (!visibleToUser) {
      return;
    }
    // The banner plays only while the top row is in view.
    if (firstVisibleItem == 0) {
      startFocusPlay();
    } else {
      stopFocusPlay();
    }

    int headerCount = listView.getHeaderViewsCount();
    // True once every header has scrolled off: with 3 headers, firstVisibleItem 3 shows the
    // floating tab.
    if (firstVisibleItem > headerCount - 1) {
      if (!BaseTypeUtils.isListEmpty(filterList) && selectedFilterIndex <= filterList.size() && !TextUtils.isEmpty(filterList.get(selectedFilterIndex).name) && !filterTabShowing) {
        topFilterTab.setVisibility(View.VISIBLE);
        topFilterTab.setFilterData(context, filterList, selectedFilterIndex, filterListener);
        filterTabShowing = true;
      }
    } else if (topFilterTab != null) {
      filterTabShowing = false;
      topFilterTab.removeFilterViews();
      topFilterTab.setVisibility(View.GONE);
    }
    // True when the last visible row is at most one short of the end: first 20, visible 10, total
    // 31 gives 30 < 30, which is false, so it triggers; with a total of 32 it does not.
    loadMoreTriggered = !(firstVisibleItem + visibleItemCount < totalItemCount - 1) && totalItemCount > 0;
  }

  @Override
  public void onScrollStateChanged(AbsListView view, int scrollState) {
    // Asks for the next page only when scrolling stops at the end and no page is already loading.
    if (scrollState == OnScrollListener.SCROLL_STATE_IDLE && loadMoreTriggered && !loadingMore) {
      pageNum++;
      loadMoreHelper.showLoadingMore();
      loadMoreHelper.resetLoadMore();
      requestAlbumList(true, filterPicUrl);
      loadingMore = true;
    }
    // A new drag collapses the floating tab if it was expanded.
    if (scrollState == SCROLL_STATE_TOUCH_SCROLL) {
      if (filterTabShowing && topFilterTab != null && topFilterTab.isExpanded()) {
        topFilterTab.showCollapsed();
      }
    }
  }

  @Override
  public int getContainerId() {
    return 0;
  }

  @Override
  public String getTagName() {
    return null;
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    Bundle bundle = getArguments();
    if (bundle != null) {
      // The channel must be read before initViews, which uses channel directly.
      channel = (Channel) bundle.getSerializable("channel_tag");
    }
    initViews();
  }

  @Override
  public void setUserVisibleHint(boolean isVisibleToUser) {
    super.setUserVisibleHint(isVisibleToUser);
    LogInfo.log("focusview", this + " setUserVisibleHint " + isVisibleToUser);
    // This may run before the views exist; setFocusVisible checks for a null pager, and the
    // page-shown report waits until the adapter exists.
    visibleToUser = isVisibleToUser;
    setFocusVisible(isVisibleToUser);
    if (channel != null && adapter != null && isVisibleToUser) {
      reportPageShown();
    } else {
      statsReported = false;
    }
  }

  private String getCacheKey() {
    // Keyed by channel id and page id, so each channel page has its own album cache.
    return "channel_detail_" + channel.id + "_" + channel.pageid;
  }

  public String getPageId() {
    // Without a channel, -1 is used for the lookup.
    int id = channel != null ? channel.id : -1;
    return PageIdConstant.getVipPageIdByChannelId(id);
  }

  public void setMainPagerPosition(int position) {
    mainPagerPosition = position;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // With a null root, the attach flag has no effect, and the view is returned unattached for the
    // fragment to add.
    rootView = inflater.inflate(R.layout.fragment_vip_channel, null, true);
    return rootView;
  }
}
