/*
 * Shows the short-video play history inside MyPlayRecordActivity and lets the user select and
 * delete entries. onCreateView builds the page and onActivityCreated sets up the views. onStart
 * shows the loading state and calls syncRecordsFromServer, which either runs a server sync and
 * then requestPlayRecords (network-then-cache through Volley) or reads local records from the
 * database. Both paths end in refreshList, which binds records to a PlayRecordAdapter2. Edit mode
 * and pick-all arrive through update() as Bundles, item checks are tracked in checkedRecords by
 * playRecordListener, and deleteSelected hands the selection to PlayRecordSyncHelper, which
 * answers through onDeleteResult.
 */
package com.letv.android.client.letvplayrecord.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import app.playrecord.PlayRecordAdapter2;
import app.playrecord.BaseRecordAdapter;
import recordsync.PlayRecordSyncHelper;

import com.letv.android.client.commonlib.view.PublicLoadLayout;
import com.letv.android.client.letvplayrecord.MyPlayRecordActivity;
import com.letv.android.client.letvplayrecord.R;
import com.letv.core.BaseApplication;
import com.letv.core.api.LetvRequest;
import com.letv.core.api.PlayRecordApi;
import com.letv.core.bean.DataHull;
import com.letv.core.bean.PlayRecord;
import com.letv.core.bean.PlayRecordList;
import com.letv.core.db.DBManager;
import com.letv.core.db.PlayRecordHandler;
import com.letv.core.db.PreferencesManager;
import com.letv.core.network.volley.Volley;
import com.letv.core.network.volley.VolleyRequest;
import com.letv.core.network.volley.VolleyResponse;
import com.letv.core.network.volley.toolbox.SimpleResponse;
import com.letv.core.network.volley.toolbox.VolleyDbCache;
import com.letv.core.parser.PlayRecordParser;
import com.letv.core.utils.LetvUtils;
import com.letv.core.utils.LogInfo;
import com.letv.core.utils.NetworkUtils;
import com.letv.core.utils.StatisticsUtils;
import com.letv.core.utils.TipUtils;
import com.letv.core.utils.ToastUtils;
import com.letv.core.utils.UIsUtils;
import com.letv.datastatistics.constant.PageIdConstant;

import java.util.Observable;

/**
 * 短视频播放历史fragment 只能依附于{@link MyPlayRecordActivity}
 */
public class MyShortVideoFragment extends MyRecordBaseFragment {

    /**
     * Combined with the "play_record" suffix, this is the Volley tag that lets requestPlayRecords
     * and onDestroy cancel this fragment's in-flight record request.
     */
    private final String classTag = MyShortVideoFragment.class.getName();
    /**
     * Gives the Runnable in deleteSelected a reference to the fragment, where `this` would mean
     * the Runnable, so the fragment can be passed as the delete-result target.
     */
    private MyShortVideoFragment thisFragment = this;



    /**
     * Registered on the adapter by refreshList; keeps checkedRecords in step with the checkboxes
     * the user taps.
     */
    private BaseRecordAdapter.OnRecordActionListener playRecordListener = new BaseRecordAdapter.OnRecordActionListener() {

        @Override
        public void onRecordChecked(PlayRecord record) {
            // Checks are ignored once records is null, as after onDestroy; the list is created
            // lazily, and the contains test keeps duplicates out so its size equals the number of
            // selected items.
            if (records != null) {
                if (checkedRecords == null) {
                    checkedRecords = new PlayRecordList();
                }
                if (!checkedRecords.contains(record)) {
                    checkedRecords.add(record);
                }

                if (checkedRecords.size() > 0) {
                    setDeleteButtonEnabled(true);
                }
            }
        }

        @Override
        public void onRecordUnchecked(PlayRecord record) {
            // Any uncheck also resets the pick-all label and passes false to setAllChecked, which
            // forwards to adapter.setAllSelected(false, false), so pick-all no longer counts as
            // active.
            if (records != null && checkedRecords != null) {
                if (checkedRecords.contains(record)) {
                    checkedRecords.remove(record);
                }

                int count = checkedRecords.size();
                setDeleteButtonEnabled(count > 0);

                pickAllButton.setText(R.string.btn_text_pick_all);
                setAllChecked(false);
            }
        }
    };



    @Override
    protected void updateBottomBarMargin() {
        if (getActivity() == null) {
            return;
        }

        if(bottomBar==null){
            return;
        }

        final RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) listContainer.getLayoutParams();
        // The edit bar appears only in edit mode with at least one item. Before the first layout
        // its height is 0, so an estimate is used: if zoomHeight(50) gives 100, the margin is
        // 100*3/4+1 = 76.
        if (editMode && adapter != null && adapter.getCount() > 0) {
            bottomBar.setVisibility(View.VISIBLE);
            defaultBottomBar.setVisibility(View.GONE);

            if (bottomBar.getHeight() == 0) {
                params.bottomMargin = UIsUtils.zoomHeight(50) * 3 / 4 + 1;
            } else {
                params.bottomMargin = bottomBar.getHeight();
            }
            listContainer.setLayoutParams(params);
        } else {
            params.bottomMargin = 0;
            bottomBar.setVisibility(View.GONE);
            updateDefaultBottomBar();
        }
    }

    /**
     * 切换加载状态框
     */
    @Override
    public void toggleLoadingDialog() {
        // Shows the dialog when hidden and cancels it when showing; deleteSelected and
        // onDeleteResult each call this once, so the two must stay paired.
        if (loadingDialog == null) {
            return;
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        } else {
            loadingDialog.cancel();
        }
    }

    @Override
    protected void syncRecordsFromServer() {
        // A sync runs only while logged in, online and not yet synced successfully; otherwise
        // local database records are shown instead.
        if (!synced && loggedIn && NetworkUtils.isNetworkAvailable()) {
            syncTask = new PlayRecordSyncHelper.SyncTask(BaseApplication.getInstance(), false, 1);
            syncTask.setCallback(new PlayRecordSyncHelper.SyncTask.SyncCallback() {

                @Override
                public void onResult(boolean success) {
                    // The callback can arrive after the fragment has left its activity; the UI
                    // must not be touched then.
                    if (getActivity() == null) {
                        return;
                    }

                    synced = success;
                    // On success the local type-1 records are deleted and paging restarts at 1
                    // before re-requesting, so the server list replaces the local one; on failure
                    // message 1001 goes to the handler, and onDestroy removes it if still pending.
                    if (success) {
                        page = 1;
                        PlayRecordHandler.deletePlayRecordFromDB(DBManager.getInstance().getPlayTrace().getAllPlayTrace(1));
                        requestPlayRecords(BaseApplication.getInstance());
                    } else {
                        handler.sendEmptyMessage(1001);
                    }
                }
            });
            syncTask.start();
        } else {
            loadLocalRecords();
        }
    }

    /**
     * The adapter is created once and reused; the list and listener are set again on every call.
     */
    public void refreshList(int pickAll) {
        loadLayout.finish();
        toggleEmptyState();
        if (adapter == null) {
            adapter = new PlayRecordAdapter2(hostActivity, true);
            recyclerView.setAdapter(adapter);
        }
        adapter.setList(records);
        adapter.notifyDataSetChanged();
        adapter.setListener(playRecordListener);
        updateEmptyView();
        // The edit button follows whether records has any entry.
        if (records != null && records.size() > 0) {
            playRecordActivity.setEditButtonEnabled(true);
        } else {
            playRecordActivity.setEditButtonEnabled(false);
        }
        // The load-more footer appears only for logged-in users with more than 10 items, e.g. 11
        // items shows it and 10 hides it.
        if (loggedIn && adapter.getCount() > 10) {
            loadingView.showLoadMore();
        } else {
            loadingView.hideLoadMore();
        }
        updateBottomBarMargin();
        updateDefaultBottomBar();
    }

    /**
     * Returns no container id.
     */
    @Override
    public int getContainerId() {
        return 0;
    }

    @Override
    public String getTagName() {
        return "MyShortVideoFragment";
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initViews();
        loggedIn = PreferencesManager.getInstance().isLogin();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The cast requires the host to be MyPlayRecordActivity; any other host throws
        // ClassCastException here.
        playRecordActivity = (MyPlayRecordActivity) getActivity();
        hostActivity = this.getActivity();
        loadLayout = PublicLoadLayout.createPage(getActivity(), R.layout.fragment_my_record, false, 0);
        // Reports a page-view statistic each time the view is created.
        StatisticsUtils.statisticsActionInfo(hostActivity.getApplicationContext(), PageIdConstant.playShortRecord, "19", null, null, -1, null);
        return loadLayout;
    }

    @Override
    public void onDestroy() {
        // The sync callback is cleared as well as cancelled so a late result cannot reach this
        // fragment. Views and lists are then nulled, and the later callbacks test listContainer
        // and checkedRecords for null to detect this.
        super.onDestroy();
        if (syncTask != null) {
            syncTask.cancel();
            syncTask.setCallback(null);
            syncTask = null;
        }

        /* 删除消息队列中的任务 */
        handler.removeMessages(1001);
        /* 取消网络请求 */
        Volley.getQueue().cancelWithTag(classTag + "play_record");
        if (listContainer != null) {
            listContainer.removeAllViews();
            listContainer = null;
        }
        if (loadLayout != null) {
            loadLayout.removeAllViews();
            loadLayout = null;
        }
        if (records != null) {
            records.clear();
            records = null;
        }
        if (checkedRecords != null) {
            checkedRecords.clear();
            checkedRecords = null;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Login state is re-read on every start so syncRecordsFromServer takes the path for the
        // current login.
        loggedIn = PreferencesManager.getInstance().isLogin();
        loadLayout.loading(false);
        loggedIn = PreferencesManager.getInstance().isLogin();
        loadLayout.loading(false);
        syncRecordsFromServer();
    }

    @Override
    public void updateEmptyView() {
        // Nothing to show before refreshList has created the adapter; with no items the list and
        // edit bar hide and editing is disabled.
        if (adapter == null) {
            return;
        }
        if (adapter.isEmpty()) {
            emptyView.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            bottomBar.setVisibility(View.GONE);
            playRecordActivity.setEditButtonEnabled(false);
        } else {
            emptyView.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            playRecordActivity.setEditButtonEnabled(true);
        }
    }

    @Override
    public void updateListBottomMargin() {
        // Reserves 50dp under the list whenever either bottom bar is visible, otherwise none.
        if (listContainer == null) {
            return;
        }
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) listContainer.getLayoutParams();
        if ((defaultBottomBar.getVisibility() == View.VISIBLE) || (bottomBar.getVisibility() == View.VISIBLE)) {
            params.bottomMargin = UIsUtils.dipToPx(50);
            listContainer.setLayoutParams(params);
        } else {
            params.bottomMargin = 0;
            listContainer.setLayoutParams(params);
        }
    }

    @Override
    protected void deleteSelected() {
        // The loading dialog is shown first, and the deletion is posted to the handler, so it runs
        // on a later pass of the message loop.
        toggleLoadingDialog();
        handler.post(new Runnable() {

            @Override
            public void run() {
                // The statistic is sent only for partial deletions, not when every item is
                // selected.
                if (!adapter.isAllSelected()) {
                    //添加统计
                    StatisticsUtils.statisticsActionInfo(hostActivity,
                            PageIdConstant.playShortRecord, "0", "sv11", "del", 3, null);
                }
                // Type 1 matches the record type this fragment reads from the database; the helper
                // reports back through onDeleteResult on thisFragment.
                PlayRecordSyncHelper.deleteRecords(hostActivity, checkedRecords, adapter.isAllSelected(), thisFragment, 1);
            }
        });
    }

    @Override
    public void onDeleteResult(boolean success) {
        // Closes the dialog opened by deleteSelected.
        toggleLoadingDialog();
        // checkedRecords is null before the first selection and after onDestroy (the screen was
        // left before the answer came): there is nothing to update.
        if (checkedRecords == null) {
            return;
        }
        if (success && checkedRecords != null) {
            // Deleted entries are removed locally and the adapter rebound, and a broadcast tells
            // other screens the history changed.
            for (PlayRecord checkedRecord : checkedRecords) {
                records.remove(checkedRecord);
            }
            adapter.setList(records);
            adapter.notifyDataSetChanged();
            hostActivity.sendBroadcast(new Intent("com.letv.android.client.ui.impl.TopHomeFragment"));
            checkedRecords.clear();
        } else if (PreferencesManager.getInstance().isLogin() && !NetworkUtils.isNetworkAvailable()) {
            ToastUtils.showToast(getActivity(), R.string.record_del_network_fail);
        } else {
            ToastUtils.showToast(getActivity(), TipUtils.getTipMessage("5000001", R.string.record_del_fail));
        }

        // After success the cleared selection disables the button; after failure the selection is
        // kept and the button stays enabled.
        setDeleteButtonEnabled(checkedRecords.size() > 0);
        updateEmptyView();
    }

    @Override
    public void update(Observable o, Object arg) {
        // arg must be a Bundle. State 101 carries the edit-mode flag under "mIsDelete", and state
        // 102 toggles pick-all.
        Bundle bundle = (Bundle) arg;
        int state = bundle.getInt("state", 0);
        if (state == 101) {
            editMode = bundle.getBoolean("mIsDelete", false);
            // Entering or leaving edit mode drops every selection and disables pull-to-refresh
            // while editing.
            adapter.setEditMode(editMode);
            adapter.clearSelection();
            pickAllButton.setText(R.string.btn_text_pick_all);
            listContainer.setPullToRefreshEnabled(!editMode);
            setDeleteButtonEnabled(false);
            adapter.notifyDataSetChanged();
            if (checkedRecords != null) {
                checkedRecords.clear();
            }
            updateBottomBarMargin();

        } else if (state == 102) {
            if (checkedRecords == null) {
                checkedRecords = new PlayRecordList();
            }

            if (records != null && records.size() > 0) {
                // With fewer checked than total every missing record is added: 5 records with 3
                // checked adds 2 and the label becomes cancel-all. With 5 of 5 checked the
                // selection is cleared instead.
                if (checkedRecords.size() < records.size()) {
                    for (PlayRecord record : records) {
                        if (!checkedRecords.contains(record)) {
                            checkedRecords.add(record);
                        }
                    }
                    setAllChecked(true);
                    adapter.notifyDataSetChanged();
                    pickAllButton.setText(R.string.btn_text_cancel_all);

                    setDeleteButtonEnabled(true);
                } else {
                    pickAllButton.setText(R.string.btn_text_pick_all);
                    setItemsChecked(false, true);
                    setDeleteButtonEnabled(false);
                    checkedRecords.clear();
                    adapter.notifyDataSetChanged();
                }
            } else {
                // With no records there is nothing to pick, so only a toast is shown.
                ToastUtils.showToast(getActivity(), getString(R.string.play_record_null));
            }
        }
    }

    @Override
    protected void loadLocalRecords() {
        // Used when logged out, offline or already synced; the load-more footer is hidden since
        // local records are not paged.
        records = DBManager.getInstance().getPlayTrace().getAllPlayTrace(1);
        loadingView.hideLoadMore();
        refreshList(0);
    }

    @Override
    public void refreshLoginState() {
        loggedIn = PreferencesManager.getInstance().isLogin();
        updateDefaultBottomBar();
    }

    @Override
    public void requestPlayRecords(final Context context) {
        // The page is "1" unless loading more, and the size is 20 except 10 when loading more on
        // page 3. For example, page 2 requests "2","20" and page 3 requests "3","10".
        String url = PlayRecordApi.getInstance().getPlayTraces(0, LetvUtils.getUID(), isLoadingMore ? String.valueOf(page) : "1", String.valueOf((isLoadingMore && page == 3) ? 10 : 20), PreferencesManager.getInstance().getSso_tk());
        LogInfo.log("jqt", "record_request =" + url);
        /* cancel previous request */
        Volley.getQueue().cancelWithTag(classTag + "play_record");
        LetvRequest<PlayRecordList> request = new LetvRequest<PlayRecordList>();
        // NETWORK_THEN_CACHE: the network result is written to the database through the cache's
        // add, and get reads the records back, so onCacheResponse sets the list.
        request.setUrl(url).setRequestType(VolleyRequest.RequestManner.NETWORK_THEN_CACHE).setParser(new PlayRecordParser().setPageId(2)).setNeedCheckToken(true).setTag(classTag + "play_record")
                .setCache(new VolleyDbCache<PlayRecordList>() {

                    @Override
                    public synchronized void add(VolleyRequest<?> request, PlayRecordList result) {
                        LogInfo.log("Avery", "保存到数据库----" + result.size());
                        PlayRecordSyncHelper.saveToDb(result);
                        // Keeps the server's total count from the latest network result.
                        totalCount = result.total;
                    }

                    @Override
                    public synchronized PlayRecordList get(VolleyRequest<?> request) {
                        PlayRecordList local = DBManager.getInstance().getPlayTrace().getAllPlayTrace(1);
                        LogInfo.log("Avery", "从数据库获取----" + local.size());
                        return local;
                    }
                }).setCallback(new SimpleResponse<PlayRecordList>() {

                    @Override
                    public void onCacheResponse(VolleyRequest<PlayRecordList> request, PlayRecordList result, DataHull hull, VolleyResponse.CacheResponseState state) {
                        // A null listContainer means onDestroy already ran, so the result is
                        // dropped; SUCCESS and ERROR cache states both rebind whatever the
                        // database returned.
                        loadingView.getView().setVisibility(View.GONE);
                        if (state == VolleyResponse.CacheResponseState.SUCCESS || state == VolleyResponse.CacheResponseState.ERROR) {
                            if (listContainer == null) {
                                return;
                            }
                            LogInfo.log("Avery", "本地");
                            records = result;
                            toggleEmptyState();
                            refreshList(0);
                        }

                        // Loading flags are reset in every cache state so further refresh or
                        // load-more requests can start.
                        isLoadingMore = isRefreshing = false;

                        // Pick-all is detected by the label's literal text; when active, the fresh
                        // list is selected again and the delete button shows the adapter's checked
                        // count.
                        if (editMode && TextUtils.equals(pickAllButton.getText(), "全不选")) {
                            setItemsChecked(true, false);
                            if (deleteButton != null && adapter != null) {
                                deleteButton.setText(getResources().getString(R.string.btn_text_delete) + "(" + adapter.checkedRecords.size() + ")");
                            }
                        }
                    }

                    @Override
                    public void onNetworkResponse(VolleyRequest<PlayRecordList> request, PlayRecordList result, DataHull hull, VolleyResponse.NetworkResponseState state) {
                        // The network callback only logs or reports; error code 5 in the hull
                        // shows the login-expired toast.
                        if (state == VolleyResponse.NetworkResponseState.SUCCESS) {
                            LogInfo.log("Avery", "网络获取成功");
                        } else {
                            if (hull.errMsg == 5) {
                                ToastUtils.showToast(context, getString(R.string.login_expiration));
                            }
                        }
                    }

                    @Override
                    public void onErrorReport(VolleyRequest<PlayRecordList> request, String msg) {
                    }
                }).add();
    }

    @Override
    public void setItemsChecked(boolean selected, boolean viewsOnly) {
        // Delegates to the adapter; viewsOnly is passed through unchanged.
        adapter.setAllSelected(selected,viewsOnly);
    }

    @Override
    public void setAllChecked(boolean checked) {
        // Shorthand that always passes viewsOnly as false.
        setItemsChecked(checked, false);
    }

}
