/*
 * Shows the live booking list for the name passed in the arguments, as a left date list next to a
 * right pinned-header list grouped into date sections. A network-only request, tagged with the
 * class name plus that name, loads the data; any earlier request with the same tag is cancelled
 * before each new one and again in onDestroy. A cursor loader on the live book trace table sends
 * the md5 keys of already booked items to the book adapter. A swipe refresh calls the same request
 * with isRefresh true, and on failure the shown content is kept and only the loading view ends. A
 * first load or retry instead shows an error or empty page. Tapping a date scrolls the right list,
 * and scrolling the right list selects a date, guarded by mSyncOnScroll.
 */
package com.letv.android.client.live.fragment;

import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.letv.android.client.commonlib.fragement.LetvBaseFragment;
import com.letv.android.client.commonlib.utils.CursorLoader;
import com.letv.android.client.commonlib.view.PinnedHeaderListView;
import com.letv.android.client.commonlib.view.PublicLoadLayout;
import com.letv.android.client.live.R;
import com.letv.core.api.LetvRequest;
import com.letv.core.api.LetvUrlMaker;
import com.letv.core.bean.DataHull;
import com.letv.core.bean.LiveBookList;
import com.letv.core.db.LetvContentProvider;
import com.letv.core.network.volley.Volley;
import com.letv.core.network.volley.VolleyRequest;
import com.letv.core.network.volley.VolleyResponse;
import com.letv.core.network.volley.toolbox.SimpleResponse;
import com.letv.core.network.volley.toolbox.VolleyDiskCache;
import com.letv.core.parser.LiveBookParse;
import com.letv.core.utils.LogInfo;

import live.adapter.LiveBookAdapter;
import live.adapter.LiveBookDateAdapter;

import java.util.HashSet;
import java.util.Set;

public class LiveBookFragment extends LetvBaseFragment implements SwipeRefreshLayout.OnRefreshListener, LoaderManager.LoaderCallbacks<Cursor> {

    private PublicLoadLayout mRootView;
    public ListView mDateListView;
    public PinnedHeaderListView mDataListView;
    private LiveBookAdapter mBookAdapter;
    private LiveBookDateAdapter mDateAdapter;
    /**
     * Combined with mName to form the request tag and disk cache key, so each booking name has its
     * own queue entry and cache.
     */
    private final String mTag = LiveBookFragment.class.getName();
    private String mName;
    private LiveBookList mBookList;
    //下拉刷新
    private SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * Set to false by a date tap so the scroll caused by setSelection does not move the date
     * selection back; the next onScroll resets it to true.
     */
    private boolean mSyncOnScroll;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = PublicLoadLayout.createPage(mContext, R.layout.fragment_live_book_layout, true);
        Bundle arguments = getArguments();
        if (null != arguments) {
            mName = arguments.getString("name");
        }
        return mRootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        showLoading();
        initView();
        requestData(false);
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
    public void onDestroy() {
        // Cancelling by tag stops a pending response from reaching views released just below; the
        // helper methods check mRootView for null for the same reason.
        Volley.getQueue().cancelWithTag(mTag + mName);
        if (mRootView !=null) {
            mRootView .removeAllViews();
            mRootView  = null;
        }
        if (mSwipeRefreshLayout !=null) {
            mSwipeRefreshLayout .removeAllViews();
            mSwipeRefreshLayout  = null;
        }
        super.onDestroy();
    }


    private void initView() {
        mBookAdapter = new LiveBookAdapter(mContext);
        mDateAdapter = new LiveBookDateAdapter(mContext);
        mSwipeRefreshLayout = (SwipeRefreshLayout) mRootView.findViewById(R.id.swipe_container);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.letv_color_5895ed);

        mDateListView = (ListView) mRootView.findViewById(R.id.left_date_list);
        // Keeps the date column drawn above the data list where they overlap.
        mDateListView.bringToFront();
        mDateListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                LogInfo.log("linmo", "-------" + position);
                mSyncOnScroll = false;
                mDateAdapter.setSelectedPosition(position);
                int count = 0;
                // Counts one header row plus the item rows for each earlier section. For example,
                // with sections of 3 and 2 items, tapping date 2 gives (1+3)+(1+2) = 7, the row of
                // the third section's header.
                for (int i = 0; i < position; i++) {
                    count += (1 + mBookAdapter.getItemCountInSection(i));
                }
                mDataListView.setSelection(count);
            }

        });

        mDataListView = (PinnedHeaderListView) mRootView.findViewById(R.id.right_data_list);
        mDataListView.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                LogInfo.log("linmo", "-------scroll");
                // 点击日期后的第一次滚动不同步左侧列表
                if (mSyncOnScroll) {
                    // The section that holds the first visible row selects the date and scrolls
                    // the left list to it.
                    mDateAdapter.setSelectedPosition(mBookAdapter.getSectionForPosition(firstVisibleItem));
                    mDateListView.setSelection(mBookAdapter.getSectionForPosition(firstVisibleItem));
                } else {
                    mSyncOnScroll = true;
                }

            }

        });
        mRootView.setRefreshData(new PublicLoadLayout.RefreshData() {

            @Override
            public void refreshData() {
                showLoading();
                requestData(false);
            }
        });
        mDataListView.setAdapter(mBookAdapter);
        mDateListView.setAdapter(mDateAdapter);
        // Uses the same loader id as the live list fragment, with this fragment as the callbacks.
        getLoaderManager().initLoader(1003, null, this);
    }

    private void finishLoading() {
        if (mRootView != null)
            mRootView.finish();
    }

    private void stopRefreshing(boolean isRefresh) {
        // Only a swipe refresh started the spinner, so a first load or retry leaves it alone.
        if (isRefresh && mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }

    private void showLoading() {
        if (mRootView != null)
            mRootView.loading(false);
    }

    private void bindData(LiveBookList liveBookListBean) {
        finishLoading();
        // The loading view ends even for a null result, and the adapters then keep their previous
        // data.
        if (liveBookListBean == null) {
            return;
        }
        mDateAdapter.setList(liveBookListBean.mListdate);
        mBookAdapter.setBookList(liveBookListBean);
    }

    private void requestData(final boolean isRefresh) {
        // Cancels any earlier request for this name so only the latest response binds.
        Volley.getQueue().cancelWithTag(mTag + mName);
        new LetvRequest<LiveBookList>().setUrl(LetvUrlMaker.getLiveBookUrl(mName)).setRequestType(VolleyRequest.RequestManner.NETWORK_ONLY).setParser(new LiveBookParse()).setCache(new VolleyDiskCache(mTag + mName))
                .setTag(mTag + mName).setCallback(new SimpleResponse<LiveBookList>() {
            @Override
            public void onNetworkResponse(VolleyRequest<LiveBookList> request, LiveBookList result, DataHull hull, VolleyResponse.NetworkResponseState state) {
                stopRefreshing(isRefresh);
                if (state == VolleyResponse.NetworkResponseState.SUCCESS && result != null) {
                    mBookList = result;
                    bindData(mBookList);
                } else if (state == VolleyResponse.NetworkResponseState.NETWORK_ERROR || state == VolleyResponse.NetworkResponseState.NETWORK_NOT_AVAILABLE) {
                    // On a refresh the current list stays and only the loading view ends; on a
                    // first load or retry the network error page is shown.
                    if (isRefresh) {
                        finishLoading();
                    } else {
                        showNetError();
                    }
                } else if (state == VolleyResponse.NetworkResponseState.RESULT_ERROR) {
                    if (isRefresh) {
                        finishLoading();
                    } else {
                        showDataNull();
                    }
                } else {
                    // Any other state only ends the loading view.
                    finishLoading();
                }
            }
        }).add();
    }


    private void showDataNull() {
        if (mRootView != null) {
            mRootView.dataNull(R.string.live_book_null, R.drawable.book_error_normal);
        }
    }

    private void showNetError() {
        if (mRootView != null)
            mRootView.netError(false);
    }


    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        CursorLoader loader = new CursorLoader(mContext, LetvContentProvider.URI_LIVEBOOKTRACE, null, null,
                null, null);
        return loader;
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
        if (null != cursor) {
            Set<String> alreadyBook = new HashSet<String>();
            try {
                // Rewinds the cursor so every row is read, even if the cursor was read before.
                cursor.moveToPosition(-1);
                while (cursor.moveToNext()) {
                    int md5Index = cursor
                            .getColumnIndexOrThrow("md5");
                    if (-1 != md5Index) {
                        String md5Str = cursor.getString(md5Index);
                        alreadyBook.add(md5Str);
                    }
                }
                if (null != mBookAdapter) {
                    mBookAdapter.setBookedKeys(alreadyBook);
                }
            } catch (SQLiteException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        // Clears the booked keys when the cursor is released, so the adapter keeps no stale state.
        if (null != mBookAdapter) {
            mBookAdapter.clearBookedKeys();
        }
    }

    @Override
    public void onRefresh() {
        // Ignores refresh calls that arrive after onDestroy has released the layout.
        if (null == mSwipeRefreshLayout) {
            return;
        }
        requestData(true);
    }
}
