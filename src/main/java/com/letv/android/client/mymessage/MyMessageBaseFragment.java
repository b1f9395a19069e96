package com.letv.android.client.mymessage;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.letv.android.client.commonlib.fragement.LetvBaseFragment;
import com.letv.android.client.pad.R;
import com.letv.core.db.PreferencesManager;
import com.letv.core.network.volley.VolleyResponse;

import notice.CountListener;

/**
 * 消息列表Fragment基类: the list, its paging state and its empty / error views; a subclass loads the pages and
 * answers the clicks.
 */
public abstract class MyMessageBaseFragment extends LetvBaseFragment {

    protected CountListener countListener;
    protected boolean isLogin;
    protected MyMessageBaseAdapter adapter;
    protected int currentPage = 1;
    protected int pageSize;
    protected int totalCount;

    private ListView listView;
    private TextView emptyView;
    private boolean loading;
    private boolean pullRefreshEnabled;

    public MyMessageBaseFragment(CountListener countListener) {
        this.countListener = countListener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.my_message_fragment, container, false);
    }

    /**
     * Binds the list to the adapter, a click to onMessageClick, reaching the end to loadMore, and loads the first page.
     */
    void initView() {
        isLogin = PreferencesManager.getInstance().isLogin();
        listView = (ListView) getView().findViewById(R.id.message_list);
        emptyView = (TextView) getView().findViewById(R.id.message_empty);
        listView.setAdapter(createAdapter());
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                onMessageClick(parent, view, position, id);
            }
        });
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                if (!loading && totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount) {
                    loading = true;
                    loadMore();
                }
            }
        });
        loading = true;
        loadFirstPage();
    }

    boolean hasMorePages() {
        return pageSize > 0 && currentPage * pageSize < totalCount;
    }

    void finishLoading() {
        loading = false;
    }

    void enablePullRefresh(boolean enable) {
        pullRefreshEnabled = enable;
    }

    void showEmptyView() {
        emptyView.setText(R.string.my_message_empty);
        emptyView.setVisibility(View.VISIBLE);
    }

    void hideEmptyView() {
        emptyView.setVisibility(View.GONE);
    }

    void showNetError(VolleyResponse.NetworkResponseState state) {
        finishLoading();
        emptyView.setText(R.string.my_message_net_error);
        emptyView.setVisibility(View.VISIBLE);
    }

    void markMessageRead(int id) {
        createAdapter().markRead(id);
    }

    @Override
    public String getTagName() {
        return getClass().getSimpleName() + getMessageType();
    }

    @Override
    public int getContainerId() {
        return R.id.message_container;
    }

    protected abstract int getMessageType();

    abstract void loadFirstPage();

    abstract void loadMore();

    abstract MyMessageBaseAdapter createAdapter();

    abstract void onMessageClick(AdapterView<?> parent, View view, int position, long id);
}
