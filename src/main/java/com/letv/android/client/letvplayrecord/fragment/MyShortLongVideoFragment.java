/*
 * Shows the user's short-video play records, read from the local database with rows whose upgc is
 * 0 or 1 removed, and lets the user select and delete them. onCreateView binds the host activity
 * and context, onActivityCreated builds the views, and onStart loads the records into a lazily
 * created adapter. Row checkboxes feed checkedRecords through selectionListener, and the host's
 * Observable messages in update switch edit mode or toggle select-all. deleteSelected hands
 * checkedRecords to PlayRecordSyncHelper, and onDeleteResult prunes records to match. onDestroy
 * nulls the lists and views, so late callbacks must check for null.
 */
package com.letv.android.client.letvplayrecord.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import app.playrecord.BaseRecordAdapter.OnRecordActionListener;
import app.playrecord.PlayRecordAdapter2;
import recordsync.PlayRecordSyncHelper;

import com.letv.android.client.commonlib.view.PublicLoadLayout;
import com.letv.android.client.letvplayrecord.MyPlayRecordActivity;
import com.letv.android.client.letvplayrecord.R;
import com.letv.core.bean.PlayRecord;
import com.letv.core.bean.PlayRecordList;
import com.letv.core.db.DBManager;
import com.letv.core.db.PreferencesManager;
import com.letv.core.network.volley.Volley;
import com.letv.core.utils.NetworkUtils;
import com.letv.core.utils.StatisticsUtils;
import com.letv.core.utils.TipUtils;
import com.letv.core.utils.ToastUtils;
import com.letv.core.utils.UIsUtils;
import com.letv.datastatistics.constant.PageIdConstant;

import java.util.Iterator;
import java.util.Observable;

public class MyShortLongVideoFragment extends MyRecordBaseFragment {
    /**
     * The fully qualified class name; with "play_record" appended, it is the Volley tag cancelled
     * in onDestroy.
     */
    private final String requestTagPrefix = MyShortLongVideoFragment.class.getName();
    /**
     * Inside the Runnable in deleteSelected, `this` means the Runnable, so this field is how the
     * fragment itself reaches PlayRecordSyncHelper.deleteRecords.
     */
    private MyShortLongVideoFragment hostFragment = this;

    /**
     * Adapter callback that mirrors each row's checkbox into checkedRecords, so deletion and
     * select-all see the same set the user sees.
     */
    private OnRecordActionListener selectionListener = new OnRecordActionListener() {
        // Ignored until records are loaded; checkedRecords is created on first use, and contains()
        // keeps a row from being added twice. Checking only ever enables the delete button;
        // disabling is left to the uncheck path.
        @Override
        public void onRecordChecked(PlayRecord rec) {
            if (records == null) {
                return;
            }
            if (checkedRecords == null) {
                checkedRecords = new PlayRecordList();
            }
            if (!checkedRecords.contains(rec)) {
                checkedRecords.add(rec);
            }

            if (checkedRecords.size() > 0) {
                setDeleteButtonEnabled(true);
            }
        }

        @Override
        public void onRecordUnchecked(PlayRecord rec) {
            // Nothing was ever selected when checkedRecords is still null, so there is nothing to
            // remove and the buttons are left as they are.
            if (records == null || checkedRecords == null) {
                return;
            }
            if (checkedRecords.contains(rec)) {
                checkedRecords.remove(rec);
            }
            int count = checkedRecords.size();
            setDeleteButtonEnabled(count > 0);
            // 只要有一个未选中全选按钮就标为未选中状态
            pickAllButton.setText(R.string.btn_text_pick_all);
            // Passes false as setItemsChecked's second argument, unlike the cancel-all branch in
            // update, which passes true.
            setAllChecked(false);
        }
    };

    /**
     * Clears or sets the adapter's all-selected state only; checkedRecords is not touched here.
     */
    @Override
    public void setAllChecked(boolean isSelectedAll) {
        setItemsChecked(isSelectedAll, false);
    }

    /**
     * Does nothing before refreshRecordList has created the adapter. The non-empty branch leaves
     * bottomBar alone, because its visibility depends on edit mode and is set in
     * updateBottomBarMargin.
     */
    @Override
    public void updateEmptyView() {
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

    /**
     * Reserves 50dp under the list when either bar is visible, so the bar does not cover the last
     * row; otherwise the margin is 0.
     */
    @Override
    public void updateListBottomMargin() {
        if (listContainer == null) {
            return;
        }
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) listContainer.getLayoutParams();
        if(defaultBottomBar.getVisibility() == View.VISIBLE || bottomBar.getVisibility() == View.VISIBLE) {
            params.bottomMargin = UIsUtils.dipToPx(50f);
            listContainer.setLayoutParams(params);
        } else {
            params.bottomMargin = 0;
            listContainer.setLayoutParams(params);
        }
    }

    /**
     * The edit bar appears only in edit mode with at least one row, replacing the default bar.
     * Before the bar is laid out its height reads 0, so an estimate is used: if zoomHeight(50)
     * returns 100, the margin is 100 * 3 / 4 + 1 = 76.
     */
    @Override
    protected void updateBottomBarMargin() {
        if (getActivity() == null) {
            return;
        }
        if (bottomBar == null) {
            return;
        }
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) listContainer.getLayoutParams();
        if (editMode && (adapter != null && adapter.getCount() > 0)) {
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
     * Shows the dialog if hidden and hides it if shown. deleteSelected opens it and onDeleteResult
     * closes it, so those two calls must stay paired.
     */
    @Override
    public void toggleLoadingDialog() {
        if (loadingDialog == null) {
            return;
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        } else {
            loadingDialog.cancel();
        }
    }

    /**
     * The work is posted to the handler, so it runs after this call returns, once the dialog has
     * been shown. The statistics event is logged only when not every row is selected, and
     * deleteRecords is told whether all are selected.
     */
    @Override
    protected void deleteSelected() {
        toggleLoadingDialog();
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!adapter.isAllSelected()) {
                    // 统计
                    StatisticsUtils.statisticsActionInfo(context, PageIdConstant.playShortRecord, "0", "sv11",
                            "del", 3, null);
                }
                // 删除选中的播放记录
                PlayRecordSyncHelper.deleteRecords(context, checkedRecords, adapter.isAllSelected(), hostFragment, 3);
            }
        });
    }

    /**
     * The adapter is built once and reused; each call rebinds it to the current records and
     * reattaches the listener. Load-more appears only for a logged-in user with more than 10 rows:
     * 11 rows show it, 10 do not.
     */
    public void refreshRecordList(int syncCtl) {
        loadLayout.finish();
        toggleEmptyState();
        if (adapter == null) {
            adapter = new PlayRecordAdapter2(context, false);
            PlayRecordAdapter2 playRecordAdapter = (PlayRecordAdapter2) adapter;
            recyclerView.setAdapter(playRecordAdapter);
        }
        adapter.setList(records);
        adapter.notifyDataSetChanged();
        adapter.setListener(selectionListener);
        updateEmptyView();
        if (records != null && records.size() > 0) {
            playRecordActivity.setEditButtonEnabled(true);
        } else {
            playRecordActivity.setEditButtonEnabled(false);
        }
        if (loggedIn && adapter.getCount() > 10) {
            loadingView.showLoadMore();
        } else {
            loadingView.hideLoadMore();
        }
        updateBottomBarMargin();
        updateDefaultBottomBar();
    }

    /**
     * An Iterator is used because removing rows inside a for-each loop over the same list would
     * throw ConcurrentModificationException. Paging state is reset to page 1 with no load in
     * progress before the list is redrawn.
     */
    @Override
    protected void loadLocalRecords() {
        records = DBManager.getInstance().getPlayTrace().getAllPlayTrace(2);
        // 排除 upgc 为 0 或 1 的记录
        Iterator<PlayRecord> iterator = records.iterator();
        while (iterator.hasNext()) {
            PlayRecord videoRecord = iterator.next();
            if (videoRecord.upgc == 0 || videoRecord.upgc == 1) {
                iterator.remove();
            }
        }
        loadingView.hideLoadMore();
        page = 1;
        isLoadingMore = false;
        isRefreshing = false;
        refreshRecordList(0);
    }

    /**
     * The dialog is closed first, so it also closes on the early return.
     */
    @Override
    public void onDeleteResult(boolean isDeleteSuccess) {
        toggleLoadingDialog();
        // checkedRecords is null before the first selection and after onDestroy (the screen was
        // left before the answer came): there is nothing to update.
        if (checkedRecords == null) {
            return;
        }
        if (isDeleteSuccess && checkedRecords != null) {
            for (PlayRecord playRecord : checkedRecords) {
                // Removes entries by equals, so records must hold the same entries that
                // checkedRecords was filled with.
                records.remove(playRecord);
            }
            adapter.setList(records);
            adapter.notifyDataSetChanged();
            // Notifies receivers registered for this action that records were deleted.
            context.sendBroadcast(new Intent("com.letv.android.client.ui.impl.TopHomeFragment"));
            checkedRecords.clear();
        } else {
            // A logged-in user with no network gets a network-specific message; every other
            // failure shows the tip message for key "5000001", falling back to record_del_fail.
            if (PreferencesManager.getInstance().isLogin() && !NetworkUtils.isNetworkAvailable()) {
                // 登陆并且无网的情况
                ToastUtils.showToast(getActivity(), R.string.record_del_network_fail);
            } else {
                ToastUtils.showToast(getActivity(),
                        TipUtils.getTipMessage("5000001", R.string.record_del_fail));
            }
        }
        // After a successful delete checkedRecords has just been cleared, so the button is
        // disabled; after a failure the selection is kept.
        setDeleteButtonEnabled(checkedRecords.size() > 0);
        updateEmptyView();
    }

    @Override
    public void update(Observable outerObservable, Object data) {
        // data must be a Bundle; states other than 101 and 102 are ignored.
        Bundle bundleData = (Bundle) data;
        int bundleState = bundleData.getInt("state", 0);
        if (bundleState == 101) {
            // 切换编辑模式
            editMode = bundleData.getBoolean("mIsDelete", false);
            adapter.setEditMode(editMode);
            adapter.clearSelection();
            pickAllButton.setText(R.string.btn_text_pick_all);
            // Pull-to-refresh is off while editing, so the list cannot reload under the user's
            // selection.
            listContainer.setPullToRefreshEnabled(!editMode);
            setDeleteButtonEnabled(false);
            adapter.notifyDataSetChanged();
            if (checkedRecords != null) {
                checkedRecords.clear();
            }
            updateBottomBarMargin();
        } else if (bundleState == 102) {
            // 全选状态
            if (checkedRecords == null) {
                checkedRecords = new PlayRecordList();
            }
            if (records == null || records.size() <= 0) {
                ToastUtils.showToast(getActivity(), getString(R.string.play_record_null));
            } else if (checkedRecords.size() < records.size()) {
                for (PlayRecord playRecord : records) {
                    if (!checkedRecords.contains(playRecord)) {
                        checkedRecords.add(playRecord);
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
        }
    }

    @Override
    public void refreshLoginState() {
        // Re-reads login state so the default bottom bar matches it.
        loggedIn = PreferencesManager.getInstance().isLogin();
        updateDefaultBottomBar();
    }

    @Override
    public void setItemsChecked(boolean isAllSelected, boolean flag) {
        adapter.setAllSelected(isAllSelected, flag);
    }

    /** ======Android lifecycle related======== **/

    @Override
    public void onStart() {
        super.onStart();
        // Login state is read before loading because refreshRecordList uses it to decide on
        // load-more.
        loggedIn = PreferencesManager.getInstance().isLogin();
        loadLayout.loading(false);
        loggedIn = PreferencesManager.getInstance().isLogin();
        loadLayout.loading(false);
        // 加载本地播放记录
        syncRecordsFromServer();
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
    protected void syncRecordsFromServer() {
        loadLocalRecords();
    }

    @Override
    public String getTagName() {
        // Returns a fixed tag string, which differs from the class name.
        return "MyShortVideoFragment";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The cast throws ClassCastException unless the host is MyPlayRecordActivity. context is
        // set here, before the statistics call below uses it.
        playRecordActivity = (MyPlayRecordActivity) getActivity();
        context = getActivity();
        loadLayout = PublicLoadLayout.createPage(getActivity(), R.layout.fragment_my_record, false, 0);
        StatisticsUtils.statisticsActionInfo(context.getApplicationContext(), PageIdConstant.playShortRecord, "19",
                null, null, -1, null);
        return loadLayout;
    }

    @Override
    public void onDestroy() {
        // The sync task's callback is cleared so a late result cannot reach this fragment. Pending
        // 1001 messages and tagged Volley requests are dropped too, and views and lists are
        // released.
        super.onDestroy();
        if (syncTask != null) {
            syncTask.cancel();
            syncTask.setCallback(null);
            syncTask = null;
        }
        handler.removeMessages(1001);
        Volley.getQueue().cancelWithTag(requestTagPrefix + "play_record");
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
    public int getContainerId() {
        // Returns a fixed 0.
        return 0;
    }
}
