package com.letv.android.client.letvplayrecord.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.letv.android.client.commonlib.fragement.LetvBaseFragment;
import com.letv.android.client.commonlib.utils.ListFootController;
import com.letv.android.client.commonlib.view.LoadingDialog;
import com.letv.android.client.commonlib.view.PublicLoadLayout;
import com.letv.android.client.commonlib.view.PullToRefreshBase;
import com.letv.android.client.commonlib.view.PullToRefreshListView;
import com.letv.android.client.letvplayrecord.MyPlayRecordActivity;
import com.letv.android.client.letvplayrecord.R;
import com.letv.core.bean.PlayRecordList;

import java.util.Observer;

import app.playrecord.BaseRecordAdapter;
import recordsync.PlayRecordSyncHelper;

/**
 * Base of the play-record lists of {@link MyPlayRecordActivity}: the pull-to-refresh list of
 * fragment_my_record, its edit bar (pick all, delete) and the guests' login bar. The activity
 * drives it as an Observer: a Bundle with state 101 switches edit mode (mIsDelete), state 102
 * picks all. Message 1001 means the sync with the server failed: the local records are shown.
 */
public abstract class MyRecordBaseFragment extends LetvBaseFragment implements Observer {

    protected MyPlayRecordActivity playRecordActivity;
    protected Activity hostActivity;
    protected PublicLoadLayout loadLayout;
    protected PullToRefreshListView listContainer;
    protected ListView recyclerView;
    protected View emptyView;
    /** The edit bar: pick all and delete. */
    protected View bottomBar;
    /** The bar shown out of edit mode: the login hint for guests. */
    protected View defaultBottomBar;
    protected TextView pickAllButton;
    protected TextView deleteButton;
    protected RecordListFooter loadingView;
    protected LoadingDialog loadingDialog;
    protected BaseRecordAdapter adapter;
    protected PlayRecordList records;
    protected PlayRecordList checkedRecords;
    protected PlayRecordSyncHelper.SyncTask syncTask;
    protected boolean editMode;
    protected boolean loggedIn;
    protected boolean synced;
    protected boolean isLoadingMore;
    protected boolean isRefreshing;
    /** The server page last asked for, from 1. */
    protected int page = 1;
    protected int totalCount;

    protected final Handler handler = new Handler(Looper.getMainLooper()) {

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1001 && getActivity() != null) {
                loadLocalRecords();
            }
        }
    };

    protected abstract void updateBottomBarMargin();

    public abstract void updateListBottomMargin();

    public abstract void toggleLoadingDialog();

    protected abstract void syncRecordsFromServer();

    public abstract void updateEmptyView();

    protected abstract void deleteSelected();

    /** Called by {@link PlayRecordSyncHelper#deleteRecords} when the checked records are deleted or not. */
    public abstract void onDeleteResult(boolean success);

    protected abstract void loadLocalRecords();

    public abstract void refreshLoginState();

    public abstract void setItemsChecked(boolean selected, boolean viewsOnly);

    public abstract void setAllChecked(boolean checked);

    /** Asks for the records again; a list that has no server pages reads the database. */
    public void requestPlayRecords(Context context) {
        loadLocalRecords();
    }

    protected void initViews() {
        hostActivity = getActivity();
        listContainer = (PullToRefreshListView) loadLayout.findViewById(R.id.record_list);
        recyclerView = listContainer.getRefreshableView();
        emptyView = loadLayout.findViewById(R.id.record_empty);
        bottomBar = loadLayout.findViewById(R.id.record_edit_bar);
        defaultBottomBar = loadLayout.findViewById(R.id.record_login_bar);
        pickAllButton = (TextView) loadLayout.findViewById(R.id.record_pick_all);
        deleteButton = (TextView) loadLayout.findViewById(R.id.record_delete);
        loadingView = new RecordListFooter(recyclerView);
        loadingDialog = new LoadingDialog(hostActivity);
        listContainer.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener() {

            @Override
            public void onRefresh() {
                isRefreshing = true;
                page = 1;
                requestPlayRecords(hostActivity);
            }
        });
        listContainer.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {

            @Override
            public void onLastItemVisible() {
                if (loggedIn && !isLoadingMore && records != null && records.size() < totalCount) {
                    isLoadingMore = true;
                    page++;
                    loadingView.showLoadMore();
                    requestPlayRecords(hostActivity);
                }
            }
        });
        pickAllButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putInt("state", 102);
                update(null, bundle);
            }
        });
        deleteButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (checkedRecords != null && checkedRecords.size() > 0) {
                    deleteSelected();
                }
            }
        });
        setDeleteButtonEnabled(false);
        playRecordActivity.addRecordObserver(this);
    }

    /** The delete button counts the checked records; with none it can't be pressed. */
    protected void setDeleteButtonEnabled(boolean enabled) {
        if (deleteButton == null) {
            return;
        }
        deleteButton.setEnabled(enabled);
        String text = getString(R.string.btn_text_delete);
        deleteButton.setText(enabled && checkedRecords != null ? text + "(" + checkedRecords.size() + ")" : text);
    }

    /** Out of edit mode a guest sees the login bar under the list. */
    protected void updateDefaultBottomBar() {
        if (defaultBottomBar == null) {
            return;
        }
        defaultBottomBar.setVisibility(!loggedIn && !editMode ? View.VISIBLE : View.GONE);
        updateListBottomMargin();
    }

    /** Ends a pull-to-refresh that is under way. */
    protected void toggleEmptyState() {
        if (listContainer != null) {
            listContainer.onRefreshComplete();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (playRecordActivity != null) {
            playRecordActivity.removeRecordObserver(this);
        }
    }

    /** The foot row of the list: shown while a next page loads. */
    protected static class RecordListFooter {
        private final ListFootController footController;

        RecordListFooter(ListView listView) {
            footController = new ListFootController(listView);
            footController.hide();
        }

        public void showLoadMore() {
            footController.showLoading();
        }

        public void hideLoadMore() {
            footController.hide();
        }

        public View getView() {
            return footController.getFootView();
        }
    }
}
