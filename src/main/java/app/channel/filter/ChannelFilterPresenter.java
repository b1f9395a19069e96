/*
 * Drives a channel's filtered album list by connecting a pull-to-refresh expandable list, a filter
 * overlay and two loaders: ChannelDataLoader for the filter groups and SiftLoader for album pages,
 * each given this presenter as callback. setup stores the mode and the preset filter keys, then
 * requests either the groups or, in DOLBY mode, page 0 directly. onFilterLoaded prunes filter rows
 * that match a preset, fills the overlay and, depending on the mode, opens it or loads page 0.
 * confirmFilter and loadData send the presets followed by the user's picks, and conditionFilters
 * mirrors those picks for the summary bar. Views exist only when ServiceFlagChecker reports the
 * player flag on.
 */
package app.channel.filter;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.letv.android.client.commonlib.adapter.BaseChannelAdapter;
import com.letv.android.client.commonlib.config.SearchMainActivityConfig;
import com.letv.android.client.commonlib.utils.UIControllerUtils;
import com.letv.android.client.commonlib.view.PublicLoadLayout;
import com.letv.android.client.commonlib.view.refresh.PullToRefreshExpandableListView;
import com.letv.android.client.commonlib.view.refresh.PullToRefreshListView;
import com.letv.android.home.ChannelDetailItemActivity;
import com.letv.android.home.R;
import com.letv.android.home.fragment.ChannelDetailItemFragment;
import com.letv.android.home.view.ChannelFilterView;
import com.letv.core.bean.AlbumInfo;
import com.letv.core.bean.ChannelListBean;
import com.letv.core.bean.PageCardListBean;
import com.letv.core.bean.SiftKVP;
import com.letv.core.bean.channel.AlbumNewList;
import com.letv.core.bean.channel.ChannelFilterTypes;
import com.letv.core.bean.channel.FilterBean;
import com.letv.core.db.PreferencesManager;
import com.letv.core.messagebus.manager.LeMessageManager;
import com.letv.core.messagebus.message.LeMessage;
import com.letv.core.utils.BaseTypeUtils;
import com.letv.core.utils.LogInfo;
import com.letv.core.utils.NetworkUtils;
import com.letv.core.utils.RxBus;
import com.letv.core.utils.StatisticsUtils;
import com.letv.core.utils.ToastUtils;
import com.letv.datastatistics.constant.PageIdConstant;

import java.util.ArrayList;
import java.util.Iterator;

import app.event.FilterEvent;

import channeldata.ChannelDataCallback;

import app.home.page.ChannelDataLoader;
import app.home.page.SiftLoader;
import app.cyneren.AlbumGridAdapter;
import home.ServiceFlagChecker;

/**
 * 频道列表页筛选控制器
 */
public class ChannelFilterPresenter implements ChannelDataCallback, SiftLoader.SiftCallback {

    /**
     * Must be an Activity in practice: getActivity casts it, and initViews, the toasts and the
     * detail-activity checks all go through that cast.
     */
    private Context context;
    private ChannelListBean.Channel channel;
    private PublicLoadLayout loadLayout;
    private PullToRefreshExpandableListView refreshList;
    private ListView listView;
    private ImageView filterIcon;
    private TextView channelNameView;
    private RelativeLayout conditionsLayout;
    private TextView conditionsView;
    /**
     * Created only by initViews, so it stays null when the player flag check fails; the scroll
     * forwarders test for that.
     */
    private PinnedHeaderController scrollHelper;
    /**
     * Also built only in initViews. When it is null, loadData sends just the preset keys and
     * refreshFilterTypes stops after pruning.
     */
    private ChannelFilterView filterView;

    // 已选择的条件筛选项
    private ArrayList<SiftKVP> selectedFilters = new ArrayList<SiftKVP>();
    // 用户点击后选择的筛选项
    private ArrayList<SiftKVP> conditionFilters = new ArrayList<SiftKVP>();
    // 筛选类型
    private SparseArray<ChannelFilterTypes.ChannelFilterItemType> filterTypes;
    // 筛选执行器
    private SiftLoader siftLoader;
    // 加载器
    private ChannelDataLoader dataLoader;
    // 适配器
    private AlbumGridAdapter adapter;

    // 筛选模式
    private FilterMode mode = FilterMode.NORMAL;
    // 标识是否已初始化过筛选条件
    private boolean filtersApplied;
    // 标识启动频道后第一次筛选
    private boolean firstLoad = true;
    /**
     * Kept from setup and passed straight to the adapter.
     */
    private PageCardListBean pageCard;

    /**
     * Target of the tap handler on the channel 1014 header.
     */
    private static final String superHelmetUrl = "http://m.store.example/product/superhelmet.html";
    /**
     * Inflated on first use and reused by later addHeaderForChannel calls.
     */
    private View headerView;
    // 特定筛选项的频道id，-1表示没有
    private int pendingFilterId = -1;


    /**
     * Requires a non-null context and refreshList. loadLayout and channel are dereferenced without
     * checks, so they must be non-null too.
     */
    public ChannelFilterPresenter(Context context, PullToRefreshExpandableListView refreshList,
                                  PublicLoadLayout loadLayout, ChannelListBean.Channel channel) {
        if (context == null || refreshList == null) {
            throw new NullPointerException("context or view null");
        }
        this.context = context;
        this.loadLayout = loadLayout;
        this.refreshList = refreshList;
        listView = refreshList.getRefreshableView();
        this.channel = channel;
        // initListeners runs before initData so the channel 1014 header is added before initData
        // sets the adapter; ListView on older Android versions rejects headers added after
        // setAdapter.
        initListeners();
        initData();
    }

    private void initListeners() {
        // The overlay, the title views and the scroll controller are created only when this check
        // passes, so filterView, scrollHelper and the title views stay null otherwise.
        if (ServiceFlagChecker.isPlayerFlagOn(context)) {
            initViews();
        }
        // Retry handler of the load layout. Filter channels, as judged by AlbumInfo, reload page
        // 0. Otherwise MORE reloads page 0 when no groups are held and toggles the overlay when
        // some are; BUTTON relaunches the detail activity when no groups are held and toggles the
        // overlay when some are. NORMAL, DOLBY and AT do nothing here.
        loadLayout.setRefreshData(new PublicLoadLayout.RefreshData() {

            @Override
            public void refreshData() {
                if (AlbumInfo.isFilterChannel(channel.id)) {
                    loadData(0, false, true, false);
                } else {
                    if (mode == FilterMode.MORE) {
                        if (isFilterEmpty()) {
                            loadData(0, false, true, false);
                        } else {
                            toggleFilter(true);
                        }
                    } else if (mode == FilterMode.BUTTON) {
                        if (isFilterEmpty()) { // 浮层弹出的筛选数据为空
                            // 重新整个频道筛选的重新加载
                            if (getActivity() instanceof ChannelDetailItemActivity) {
                                // Finishes the current activity and opens a new detail activity
                                // for the same channel with the same pageInfo. finish() does not
                                // free the object at once, so the cast on the next line still
                                // works.
                                getActivity().finish();
                                ChannelDetailItemActivity activity = (ChannelDetailItemActivity) getActivity();
                                UIControllerUtils.gotoChannelDetailItemActivity(context, channel, false,
                                        activity.pageInfo, null, "");
                            }
                        } else {
                            toggleFilter(true);
                        }
                    }
                }
            }
        });

        refreshList.setOnRefreshListener(new PullToRefreshListView.OnRefreshListener() {

            @Override
            public void onRefresh() {
                // Without a network the pull gesture is closed at once, after checkNetwork has
                // shown its toast; otherwise page 0 is requested with isRefresh set.
                if (!checkNetwork()) {
                    refreshList.finishRefresh(true);
                } else {
                    LogInfo.log("filterlog", "---------onRefresh");
                    loadData(0, false, false, true);
                }
            }
        });
        addHeaderForChannel(channel.id);
    }

    /**
     * 如果当前条件未加载放回为true
     */
    private boolean isFilterEmpty() {
        // Returns true when no groups are held. For channel 1000 any held group counts as
        // non-empty; other channels need a non-empty filter list stored under their own channel
        // id.
        if (BaseTypeUtils.isSparseArrayEmpty(filterTypes)) {
            return true;
        }
        if (channel.id != 1000) {
            return filterTypes.get(channel.id) == null || BaseTypeUtils.isListEmpty(filterTypes.get(channel.id).channelFilterList);
        } else {
            return false;
        }
    }

    /**
     * Shows a no-network toast on the hosting activity before returning false.
     */
    private boolean checkNetwork() {
        if (!NetworkUtils.isNetworkAvailable()) {
            ToastUtils.showToast(getActivity(), R.string.load_data_no_net);
            return false;
        }
        return true;
    }

    private void hideLoading() {
        if (loadLayout != null) {
            loadLayout.loading(false);
        }
    }

    /**
     * 加载筛选项数据
     */
    private void loadFilterData() {
        // The loader is created once and reused; the callback is set again on every call so
        // results come back to this presenter.
        if (dataLoader == null) {
            dataLoader = new ChannelDataLoader(context, channel.id, null, false);
        }
        dataLoader.setCallback(this);
        dataLoader.requestFilterData();
    }

    /**
     * 更新已选的筛选项, 如果为空则隐藏view
     */
    private void updateConditionsText() {
        // Filter channels, as judged by AlbumInfo, leave the summary bar untouched.
        if (AlbumInfo.isFilterChannel(channel.id)) {
            return;
        }
        if (conditionFilters == null) {
            conditionsLayout.setVisibility(View.GONE);
            return;
        }
        StringBuilder builder = new StringBuilder();
        String info;
        // For channel 1000 the chosen group's name leads the summary, but only while the overlay
        // itself is also set to channel 1000.
        if (channel.id == 1000
                && filterView.getChannelId() == 1000) {
            // 全部频道页的二级筛选项
            ChannelFilterTypes.ChannelFilterItemType chosed = filterView.getCurrentFilterItemType();
            if (chosed != null) {
                builder.append(chosed.name).append(" · ");
            }
        }
        // Picks whose key contains the localized channel_filter_all string are skipped, so picking
        // that option adds nothing to the summary.
        for (SiftKVP kvp : conditionFilters) {
            if (kvp.key != null && !kvp.key.contains(context.getString(R.string.channel_filter_all))) {
                builder.append(kvp.key).append(" · ");
            }
        }
        info = new String(builder);
        if (info.endsWith(" · ")) {
            info = info.substring(0, info.length() - 2);
        }
        // An empty result, for example when every pick is the all option, hides the bar instead of
        // showing blank text.
        if (TextUtils.isEmpty(info)) {
            conditionsLayout.setVisibility(View.GONE);
        } else {
            conditionsLayout.setVisibility(View.VISIBLE);
            conditionsView.setText(info);
        }
    }

    /**
     * 刷新各分组筛选项，剔除包含已选筛选条件的筛选组
     */
    private void applyFilterTypes(SparseArray<ChannelFilterTypes.ChannelFilterItemType> filterTypesList) {
        // With a pending id, pruning is skipped and only that one group is kept, under its own
        // key. If the response lacks that group, null is stored under the key.
        if (pendingFilterId != -1) {
            filterTypes = new SparseArray<ChannelFilterTypes.ChannelFilterItemType>();
            filterTypes.put(pendingFilterId, filterTypesList.get(pendingFilterId));
            return;
        }
        // Without preset filters the response is used unchanged.
        if (BaseTypeUtils.isListEmpty(selectedFilters)) {
            filterTypes = filterTypesList;
            return;
        }

        // Prunes filterTypesList in place: a filter row is dropped when any of its options has a
        // filterKey that contains, as a substring, the filterKey of any preset. Example: preset
        // key k1 and a row with options k1 and k2 remove the whole row; k1 would also match an
        // option k10.
        for (int index = 0; index < filterTypesList.size(); index++) {
            ChannelFilterTypes.ChannelFilterItemType list = filterTypesList.valueAt(index);
            if (list == null || BaseTypeUtils.isListEmpty(list.channelFilterList)) {
                continue;
            }
            Iterator<FilterBean> filters = list.channelFilterList.iterator();
            nextFilter:
            while (filters.hasNext()) {
                FilterBean filter = filters.next();
                if (filter == null || BaseTypeUtils.isListEmpty(filter.arrayList)) {
                    continue;
                }
                for (int selIndex = 0; selIndex < selectedFilters.size(); selIndex++) {
                    for (int filterIndex = 0; filterIndex < filter.arrayList.size(); filterIndex++) {
                        if (BaseTypeUtils.getElementFromList(filter.arrayList, filterIndex) != null
                                && !TextUtils.isEmpty(filter.arrayList.get(filterIndex).filterKey)) {
                            // 剔除筛选结果中的filter
                            if (filter.arrayList.get(filterIndex).filterKey.contains(selectedFilters.get(selIndex).filterKey)) {
                                // Iterator.remove is required while walking the list. The labeled
                                // continue then moves to the next row, so a removed row is not
                                // tested again.
                                filters.remove();
                                continue nextFilter;
                            }
                        }
                    }
                }
            }
        }
        filterTypes = filterTypesList;
    }

    /**
     * 后台返回error或者暂无数据的情况下显示重新加载
     */
    private void showDataError(boolean firstLoading, boolean isDataEmpty) {
        if (loadLayout == null) {
            return;
        }
        if (mode == FilterMode.DOLBY) { // 杜比页面的筛选需要显示loadLayoutde加载失败
            loadLayout.dataError(false);
        } else {
            loadLayout.dataFilterError(false, firstLoading, isDataEmpty);
        }
    }

    /**
     * 数据加载完成后通知外层刷新视图
     */
    private void notifyFragment(int flag) {
        // Flags reach the fragment only when the host is ChannelDetailItemActivity and its
        // fragment exists; elsewhere they are dropped. This class sends 0 after a page is shown, 1
        // for an empty appended page or a data-flagged error, and 2 when the first group holds
        // five or fewer items.
        if (getActivity() instanceof ChannelDetailItemActivity) {
            ChannelDetailItemFragment detailItemFragment = ((ChannelDetailItemActivity) getActivity()).getDetailItemFragment();
            if (detailItemFragment != null) {
                detailItemFragment.onLoadingStateChanged(flag);
            }
        }
    }

    private void showNetError() {
        if (loadLayout != null) {
            loadLayout.netError(false); //网络错误
        }
    }

    /**
     * 筛选条目数据加载完成后的刷新,需要剔除已选中的筛选条件
     */
    private synchronized void refreshFilterTypes(ChannelFilterTypes filterItems) {
        // Synchronized on the presenter. Pruning runs before the emptiness test, so for a channel
        // other than 1000, a group emptied by pruning leaves the overlay untouched.
        applyFilterTypes(filterItems.mFilterItemList);
        if (isFilterEmpty() || filterView == null) {
            return;
        }

        filterView.reset();
        filterView.setData(filterTypes);
        // 后台加载完成filter结果，如果是浮层展示，则直接打开filter浮层
        if (mode == FilterMode.BUTTON) {
            // Without animation, toggleFilter only makes the overlay visible, so BUTTON mode shows
            // it as soon as groups arrive.
            toggleFilter(false);
        }
    }

    /**
     * 用户确定筛选条件后刷新筛选条件和列表
     */
    private void confirmFilter() {
        if (BaseTypeUtils.isListEmpty(filterView.getChannelSiftKVPs())) { // 用户未曾点选筛选项点击确定
            return;
        }
        ArrayList<SiftKVP> selected = new ArrayList<SiftKVP>();
        if (selectedFilters != null) {
            selected.addAll(selectedFilters);
        }
        // The request keys are the preset filters first, then the user's picks; the page is reset
        // before the request is issued.
        selected.addAll(filterView.getChannelSiftKVPs());
        siftLoader.setSiftKVPs(selected);
        siftLoader.setPageIndex(0);
        siftLoader.requestData(false, false);
        // Stored after the request is issued; both the summary and the statistics below read it.
        conditionFilters = filterView.getChannelSiftKVPs();
        ChannelFilterTypes.ChannelFilterItemType type;
        // 统计参数ft：频道:筛选条目名称;筛选项名称:选中值;...

        StringBuilder filter = new StringBuilder();
        // Builds the statistics string. When a channel is selected in the overlay, the
        // home_content label and that group's name lead, and that group supplies the row names;
        // otherwise the first group does. Example with no presets: group T, rows A and B, picks x
        // and y give label:T;A:x;B:y once the final semicolon is cut.
        if (ChannelFilterView.selectedChannel != -1) {
            filter.append(context.getString(R.string.home_content)).append(":").append(filterTypes.get(ChannelFilterView.selectedChannel).name).append(";");
            type = filterTypes.get(ChannelFilterView.selectedChannel);
        } else {
            type = filterTypes.valueAt(0);
        }
        if (type != null) {
            ArrayList<FilterBean> channelFilters = type.channelFilterList;
            // 每一级Filter名称-选中的值
            for (int index = 0; index < selected.size(); index++) {
                if (BaseTypeUtils.getElementFromList(channelFilters, index) != null
                        && BaseTypeUtils.getElementFromList(conditionFilters, index) != null) {
                    filter.append(channelFilters.get(index).name + ":" + conditionFilters.get(index).key + ";");
                }
            }
        }
        String ft = filter.toString();
        if (!TextUtils.isEmpty(ft)) { // 去除最后一个分隔符号
            ft = ft.substring(0, ft.length() - 1);
        }
        StatisticsUtils.statisticsActionInfo(getActivity(), PageIdConstant.filterPage, "0", "ft01", null, -1,
                "ft=" + ft, String.valueOf(channel.id), null, null, channel.pageid, null);
        // 刷新条件
        updateConditionsText();
    }

    /**
     * 切换筛选浮层，未初始化过筛选条件时按当前筛选项重新加载
     */
    private void toggleFilter(boolean animate) {
        // Preset filters count as already applied, so the catch-up request below never runs when
        // setup supplied any. Needs views built, since filterView and scrollHelper are used
        // unchecked.
        filtersApplied = filtersApplied || !BaseTypeUtils.isListEmpty(selectedFilters);
        if (!animate) {
            filterView.setVisibility(View.VISIBLE);
        } else {
            // When isShrunk reports true, animateFilter receives false and the summary text is
            // rebuilt; otherwise animateFilter receives true.
            boolean shown = scrollHelper.isShrunk();
            setFilterVisible(!shown);
            if (shown) {
                updateConditionsText();
            }
        }
        // Can run only on the first call, because filtersApplied is set true at the end, and only
        // when the overlay already holds picks; the list is then requested with those picks.
        if (!filtersApplied && !BaseTypeUtils.isListEmpty(filterView.getChannelSiftKVPs()) && siftLoader != null) {
            if (selectedFilters != null) {
                filterView.getChannelSiftKVPs().addAll(selectedFilters);
            }
            siftLoader.setSiftKVPs(filterView.getChannelSiftKVPs());
            siftLoader.requestData(false, false);
        }
        filtersApplied = true;
    }

    private void finishLoading() {
        if (loadLayout != null) {
            loadLayout.finish();
        }
    }

    /**
     * 初始化筛选和列表适配器
     */
    private void initData() {
        // Builds the loader, with this presenter as its callback, and the adapter before any
        // request, and attaches the adapter to the list right away.
        siftLoader = new SiftLoader(channel);
        siftLoader.setCallback(this);
        adapter = new AlbumGridAdapter(context, channel.id);
        // 全部频道使用单独的展示样式
        if (channel != null && channel.id == 1000) {
            adapter.setAllChannelStyle(true);
        }
        refreshList.getRefreshableView().setAdapter(adapter);
    }

    /**
     * 加载页面控件
     */
    private void initViews() {
        // Views are looked up in the hosting activity's layout, so that layout must contain these
        // ids.
        filterIcon = (ImageView) getActivity().findViewById(R.id.title_channel_filter);
        channelNameView = (TextView) getActivity().findViewById(R.id.title_channel_name);
        conditionsLayout = (RelativeLayout) getActivity().findViewById(R.id.channel_filter_conditions);
        conditionsView = (TextView) getActivity().findViewById(R.id.fifter_conditions);
        // Tapping the summary bar toggles the overlay with animation.
        conditionsLayout.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                toggleFilter(true);
            }
        });

        if (channel != null && channel.id == 1000) {
            conditionsLayout.setBackgroundColor(context.getResources().getColor(R.color.letv_color_FF181C21));
            conditionsView.setTextColor(context.getResources().getColor(R.color.letv_color_ffdab176));
            filterIcon.setImageResource(R.drawable.search_filterpage_white);
        }
        // 加载频道筛选项
        filterView = new ChannelFilterView(context, channel.id);
        // Sends FilterEvent(1) on RxBus. 500 ms later it dispatches message 1, built from
        // SearchMainActivityConfig; the second create argument is 2 when the third stored
        // search-word entry equals "2" and 1 otherwise. The stored array must have at least three
        // elements, and the Handler runs the task on the clicking thread's looper.
        filterIcon.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                LogInfo.log("filterlog", "---------mFilterImageView");
                RxBus.getInstance().send(new FilterEvent(1));
                new Handler().postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        String[] search = PreferencesManager.getInstance().getSearchWordsInfo();
                        LeMessageManager.getInstance().dispatchMessage(context, new LeMessage(1,
                                new SearchMainActivityConfig(context).create("ref＝0101_channel",
                                !TextUtils.equals("2", search[2]) ? 1 : 2)));
                    }
                }, 500);
            }
        });
        filterView.setSureClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                confirmFilter();
            }
        });
        filterView.setChannelId(channel.id);
        // Built last because the controller takes filterView and conditionsLayout, both created
        // above.
        initScrollHelper();
        channelNameView.setText(channel.name);
    }

    /**
     * Destroys both loaders and clears the overlay and both key lists. selectedFilters is the same
     * list object passed to setup, so the caller's list is emptied too.
     */
    public void release() {
        if (dataLoader != null) {
            dataLoader.destroy();
        }
        if (siftLoader != null) {
            siftLoader.destroy();
        }
        if (filterView != null) {
            filterView.removeAllViews();
        }
        if (selectedFilters != null) {
            selectedFilters.clear();
        }
        if (conditionFilters != null) {
            conditionFilters.clear();
        }
        if (filterView != null) {
            filterView.reset();
        }
    }

    /**
     * Forwards list scroll events to the pinned-header controller; does nothing when the views
     * were never built.
     */
    public void onListScroll(AbsListView view, int firstVisibleItem,
                             int visibleItemCount, int totalItemCount) {
        if (scrollHelper != null) {
            scrollHelper.onScroll(view, firstVisibleItem, visibleItemCount,
                    totalItemCount);
        }
    }

    public void onListScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollHelper != null) {
            scrollHelper.onScrollStateChanged(view, scrollState);
        }
    }

    /**
     * 加载筛选数据
     */
    public void loadData(int pageIndex, boolean flag, boolean isLoading, boolean isRefresh) {
        if (siftLoader == null) {
            siftLoader = new SiftLoader(channel);
            siftLoader.setCallback(this);
        }
        // isLoading only adds the hideLoading call; the request itself is the same either way.
        if (isLoading) {
            hideLoading();
        }
        // 杜比模式不更新筛选条件
        if (mode != FilterMode.DOLBY) {
            // With the overlay present, the keys sent are the presets followed by the picks, and
            // the summary is rebuilt from the picks. Example: preset [p] and picks [a, b] send [p,
            // a, b] and list a and b in the summary.
            if (filterView != null) {
                ArrayList<SiftKVP> selected = new ArrayList<SiftKVP>();
                if (!BaseTypeUtils.isListEmpty(selectedFilters)) {
                    selected.addAll(selectedFilters);
                }
                selected.addAll(filterView.getChannelSiftKVPs());
                siftLoader.setSiftKVPs(selected);
                conditionFilters = filterView.getChannelSiftKVPs();
                updateConditionsText();
            } else {
                // Without the overlay only the preset keys are sent.
                siftLoader.setSiftKVPs(selectedFilters);
            }
        }
        // The page index is applied in every mode, including DOLBY, which keeps the loader's
        // existing keys.
        siftLoader.setPageIndex(pageIndex);
        siftLoader.requestData(flag, isRefresh);
    }

    /**
     * 设置特定筛选项的频道id
     */
    public void setPendingFilterId(int id) {
        // applyFilterTypes reads this value when filter data arrives, so it only affects responses
        // received after this call.
        pendingFilterId = id;
        if (filterView != null) {
            filterView.setChannelId(id);
        }
    }

    /**
     * 设置某些初始化参数，开始加载
     */
    public void setup(FilterMode mode, ArrayList<SiftKVP> selected, PageCardListBean pageCard) {
        // The mode and the presets are set before any request, so the callbacks that read them see
        // the new values.
        this.pageCard = pageCard;
        this.mode = mode;
        // Kept by reference, not copied.
        selectedFilters = selected;
        adapter.setPageCard(pageCard);
        // DOLBY skips the group request and loads page 0 directly. Other modes fetch the groups
        // first, and onFilterLoaded decides whether to load the list.
        if (this.mode == FilterMode.DOLBY) {
            loadData(0, false, true, false);
        } else {
            loadFilterData();
        }
    }

    /***********************************************************************************************
    **************************  SiftLoader回调和ChannelDataLoader回调 *****************************
     ***********************************************************************************************/

    @Override
    public void onError(boolean isNetworkError, boolean data, boolean fragment) {
        // A failure during a pull refresh only closes the pull gesture. Otherwise the data flag
        // sends flag 1 to the fragment, a network error shows the network error view, and anything
        // else shows the data error as a first load.
        if (fragment) {
            refreshList.finishRefresh(true);
        } else {
            if (data) {
                notifyFragment(1);
            } else if (isNetworkError) { // 显示失败加载
                showNetError();
            } else {
                showDataError(true, false);
            }
        }
    }

    @Override
    public void onDataLoaded(AlbumNewList albumlist, boolean showTip, boolean notify) {
        LogInfo.log("filterlog", "----------updateUI");
        // Both loading indicators are closed before any check, so they end even when the result is
        // dropped.
        refreshList.finishRefresh(true);
        finishLoading();
        if (siftLoader == null) {
            return;
        }
        // Empty result: notify sends flag 1, showTip shows the data error, and otherwise the
        // network error view is shown.
        if (BaseTypeUtils.isListEmpty(albumlist)) {
            if (notify) {
                notifyFragment(1);
            } else if (showTip) {
                showDataError(true, false);
            } else {
                showNetError();
            }
            return;
        }
        // notify appends to the current items; otherwise the adapter is re-attached and its list
        // replaced.
        if (notify) {
            adapter.addAlbums(albumlist);
        } else {
            refreshList.getRefreshableView().setAdapter(adapter);
            adapter.setList(refreshList.getRefreshableView(), albumlist);
        }
        notifyFragment(0);
        // Example: four items in group 0 send flag 0 and then flag 2; six items send only flag 0.
        if (adapter.getChildrenCount(0) <= 5) {
            notifyFragment(2);
        }
    }

    @Override
    public void onLoadComplete(boolean fragment) {
        // The pull gesture is closed only for refresh-origin completions; the load layout is
        // always finished.
        if (fragment && refreshList != null) {
            refreshList.finishRefresh(true);
        }
        finishLoading();
    }

    @Override
    public void onFilterLoaded(ChannelFilterTypes filterTypes, boolean networkError) {
        // Only BUTTON mode closes the load layout and reports empty or failed group data here.
        if (mode == FilterMode.BUTTON) {
            finishLoading();
        }
        if (filterTypes == null || BaseTypeUtils.isSparseArrayEmpty(filterTypes.mFilterItemList)) {
            if (mode == FilterMode.BUTTON) {
                if (networkError) {
                    showNetError();
                } else {
                    showDataError(false, true);
                }
            }
        } else { // 刷新筛选项
            refreshFilterTypes(filterTypes);
        }
        // MORE and AT load page 0 whether or not groups arrived. firstLoad makes only the first
        // response pass isLoading as true.
        if (mode == FilterMode.MORE || mode == FilterMode.AT) {
            // 加载列表数据
            loadData(0, false, firstLoad, false);
        }
        firstLoad = false;
    }

    /**
     * Only channel 1014 gets a header; tapping it opens the web page held in superHelmetUrl.
     */
    protected void addHeaderForChannel(int channelId) {
        if (channelId == 1014) {
            if (headerView == null) {
                // Inflated with listView as parent to get layout params, but not attached;
                // addHeaderView attaches it.
                headerView = LayoutInflater.from(context).inflate(R.layout.layout_channel_3d_header, listView, false);
            }
            headerView.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    UIControllerUtils.gotoWeb(context, superHelmetUrl);
                }
            });
            if (listView.getHeaderViewsCount() > 1) {
                listView.removeHeaderView(headerView);
            }
            listView.addHeaderView(headerView);
        }
    }

    /************************************************** Helpers *************************************/


    private void initScrollHelper() {
        // When the controller reports a height change, the picks are re-read and the summary text
        // is rebuilt.
        scrollHelper = new PinnedHeaderController(refreshList, listView, filterView, conditionsLayout, new PinnedHeaderController.HeightListener() {

            @Override
            public void onHeightChanged() {
                conditionFilters = filterView.getChannelSiftKVPs();
                updateConditionsText();
            }
        });
    }

    private void setFilterVisible(boolean visible) {
        scrollHelper.animateFilter(visible, false);
    }

    /**
     * A plain cast: a context that is not an Activity throws ClassCastException here.
     */
    private Activity getActivity() {
        return (Activity) context;
    }

    public BaseChannelAdapter getAdapter() {
        return adapter;
    }

    /**
     * Returns 0 when there is no loader, otherwise the loader's total count.
     */
    public int getSiftCount() {
        return siftLoader == null ? 0 : siftLoader.getTotalCount();
    }

    /**
     * NORMAL is the default. MORE and AT load the list after groups arrive; BUTTON opens the
     * overlay at that point and reports group errors; DOLBY skips the groups and keeps the
     * loader's keys.
     */
    public static enum FilterMode {
        NORMAL, MORE, BUTTON, DOLBY, AT
    }

}
